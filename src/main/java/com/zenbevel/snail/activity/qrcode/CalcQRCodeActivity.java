/*
 * Scanner screen built on BarcodeCaptureActivity: a decoded result of format code 12 with a
 * non-empty URI or text goes to onDealIntentData, which opens CalcActivity when the text starts
 * with the zenbevel login prefix and otherwise resumes scanning. One toggle swaps the viewfinder
 * for a manual-entry field and back, and another switches the torch; each keeps its on/off state
 * in its view's tag. sendData runs a request on a background thread and hands the outcome to
 * DealData or DealDataError on the UI thread, and DealDataError also restarts the preview.
 */
package com.zenbevel.snail.activity.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briribex.common.conn.Request;
import com.briribex.common.conn.Response;
import com.briribex.common.qrcode.decode.BarcodeCaptureActivity;
import com.briribex.common.qrcode.result.ParsedResult;
import com.briribex.common.qrcode.result.ParsedResultType;
import com.briribex.common.qrcode.result.ResultParser;
import com.briribex.common.qrcode.result.TextParsedResult;
import com.briribex.common.qrcode.result.URIParsedResult;
import com.briribex.common.util.HttpUtil;
import com.briribex.common.util.NetworkUtil;
import com.briribex.common.util.ScreenUtil;
import com.briribex.common.util.StringUtil;
import com.briribex.common.util.ToastUtil;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.init.CalcActivity;

import im.yixin.plugin.barcode.result.Result;

public class CalcQRCodeActivity extends BarcodeCaptureActivity implements View.OnClickListener{
	
	private View vLayoutEditQRCode;
	private EditText vEditQRCode;
	private TextView vTextSwitchQRCode;
	private TextView vTextSwitchTorch;
	
	/**
	 * Delay value passed to every restartPreviewAfterDelay call in this class.
	 */
	private long restartlong = 100;
	private String curqrcode;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		vEditQRCode = (EditText)findViewById(R.id.editqrcode);
		vLayoutEditQRCode = findViewById(R.id.editqrcodelayout);
		vTextSwitchQRCode = (TextView)findViewById(R.id.switqrcodetype);
		vTextSwitchTorch = (TextView)findViewById(R.id.switchtorch);
			
		vLayoutEditQRCode.setVisibility(View.GONE);
		vTextSwitchQRCode.setOnClickListener(this);
		vTextSwitchTorch.setOnClickListener(this);

		// The entry field is three quarters of the display width, clamped: 800 gives 600, 300
		// gives 225 raised to 250, 1080 gives 810 capped at 675; its height is 60 dp converted to
		// pixels.
		int nWindowWidth = (ScreenUtil.getDisplayWidth() * 3) / 4;
		if (nWindowWidth < 250) {
			nWindowWidth = 250;
		}
		else if (nWindowWidth > 675) {
			nWindowWidth = 675;
		}
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(nWindowWidth, ScreenUtil.dip2px(60));
		vEditQRCode.setLayoutParams(layoutParams);
	}
	
	@Override
	protected void onCaptureResult(Result result, boolean barcode) {
		// only results of barcode format 12 are handled, anything else restarts the preview
		if (result.getBarcodeFormat() == 12){
			// While the manual-entry layout is showing, a scan result is dropped and the preview
			// is not restarted here.
			if (vLayoutEditQRCode == null || vLayoutEditQRCode.getVisibility() != View.VISIBLE) {
				ParsedResult pResult = ResultParser.parseResult(result);
				// URI results are checked first and text results are handled the same way; an
				// empty value or any other type resumes scanning.
				if (pResult.getType() == ParsedResultType.URI && !StringUtil.isEmpty(((URIParsedResult)pResult).getURI())) {
					onDealIntentData(((URIParsedResult)pResult).getURI());
				}
				else if (pResult.getType() == ParsedResultType.TEXT && !StringUtil.isEmpty(((TextParsedResult)pResult).getText())) {
					onDealIntentData(((TextParsedResult)pResult).getText());
				}
				else {
					restartPreviewAfterDelay(restartlong);
				}
			}
			
			
		}
		else {
			restartPreviewAfterDelay(restartlong);
		}
		
	}

	@Override
	public void sendData(final Request request) {	

		// With no network, no thread is started; the error path still restarts the preview through
		// the DealDataError override.
		if (!NetworkUtil.isNetAvailable(this)) {
			DealDataError("网络错误！请检查网络配置");
		}
		else {
			if(request != null && !StringUtil.isEmpty(request.getUri())) {
				// HttpUtil.sendData returns its Response synchronously, so it runs off the main
				// thread, and the result is handled only inside runOnUiThread, where views may be
				// touched.
				Thread thread=new Thread(new Runnable(){
					public void run(){
						final Response strResult = HttpUtil.sendData(request);
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								// A null response reaches neither DealData nor DealDataError, so
								// nothing further happens for that request.
								if(strResult != null){
									if(!strResult.isSuccess()){
										CalcQRCodeActivity.this.DealDataError(strResult.getReturnmsg());
									}else{
										CalcQRCodeActivity.this.DealData(strResult);
									}
								}
							}
						});
					}
				});

				thread.start();
			}
		}
	}
	
	private void onDealIntentData (final String dealData)	{
		// The beep plays for every handled scan, before the prefix check, including scans that
		// only restart the preview.
		getBeepManager().playBeepSoundAndVibrate();

		this.curqrcode = dealData;
		if (this.curqrcode.startsWith("zenbevel://login")) {
			Intent login = new Intent(CalcQRCodeActivity.this, CalcActivity.class);
			// The full scanned text is passed under calc_url, and finish() removes the scanner so
			// going back does not return to it.
			login.putExtra("calc_url", dealData);
			startActivity(login);
			finish();
		} else {
			restartPreviewAfterDelay(restartlong);
		}

	}
	
	@Override
	protected void DealDataError(String strMsg) {
		super.DealDataError(strMsg);
		restartPreviewAfterDelay(restartlong);
	}

	@Override
	public void DealData(Response response) {
		int commandid = response.getCommandID();
		// Only command id 50000 is acted on; every other id is ignored.
		switch (commandid) {
			case 50000:
				if (response.isSuccess()) {
					ToastUtil.showToast(this, "登陆成功");
					finish();
				}
				else {
					ToastUtil.showToast(this, "登陆失败");
				}
				break;

		default:
			break;
		}	
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.switqrcodetype:{
			Object object = vTextSwitchQRCode.getTag();
			// A null tag counts as false, so the first tap opens manual entry; the tag is true
			// while the entry layout is shown.
			boolean bIsAuto = object == null ? false : (Boolean)object;
			
			if (!bIsAuto) {
				vLayoutEditQRCode.setVisibility(View.VISIBLE);
				viewfinderView.setVisibility(View.INVISIBLE);
				vTextSwitchQRCode.setText((getResources().getString(R.string.autoscan_text)));
				// Switching to manual entry turns the torch off and resets its tag and label, so
				// the torch toggle starts from off when scanning resumes.
				vTextSwitchTorch.setTag(false);
				vTextSwitchTorch.setText(getResources().getString(R.string.openlight_text));
				vTextSwitchTorch.setVisibility(View.GONE);
				if (getCameraManager() != null) {
					getCameraManager().setTorch(false);
				}
			}
			else {
				vLayoutEditQRCode.setVisibility(View.GONE);
				viewfinderView.setVisibility(View.VISIBLE);
				vTextSwitchTorch.setVisibility(View.VISIBLE);
				vTextSwitchQRCode.setText((getResources().getString(R.string.inputcode_text)));
				// Results were dropped while manual entry was shown, so the preview is restarted
				// to resume scanning.
				restartPreviewAfterDelay(restartlong);
			}
			
			vTextSwitchQRCode.setTag(bIsAuto ? false : true);
			break;
		}
		case R.id.switchtorch: {
			Object object = vTextSwitchTorch.getTag();
			// A null tag counts as off: the first tap turns the torch on, stores true and changes
			// the label to the close text.
			boolean bIsOpen = object == null ? false : (Boolean)object;
			String strText;
			
			if (bIsOpen) {
				if (getCameraManager() != null) {
					getCameraManager().setTorch(false);
				}
				strText = "开启闪光灯";
			}
			else {
				if (getCameraManager() != null) {
					getCameraManager().setTorch(true);
				}
				strText = "关闭闪光灯";
			}
			vTextSwitchTorch.setTag(bIsOpen ? false : true);
			vTextSwitchTorch.setText(strText);
			break;
		}
		default:
			break;
		}
		
	}

}
