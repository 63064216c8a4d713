/*
 * WebView with a two-way bridge between page and app. Pages call the JS interface, which resolves
 * the mode, records the callId for photo, date or address requests, and runs the app callback on
 * the UI thread. The callback's return value goes back as text. Results that arrive later are sent
 * back through loadJavascript, which tags them with the recorded callId. Loading events reach the
 * listeners held here through EcWebChromeClient and EcWebViewClient, which read them with the
 * getters on every event. loadUrl also keeps a history list.
 */
package com.briribex.org.widget.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briribex.org.widget.webview.iface.EcWebChromeClientListener;
import com.briribex.org.widget.webview.iface.EcWebPriceCallBack;
import com.briribex.org.widget.webview.iface.EcWebViewClientListener;
import com.briribex.org.widget.webview.iface.EcWebViewErrorListener;
import com.briribex.org.widget.webview.iface.EcWebViewProgressListener;
import com.briribex.org.widget.webview.price.EcPriceMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * 与网页交互的 WebView。
 * <p>网页调用APP：{@code window.EcPrice.priceExc(mode, callId, method, datas)}，mode 为 {@link EcPriceMode}
 * 的名称，datas 为 JSON 对象文本；返回 {@link EcWebPriceCallBack} 给出的值（文本，可为null）。</p>
 * <p>APP回传网页：{@code priceExcCallBack(callId, code, data)}（照片、日期、地址的异步结果，callId 为
 * 网页发起该调用时给出的编号，code 0 成功、-1 失败）和 {@code priceExcEventCallBack(event, data)}。</p>
 */
public class EcWebView extends WebView {

	/** JS 接口在网页中的名称 */
	public static final String JS_NAME = "EcPrice";

	/**
	 * The listeners are only stored here. The client classes fetch them at each event, so a
	 * listener set or replaced later takes effect from the next event.
	 */
	private EcWebChromeClientListener ecWebChromeClientListener;
	private EcWebViewProgressListener ecWebViewProgressListener;
	private EcWebViewClientListener ecWebViewClientListener;
	private EcWebViewErrorListener ecWebViewErrorListener;
	private EcWebPriceCallBack ecWebPriceCallBack;

	/** loadUrl 加载过的网页（不含 javascript:），后退时移除最后一条 */
	private final List<String> loadUrlHistoryList = new ArrayList<String>();
	/** 页面加载完成后是否滚动到顶部 */
	private boolean scrollToTop = true;
	/** 异步交互（照片、日期、地址）最近一次调用的 callId */
	private int photoCallId, dateCallId, addrCallId;

	/**
	 * The interface is registered in both constructors, so every instance exposes the bridge
	 * object under JS_NAME to any page it loads.
	 */
	public EcWebView(Context context) {
		super(context);
		addJavascriptInterface(new EcPriceJsInterface(), JS_NAME);
	}

	public EcWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addJavascriptInterface(new EcPriceJsInterface(), JS_NAME);
	}

	public void setJavascript(boolean enable) {
		getSettings().setJavaScriptEnabled(enable);
	}

	public void setCacheMode(int mode) {
		getSettings().setCacheMode(mode);
	}

	public void setScrollToTop(boolean scrollToTop) {
		this.scrollToTop = scrollToTop;
	}

	public boolean isScrollToTop() {
		return scrollToTop;
	}

	@Override
	public void loadUrl(String url) {
		// javascript: URLs, including every callback sent by loadJavascript, and null are kept out
		// of the history. So the list only holds real pages passed to loadUrl. Navigation a page
		// does on its own adds nothing.
		if (url != null && !url.startsWith("javascript:")) {
			loadUrlHistoryList.add(url);
		}
		super.loadUrl(url);
	}

	@Override
	public void goBack() {
		// At least one entry always stays. Example: with [A, B] going back leaves [A]; with [A]
		// nothing is removed, though super.goBack still runs.
		if (canGoBack() && loadUrlHistoryList.size() > 1) {
			loadUrlHistoryList.remove(loadUrlHistoryList.size() - 1);
		}
		super.goBack();
	}

	/**
	 * @return 加载过的网页地址，最后一条为当前网页
	 */
	public List<String> getLoadUrlHistoryList() {
		// Returns the list itself, not a copy, so a caller that changes it changes this view's
		// history.
		return loadUrlHistoryList;
	}

	// *****************************************************************************************************************
	// 回传网页
	// *****************************************************************************************************************

	/** 照片上传结果：code 0 时 urls 为图片地址 */
	public void loadPriceExcCallBackGetPhoto(int code, List<String> urls) {
		// The result goes to the callId of the latest photo request; an earlier request still
		// waiting gets nothing. The list is sent as a JSON array, e.g. ["u1","u2"].
		loadPriceExcCallBack(photoCallId, code, JSON.toJSONString(urls));
	}

	/** 日期选择结果 */
	public void loadPriceExcCallBackGetDate(int code, String date) {
		// The date text is JSON-encoded, so it reaches the page as a quoted, escaped JS string.
		loadPriceExcCallBack(dateCallId, code, JSON.toJSONString(date));
	}

	/** 地址选择结果，未选的级别为"" */
	public void loadPriceExcCallBackGetAddr(String provinceId, String provinceName, String cityId, String cityName, String areaId, String areaName) {
		// Ordered JSON object, so the keys appear in the order they are put. The address result is
		// always sent with code 0.
		JSONObject addr = new JSONObject(true);
		addr.put("provinceId", provinceId);
		addr.put("provinceName", provinceName);
		addr.put("cityId", cityId);
		addr.put("cityName", cityName);
		addr.put("areaId", areaId);
		addr.put("areaName", areaName);
		loadPriceExcCallBack(addrCallId, 0, addr.toJSONString());
	}

	/** 通知网页一个事件，如 "resume" */
	public void loadPriceExcEventCallBack(String event, String data) {
		// Both arguments are JSON-encoded into JS string literals, so quotes in them cannot break
		// the script.
		loadJavascript("priceExcEventCallBack(" + JSON.toJSONString(event) + "," + JSON.toJSONString(data) + ")");
	}

	private void loadPriceExcCallBack(int callId, int code, String jsonData) {
		// jsonData goes in raw and must already be a JS expression. Example: callId 7, code 0,
		// data ["u"] gives javascript:priceExcCallBack(7,0,["u"]).
		loadJavascript("priceExcCallBack(" + callId + "," + code + "," + jsonData + ")");
	}

	/** 在UI线程加载 javascript: */
	private void loadJavascript(String script) {
		final String url = "javascript:" + script;
		// loadUrl has to run on the UI thread. From another thread the call is posted to the
		// view's queue instead. Both paths go through the loadUrl override, which keeps these
		// calls out of the history.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			loadUrl(url);
		} else {
			post(new Runnable() {
				@Override
				public void run() {
					loadUrl(url);
				}
			});
		}
	}

	/**
	 * 网页调用APP的接口，在网页中名为 {@link #JS_NAME}
	 */
	public class EcPriceJsInterface {

		/**
		 * @param mode {@link EcPriceMode} 的名称
		 * @param callId 调用编号
		 * @param method 方法（事件）名
		 * @param datas 参数，JSON 对象文本
		 * @return 回调的返回值，无则null
		 */
		@JavascriptInterface
		public String priceExc(String mode, final int callId, final String method, String datas) {
			final EcPriceMode priceMode;
			try {
				// An unknown name makes valueOf throw, and a null name does too; either way the
				// page gets null back.
				priceMode = EcPriceMode.valueOf(mode);
			} catch (Exception e) {
				return null;
			}
			// The field is read once so that a setter running at the same moment cannot clear it
			// between the check and the call.
			final EcWebPriceCallBack callBack = ecWebPriceCallBack;
			if (callBack == null) {
				return null;
			}
			// A null or empty text gives an empty map; anything else is parsed as a JSON object.
			final Map<String, Object> map = datas == null || datas.length() == 0
					? new HashMap<String, Object>() : JSON.parseObject(datas);
			// The callId is stored before the callback runs, so a result produced during the
			// callback already goes back under this call's id. Other modes leave all three ids
			// unchanged.
			switch (priceMode) {
				case Price_GetPhoto_All:
				case Price_GetPhoto_Camera:
				case Price_GetPhoto_Album:
					photoCallId = callId;
					break;
				case Price_GetDate:
					dateCallId = callId;
					break;
				case Price_GetAddr_Area:
				case Price_GetAddr_Province:
				case Price_GetAddr:
				case Price_GetAddr_City:
					addrCallId = callId;
					break;
				default:
					break;
			}
			Callable<Object> call = new Callable<Object>() {
				@Override
				public Object call() {
					return callBack.onWebPriceCallBack(priceMode, callId, method, map);
				}
			};
			Object ret;
			try {
				// On the main thread the callback runs directly. From the bridge thread, get()
				// blocks until the UI thread has run the task. A callback exception arrives
				// wrapped by get() and is caught below.
				if (Looper.myLooper() == Looper.getMainLooper()) {
					ret = call.call();
				} else {
					// 网页调用在 JavaBridge 线程：回调在UI线程执行，等待其返回值
					FutureTask<Object> task = new FutureTask<Object>(call);
					new Handler(Looper.getMainLooper()).post(task);
					ret = task.get();
				}
			} catch (Exception e) {
				// A failing callback or an interrupted wait returns null, so no exception reaches
				// the page.
				return null;
			}
			// The result is turned into text, e.g. Integer 5 becomes "5"; only a null result stays
			// null.
			return ret == null ? null : String.valueOf(ret);
		}
	}

	public EcWebChromeClientListener getEcWebChromeClientListener() {
		return ecWebChromeClientListener;
	}

	public void setEcWebChromeClientListener(EcWebChromeClientListener listener) {
		this.ecWebChromeClientListener = listener;
	}

	public EcWebViewProgressListener getEcWebViewProgressListener() {
		return ecWebViewProgressListener;
	}

	public void setEcWebViewProgressListener(EcWebViewProgressListener listener) {
		this.ecWebViewProgressListener = listener;
	}

	public EcWebViewClientListener getEcWebViewClientListener() {
		return ecWebViewClientListener;
	}

	public void setEcWebViewClientListener(EcWebViewClientListener listener) {
		this.ecWebViewClientListener = listener;
	}

	public EcWebViewErrorListener getEcWebViewErrorListener() {
		return ecWebViewErrorListener;
	}

	public void setEcWebViewErrorListener(EcWebViewErrorListener listener) {
		this.ecWebViewErrorListener = listener;
	}

	/**
	 * Read afresh on each page call, so setting a new callback affects the next call, not one
	 * already running.
	 */
	public void setEcWebPriceCallBack(EcWebPriceCallBack callBack) {
		this.ecWebPriceCallBack = callBack;
	}
}
