/*
 * Forwards WebChromeClient events to the listeners held on the given EcWebView, fetching them at
 * each event. A missing listener means the platform's default behaviour runs, except for progress
 * and title, which are then simply not reported.
 */
package com.briribex.org.widget.webview.webkit;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.briribex.org.widget.webview.EcWebView;
import com.briribex.org.widget.webview.iface.EcWebChromeClientListener;
import com.briribex.org.widget.webview.iface.EcWebViewProgressListener;
import com.briribex.org.widget.webview.utils.EcWebViewMode;

/**
 * EcWebView 的 WebChromeClient：把进度、标题、JS 对话框、控制台消息交给 EcWebView 上设置的监听
 */
public class EcWebChromeClient extends WebChromeClient {

	/**
	 * Listeners are fetched from here on every event rather than copied once.
	 */
	private final EcWebView ecWebView;

	public EcWebChromeClient(EcWebView ecWebView) {
		this.ecWebView = ecWebView;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The default handling runs first; the listener only gets the progress value.
		super.onProgressChanged(view, newProgress);
		EcWebViewProgressListener listener = ecWebView.getEcWebViewProgressListener();
		if (listener != null) {
			listener.onShowProgress(newProgress);
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		EcWebChromeClientListener listener = ecWebView.getEcWebChromeClientListener();
		if (listener != null) {
			// A non-null title from setWebViewTitle replaces the page's own title. Example: fixed
			// "Help" and page "Index" reports "Help".
			String fixed = listener.setWebViewTitle();
			listener.getWebViewTitle(fixed != null ? fixed : title);
		}
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		EcWebChromeClientListener listener = ecWebView.getEcWebChromeClientListener();
		if (listener != null) {
			// The listener's return value goes straight back to the WebView, so returning false
			// lets the default alert dialog show.
			return listener.onJsShowDialog(EcWebViewMode.EcMode_Dialog_Alert, view, url, message, result);
		}
		return super.onJsAlert(view, url, message, result);
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		EcWebChromeClientListener listener = ecWebView.getEcWebChromeClientListener();
		if (listener != null) {
			// Same contract as alert, with the confirm mode, so the listener can tell the two
			// dialog kinds apart.
			return listener.onJsShowDialog(EcWebViewMode.EcMode_Dialog_Confirm, view, url, message, result);
		}
		return super.onJsConfirm(view, url, message, result);
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		EcWebChromeClientListener listener = ecWebView.getEcWebChromeClientListener();
		if (listener != null) {
			// With a listener set, its result alone decides whether the message counts as handled.
			return listener.onConsoleMessage(consoleMessage);
		}
		return super.onConsoleMessage(consoleMessage);
	}
}
