package com.briribex.common.multicard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import com.briribex.activity.application.ApplicationBase;
import com.briribex.common.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zenbevel.snail.utils.xml.ConfigUtil;

import java.io.File;

/**
 * The app's files on the external storage (in the folder named by the configured appflag), images
 * shown from the network with a cache there, and the device's identity.
 */
public class StorageUtil {

	public enum STORAGE_TYPE {
		TYPE_IMAGE("image");

		private final String folder;

		STORAGE_TYPE(String folder) {
			this.folder = folder;
		}
	}

	private static File getDir(STORAGE_TYPE type) {
		String appflag = ConfigUtil.newInstance(ApplicationBase.getInstance()).getAppflag();
		return new File(Environment.getExternalStorageDirectory(), appflag + "/" + type.folder);
	}

	/** Where a file of that name is to be saved; its folder is made. */
	public static String getDownloadPath(String fileName, STORAGE_TYPE type) {
		File dir = getDir(type);
		dir.mkdirs();
		return new File(dir, fileName).getAbsolutePath();
	}

	/** The saved file of that name, or "" when there is none yet. */
	public static String getReadPath(String fileName, STORAGE_TYPE type) {
		File file = new File(getDir(type), fileName);
		return file.exists() ? file.getAbsolutePath() : "";
	}

	/**
	 * "imei" (the device id, or the Android id where the system keeps the device id back),
	 * "brand" and "model"; "" for any other key.
	 */
	public static String readMobileInfoWithKey(Context context, String key) {
		if ("imei".equals(key)) {
			String id = null;
			try {
				id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			} catch (Exception e) {
			}
			return StringUtil.isEmpty(id) ? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) : id;
		}
		if ("brand".equals(key)) {
			return Build.BRAND;
		}
		if ("model".equals(key)) {
			return Build.MODEL;
		}
		return "";
	}

	public static void showNormalImgWithStroage(Context context, String url, ImageView imageView, boolean isLocal, Drawable defaultDrawable, boolean isAnim) {
		showNormalImgWithStroage(context, url, imageView, isLocal, defaultDrawable, isAnim, null);
	}

	/**
	 * Shows the image at url (a file path when isLocal) in imageView, cached in memory and on the
	 * storage; defaultDrawable stands while it loads and when it fails. isAnim fades it in.
	 */
	public static void showNormalImgWithStroage(Context context, String url, ImageView imageView, boolean isLocal, Drawable defaultDrawable, boolean isAnim, ImageLoadListener listener) {
		show(url, imageView, isLocal, defaultDrawable, isAnim ? new FadeInBitmapDisplayer(300) : new SimpleBitmapDisplayer(), listener);
	}

	/** As showNormalImgWithStroage, drawn in the configured shape: shapetype 1 a circle, else corners of shaperadius dp. */
	public static void showShapeImgWithStroage(Context context, String url, ImageView imageView, boolean isLocal, Drawable defaultDrawable, final boolean isAnim) {
		ConfigUtil config = ConfigUtil.newInstance(context);
		final BitmapDisplayer shape = config.getShapeType() == 1 ? new CircleBitmapDisplayer()
				: new RoundedBitmapDisplayer((int) (config.getShapeRadius() * context.getResources().getDisplayMetrics().density));
		show(url, imageView, isLocal, defaultDrawable, new BitmapDisplayer() {
			@Override
			public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
				shape.display(bitmap, imageAware, loadedFrom);
				if (isAnim && loadedFrom != LoadedFrom.MEMORY_CACHE) {
					FadeInBitmapDisplayer.animate(imageAware.getWrappedView(), 300);
				}
			}
		}, null);
	}

	private static void show(String url, ImageView imageView, boolean isLocal, Drawable defaultDrawable, BitmapDisplayer displayer, final ImageLoadListener listener) {
		ApplicationBase.getInstance().initPhotoImageLoader();
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultDrawable)
				.showImageForEmptyUri(defaultDrawable)
				.showImageOnFail(defaultDrawable)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(displayer)
				.build();
		ImageLoader.getInstance().displayImage(isLocal ? "file://" + url : url, imageView, options, listener == null ? null : new SimpleImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				listener.onLoadStart();
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				listener.onLoadComplete(loadedImage);
			}
		});
	}
}
