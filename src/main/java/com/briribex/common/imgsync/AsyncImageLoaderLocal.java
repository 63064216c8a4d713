package com.briribex.common.imgsync;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads one image from the network into a local file, on a worker thread.
 */
public class AsyncImageLoaderLocal {

	/** Told on the main thread when the download ends: the saved path, or null when it failed. */
	public interface ImageCallback {
		void imageLoaded(ImageView imageView, String imageUrl);
	}

	private final String url;
	private final String savePath;

	public AsyncImageLoaderLocal(Context context, String url, String savePath) {
		this.url = url;
		this.savePath = savePath;
	}

	/** The image when it is already saved; otherwise null, and the download starts. */
	public Drawable loadDrawable(final ImageView imageView, final ImageCallback callback) {
		if (new File(savePath).exists()) {
			return Drawable.createFromPath(savePath);
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String path = download() ? savePath : null;
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.imageLoaded(imageView, path);
					}
				});
			}
		}).start();
		return null;
	}

	private boolean download() {
		File tmp = new File(savePath + ".tmp");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(60000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(tmp);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
			return tmp.renameTo(new File(savePath));
		} catch (Exception e) {
			tmp.delete();
			return false;
		}
	}
}
