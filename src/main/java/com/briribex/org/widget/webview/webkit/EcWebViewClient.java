/*
 * Forwards WebViewClient events to the listeners held on the given EcWebView, fetching them at
 * each event. URL and key overrides and resource interception fall back to normal loading when no
 * listener is set. Page start and finish also report loading 0 and 100. After a page finishes, the
 * view scrolls to the top if the view asks for it.
 */
package com.briribex.org.widget.webview.webkit;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briribex.org.widget.webview.EcWebView;
import com.briribex.org.widget.webview.iface.EcWebViewClientListener;
import com.briribex.org.widget.webview.iface.EcWebViewErrorListener;
import com.briribex.org.widget.webview.iface.EcWebViewProgressListener;

/**
 * EcWebView 的 WebViewClient：把加载状态、错误、链接拦截交给 EcWebView 上设置的监听
 */
public class EcWebViewClient extends WebViewClient {

	/**
	 * Listeners are fetched from here on every event, so they can be changed while a page loads.
	 */
	private final EcWebView ecWebView;

	public EcWebViewClient(EcWebView ecWebView) {
		this.ecWebView = ecWebView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		EcWebViewClientListener listener = ecWebView.getEcWebViewClientListener();
		// Without a listener this returns false, so the WebView loads the link itself.
		return listener != null && listener.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The default handling runs first. The start callback is followed by loading 0, which
		// matches the 100 sent in onPageFinished.
		super.onPageStarted(view, url, favicon);
		EcWebViewProgressListener listener = ecWebView.getEcWebViewProgressListener();
		if (listener != null) {
			listener.onPageStartProgress();
			listener.onShowLoading(0);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Runs on every finished load, including loads of javascript: URLs that finish, whenever
		// scrollToTop is true, which is the default.
		if (ecWebView.isScrollToTop()) {
			view.scrollTo(0, 0);
		}
		EcWebViewProgressListener listener = ecWebView.getEcWebViewProgressListener();
		if (listener != null) {
			listener.onPageStopProgress();
			listener.onShowLoading(100);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Only the listener is told; without one the error is not reported anywhere here.
		EcWebViewErrorListener listener = ecWebView.getEcWebViewErrorListener();
		if (listener != null) {
			listener.loadError(errorCode, description, failingUrl);
		}
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		EcWebViewErrorListener listener = ecWebView.getEcWebViewErrorListener();
		if (listener != null) {
			// With a listener set, the default handling is skipped, and the listener has to call
			// proceed or cancel on the handler itself. Without one, the platform default runs.
			listener.sslError(handler, error);
		} else {
			super.onReceivedSslError(view, handler, error);
		}
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		EcWebViewClientListener listener = ecWebView.getEcWebViewClientListener();
		Object res = listener != null ? listener.loadResourse(url) : null;
		// Any object that is not a WebResourceResponse, including null, counts as no response, and
		// the WebView fetches the resource itself.
		return res instanceof WebResourceResponse ? (WebResourceResponse) res : null;
	}

	@Override
	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		EcWebViewClientListener listener = ecWebView.getEcWebViewClientListener();
		// Without a listener every key goes to the WebView.
		return listener != null && listener.overrideKeyEvent(event);
	}
}
