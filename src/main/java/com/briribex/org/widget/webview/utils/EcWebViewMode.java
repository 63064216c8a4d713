package com.briribex.org.widget.webview.utils;

/**
 * 网页 JS 对话框的类型
 */
public enum EcWebViewMode {
	/** alert() */
	EcMode_Dialog_Alert,
	/** confirm() */
	EcMode_Dialog_Confirm
}
