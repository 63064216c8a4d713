package com.briribex.activity.application;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * The framework's application: one instance per process, reachable from code that has no context.
 */
public class ApplicationBase extends Application {

	private static ApplicationBase instance;

	/** The user the app is signed in as, set on each login. */
	private String loginUserId;

	public static ApplicationBase getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public void login(String userid) {
		loginUserId = userid;
	}

	/** Sets up Universal Image Loader, through which StorageUtil shows every network image; once. */
	public void initPhotoImageLoader() {
		if (ImageLoader.getInstance().isInited()) {
			return;
		}
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		ImageLoader.getInstance().init(config);
	}

	/** The installed version name, or "" when it cannot be read. */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}
}
