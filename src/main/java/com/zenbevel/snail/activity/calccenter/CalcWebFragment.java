/*
 * Shows a calculator navigation page in a WebView and sends every other link to
 * ProjListWebActivity. initView enables JavaScript and DOM storage and registers the JavaScript
 * interface class under two names. It then loads mURL and installs a client that keeps only mURL
 * in this view. A back-key release while the WebView has history posts message 1 to handler, which
 * goes back and hides the title back button once curIndex is 0. A result for request code 1000
 * that carries data calls the page's paycallback function.
 */
package com.zenbevel.snail.activity.calccenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briribex.common.conn.Response;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.BaseFragment;
import com.zenbevel.snail.activity.openweb.ProjListWebActivity;
import com.zenbevel.snail.ecwebview.MyWebChromeClient;
import com.zenbevel.snail.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class CalcWebFragment extends BaseFragment{

	private WebView mwebview;

	private static final String mURL = "https://www.calchost.example/mobile/navigator";
	
	private static final String mListUrl = "/mobile/navigator";
	private static final String mContainUrl = "/mobile/list?";
	
	private List<String> list = new ArrayList<String>();
	private int curIndex = 0;
	private boolean isAnthoner = true;

	@Override
	public int getLayoutId() {
		return R.layout.activity_webview;
	}
	@Override
	public void onCreate(Context context,Bundle savedInstanceState){
		initView();
	}

	@SuppressLint("SetJavaScriptEnabled") 
	private void initView() {
		mwebview = (WebView) findViewById(R.id.webview);
		mwebview.requestFocus();
		mwebview.setWebChromeClient(new MyWebChromeClient());
		WebSettings setting = mwebview.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setSupportZoom(true);
		setting.setDomStorageEnabled(true);
		setting.setCacheMode(WebSettings.LOAD_DEFAULT);

		// Two separate instances are registered, so page scripts reach the same three methods as
		// window.ncp or window.ncp1.
		mwebview.addJavascriptInterface(new NcpJavaScriptInterface(), "ncp");
		mwebview.addJavascriptInterface(new NcpJavaScriptInterface(), "ncp1");
		
		mwebview.loadUrl(mURL);
		mwebview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The method returns true below, so the WebView never loads the link on its own;
				// this code either loads it or hands it to another activity.
				super.shouldOverrideUrlLoading(view, url);
				SystemUtils.print(url);
				// Any URL that differs from mURL at all, even by an added query or fragment, opens
				// in a new activity with the full URL as "ec_url". mURL itself reloads here, and
				// so does every link while the fragment has no activity.
				if(activity != null && !mURL.equals(url)) {
					Intent open = new Intent(activity, ProjListWebActivity.class);
					open.putExtra("ec_url", url);
					startActivity(open);
				} else {
					view.loadUrl(url);
				}
				return true;
			}

		});
		mwebview.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// While the WebView has history, every back event is consumed, but only ACTION_UP
				// acts, so one press goes back one page. Without history the method returns false
				// and the key passes to the host.
				if(keyCode == KeyEvent.KEYCODE_BACK && mwebview.canGoBack()) {
					switch (event.getAction()) {
					case KeyEvent.ACTION_UP:
						if(isAnthoner) {
							handler.sendEmptyMessage(1);
						}
						isAnthoner = true;
						break;
					default:
						break;
					}
				} else {
					return false;
				}
				return true;
			}
		});
	} 

	public class NcpJavaScriptInterface {
		NcpJavaScriptInterface() {
		}

		@JavascriptInterface
		public String jsCallJava(String jsParam) {
			return "java返回" + jsParam;
		}

		@JavascriptInterface
		public String jsCallJava() {
			return "这是Java返回的";
		}

		@JavascriptInterface
		public void jsCallJava2() {
			// JavaScript interface methods run on a background thread, so loadUrl is posted to
			// mHandler, which is bound to the thread that created the fragment.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					mwebview.loadUrl("javascript:paycallback('这是Java调用Js传的值')");
				}
			});

		}
	}

	Handler mHandler = new Handler();

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without data is ignored whatever its request code.
		if(null != data) {
			switch (requestCode) {
			case 1000:
				mwebview.loadUrl("javascript:paycallback('这是Java调用Js传的值')");
				break;

			default:
				break;
			}
		} else {
			return;
		}
	}

	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mwebview.goBack();
				// curIndex never goes below zero, and reaching zero hides the back button.
				if(curIndex > 0) {
					curIndex--;
				}
				if(curIndex == 0) {
					btnTitleBack.setVisibility(View.INVISIBLE);
				}
				break;
			}
		}
	};
	
	@Override
	public void DealData(Response response) {

	}

	@Override
	public String setTitle() {
		return "计算工程";
	}

	@Override
	public void DealDataError(String returnmsg) {

	}

}
