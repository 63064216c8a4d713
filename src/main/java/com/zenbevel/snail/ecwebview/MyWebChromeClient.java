package com.zenbevel.snail.ecwebview;

import android.webkit.WebChromeClient;

/**
 * 普通 WebView 的 WebChromeClient：JS 对话框、进度等按系统默认处理
 */
public class MyWebChromeClient extends WebChromeClient {
}
