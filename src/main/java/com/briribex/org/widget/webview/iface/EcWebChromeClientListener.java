package com.briribex.org.widget.webview.iface;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.briribex.org.widget.webview.utils.EcWebViewMode;

/**
 * WebChromeClient 事件的回调：标题、JS 对话框、控制台消息
 */
public interface EcWebChromeClientListener {

	/** 网页标题（或 setWebViewTitle 给出的标题） */
	void getWebViewTitle(String title);

	/** @return 固定使用的标题，null 时用网页标题 */
	String setWebViewTitle();

	/** @return true 表示已处理，须调用 result 的 confirm()/cancel() */
	boolean onJsShowDialog(EcWebViewMode mode, WebView view, String url, String message, JsResult result);

	boolean onConsoleMessage(ConsoleMessage consoleMessage);
}
