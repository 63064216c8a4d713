package com.briribex.org.widget.webview.iface;

import android.view.KeyEvent;
import android.webkit.WebView;

/**
 * WebViewClient 事件的回调：链接拦截、资源加载、按键
 */
public interface EcWebViewClientListener {

	/** @return true 表示已处理该链接，WebView 不再加载 */
	boolean shouldOverrideUrlLoading(WebView view, String url);

	/** @return 代替网络加载的 WebResourceResponse，null 时由 WebView 加载 */
	Object loadResourse(String url);

	/** @return true 表示按键由APP处理 */
	boolean overrideKeyEvent(KeyEvent event);
}
