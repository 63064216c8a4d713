package com.briribex.common.qrcode.decode;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.briribex.common.conn.Request;
import com.briribex.common.conn.Response;
import com.briribex.common.qrcode.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.zenbevel.snail.R;

import java.util.EnumSet;

import im.yixin.plugin.barcode.result.Result;

/**
 * 扫码界面基类（布局 activity_barcode_capture）：相机预览的每一帧都交给 zxing 解码，
 * 解出的码交给 {@link #onCaptureResult}，之后不再解码，直到子类调用
 * {@link #restartPreviewAfterDelay(long)}。
 */
public abstract class BarcodeCaptureActivity extends Activity {

	/** 二维码的格式，其余为一维条码 */
	private static final EnumSet<BarcodeFormat> TWO_D = EnumSet.of(BarcodeFormat.QR_CODE,
			BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC, BarcodeFormat.PDF_417, BarcodeFormat.MAXICODE);

	/** 取景框 */
	protected View viewfinderView;

	private CameraManager cameraManager;
	private BeepManager beepManager;
	private final MultiFormatReader reader = new MultiFormatReader();
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable restartPreview = new Runnable() {
		@Override
		public void run() {
			requestFrame();
		}
	};

	/** 在送来帧的线程上解码，结果回到界面线程；解不出时等下一帧。 */
	private final CameraManager.PreviewCallback previewCallback = new CameraManager.PreviewCallback() {
		@Override
		public void onPreviewFrame(byte[] data, int width, int height) {
			final com.google.zxing.Result decoded = decode(data, width, height);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (decoded == null) {
						requestFrame();
					} else {
						onCaptureResult(new Result(decoded), !TWO_D.contains(decoded.getBarcodeFormat()));
					}
				}
			});
		}
	};

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_barcode_capture);
		viewfinderView = findViewById(R.id.viewfinder_view);
		cameraManager = new CameraManager(this);
		beepManager = new BeepManager(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		cameraManager.openDriver();
		cameraManager.startPreview();
		requestFrame();
	}

	@Override
	protected void onPause() {
		handler.removeCallbacks(restartPreview);
		cameraManager.closeDriver();
		super.onPause();
	}

	/**
	 * 解出一个码。
	 * @param barcode 是一维条码（不是二维码）
	 */
	protected abstract void onCaptureResult(Result result, boolean barcode);

	public CameraManager getCameraManager() {
		return cameraManager;
	}

	protected BeepManager getBeepManager() {
		return beepManager;
	}

	/** 过一会儿再开始解码。 */
	protected void restartPreviewAfterDelay(long delayMS) {
		handler.removeCallbacks(restartPreview);
		handler.postDelayed(restartPreview, delayMS);
	}

	private void requestFrame() {
		cameraManager.requestPreviewFrame(previewCallback);
	}

	private com.google.zxing.Result decode(byte[] data, int width, int height) {
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
		synchronized (reader) {
			try {
				return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			} catch (ReaderException e) {
				return null;
			} finally {
				reader.reset();
			}
		}
	}

	/** 发送请求；要联网的子类自己实现。 */
	public void sendData(Request request) {
	}

	/** 请求成功的回复。 */
	public void DealData(Response response) {
	}

	/** 请求失败：提示原因。 */
	protected void DealDataError(String strMsg) {
		Toast.makeText(this, strMsg, Toast.LENGTH_SHORT).show();
	}
}
