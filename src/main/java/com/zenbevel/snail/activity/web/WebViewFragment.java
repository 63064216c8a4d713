/*
 * Hosts a web page in a fragment with JavaScript enabled, loads a fixed navigator page, and sends
 * any other link to a separate web activity through an "ec_url" extra. Back-key presses while the
 * page has history go through a handler that steps the page back and counts curIndex down, hiding
 * the title back button at zero. Pages call into Java through one interface class registered under
 * two JavaScript names. Both that class and onActivityResult can run the page's paycallback
 * function.
 */
package com.zenbevel.snail.activity.web;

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

public class WebViewFragment extends BaseFragment {
	
	private WebView mwebview;

	/**
	 * Start page; shouldOverrideUrlLoading compares each URL with this exact string, so only a
	 * link equal to it stays in this web view.
	 */
	private static final String mURL = "https://www.appsite.example/mobile/navigator";
	/** 导航 **/
	private final static String mListUrl = "/mobile/navigator";
	private final static String mContainUrl = "/mobile/list?";
	
	private List<String> list = new ArrayList<String>();
	/**
	 * Decremented on each handled back press but never below zero; when it reaches zero the title
	 * back button is hidden.
	 */
	private int curIndex = 0;
	/**
	 * Gates the back-press message; the key listener sets it back to true after every key-up.
	 */
	private boolean isAnthoner = true;
	/**
	 * Created with the constructing thread's looper; jsCallJava2 posts through it so the page call
	 * does not run on the JavaScript bridge thread.
	 */
	Handler mHandler = new Handler();
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_webview;
	}

	@Override
	public void DealData(Response resp) {

	}

	@Override
	public String setTitle() {
		return "计算工程";
	}

	@Override
	public void DealDataError(String returnmsg) {

	}

	@Override
	public void onCreate(Context context, Bundle savedInstanceState) {
		initView();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		mwebview = (WebView) findViewById(R.id.webview);
		mwebview.requestFocus();
		mwebview.setWebChromeClient(new MyWebChromeClient());

		WebSettings webSettings = mwebview.getSettings();
		webSettings.setJavaScriptEnabled(true); // 支持javascript
		webSettings.setSupportZoom(true);

		webSettings.setDomStorageEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// The same interface class is exposed twice, as window.ncp and window.ncp1, each a
		// separate instance.
		mwebview.addJavascriptInterface(new NcpJavaScriptInterface(), "ncp"); 
		mwebview.addJavascriptInterface(new NcpJavaScriptInterface(), "ncp1");
		
		mwebview.loadUrl(mURL);

		mwebview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				super.shouldOverrideUrlLoading(view, url);
				SystemUtils.print(url);
				
				if (activity!=null && !mURL.equals(url)) {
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
				// Consumes the back key only when the page has history; returning false otherwise
				// lets the host handle back as usual. Down and up are both consumed, but only
				// ACTION_UP steps back, so one press goes back one page.
				if ((keyCode == KeyEvent.KEYCODE_BACK)
						&& mwebview.canGoBack()) {
					switch (event.getAction()) {
					case KeyEvent.ACTION_UP:
						if (isAnthoner) {
							handler.sendEmptyMessage(1);
						}
						isAnthoner = true;
						break;
					}

					return true;
				}

				return false;
			}
		});

	}

	@Override
	public void onResume(){
		super.onResume();
		SystemUtils.print("");
	}
	
	/**
	 * Message 1 is the only one handled: step the page back one entry and update curIndex and the
	 * back button.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				mwebview.goBack();
				if (curIndex > 0)
					curIndex--;
				if (curIndex == 0) {
					btnTitleBack.setVisibility(View.INVISIBLE);
				}
				break;
			}
		};
	};

	/*获取从h5返回过来的支付返回值*/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1000 with non-null result data calls the page's paycallback; other
		// codes and null data do nothing.
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			switch (requestCode) {
			case 1000:
				mwebview.loadUrl("javascript:paycallback('这是Java调用Js传的值')");
				break;
			}
		}
	}
	
    //与js交互时用到的方法，在js里直接调用的
    public  class NcpJavaScriptInterface {
 
    	/**
    	 * Echoes the page's argument back to it, prefixed with a fixed string.
    	 */
    	@JavascriptInterface
        public String  jsCallJava(String param){
        	return "java返回"+param;
        }
    	NcpJavaScriptInterface() {  
    	}
    	//关键，必须要加此标签，否则在 JB 4.2 以上的版本中，js 不执行这个方法
    	@JavascriptInterface
    	public String jsCallJava() {  
    		return "这是Java返回的";
    	}
    	
    	/**
    	 * Bridge methods are called off the WebView's UI thread, and WebView calls such as loadUrl
    	 * must run on that thread.
    	 */
    	@JavascriptInterface   
        public void jsCallJava2() {
    		// 这里如果不使用 mHandler 的话， js 回调无法执行
    		mHandler.post(new Runnable() {
            	
                @Override
                public void run() {
                	mwebview.loadUrl("javascript:paycallback('这是Java调用Js传的值')");
                }
            });
    		
    	}
    	
    }
 
}
