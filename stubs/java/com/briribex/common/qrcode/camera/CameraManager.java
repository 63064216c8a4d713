package com.briribex.common.qrcode.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;

/**
 * Stand-in for the camera behind the scanner (a device). It gives no frames on its own: a run
 * holds something before the lens with {@link #feedFrame} (an NV21 preview frame) or
 * {@link #feedPicture} (a picture, turned into such a frame), as the camera would deliver its
 * next preview frame. A frame goes to the one waiting {@link PreviewCallback}, on the feeding thread.
 */
public class CameraManager {

	/** Gets one preview frame: NV21, the grey plane of width x height bytes first. */
	public interface PreviewCallback {
		void onPreviewFrame(byte[] data, int width, int height);
	}

	private boolean open;
	private boolean previewing;
	private PreviewCallback waiting;

	public CameraManager(Context context) {
	}

	public synchronized void openDriver() {
		open = true;
	}

	public synchronized void closeDriver() {
		stopPreview();
		open = false;
	}

	public synchronized void startPreview() {
		previewing = open;
	}

	public synchronized void stopPreview() {
		previewing = false;
		waiting = null;
	}

	/** Turns the flash light on or off; the stand-in camera has none. */
	public void setTorch(boolean on) {
	}

	/** The next preview frame goes to the callback, once; nothing while there is no preview. */
	public synchronized void requestPreviewFrame(PreviewCallback callback) {
		if (previewing) {
			waiting = callback;
		}
	}

	/**
	 * The camera delivers a preview frame. Returns false when no one waits for it (no preview, or
	 * the last frame is still being handled), as a camera drops such frames.
	 */
	public boolean feedFrame(byte[] data, int width, int height) {
		PreviewCallback callback;
		synchronized (this) {
			callback = waiting;
			waiting = null;
		}
		if (callback == null) {
			return false;
		}
		callback.onPreviewFrame(data, width, height);
		return true;
	}

	/** The camera sees the picture and delivers it as an NV21 frame. */
	public boolean feedPicture(Bitmap picture) {
		int w = picture.getWidth(), h = picture.getHeight();
		int[] pixels = new int[w * h];
		picture.getPixels(pixels, 0, w, 0, 0, w, h);
		byte[] frame = new byte[w * h + 2 * ((w + 1) / 2) * ((h + 1) / 2)];
		for (int i = 0; i < pixels.length; i++) {
			int c = pixels[i];
			frame[i] = (byte) ((Color.red(c) * 77 + Color.green(c) * 150 + Color.blue(c) * 29) >> 8);
		}
		Arrays.fill(frame, w * h, frame.length, (byte) 128);
		return feedFrame(frame, w, h);
	}
}
