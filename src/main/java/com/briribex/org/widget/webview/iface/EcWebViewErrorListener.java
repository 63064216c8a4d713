/*
 * Callbacks for page load failures and for certificate errors, as EcWebViewClient passes them on.
 */
package com.briribex.org.widget.webview.iface;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;

/**
 * 网页加载错误的回调
 */
public interface EcWebViewErrorListener {

	/**
	 * Receives the error code, description and failing URL exactly as WebViewClient reports them.
	 */
	void loadError(int errorCode, String description, String failingUrl);

	/** SSL 证书错误 */
	void sslError(SslErrorHandler handler, SslError error);
}
