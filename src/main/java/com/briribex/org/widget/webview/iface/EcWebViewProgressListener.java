package com.briribex.org.widget.webview.iface;

/**
 * 网页加载进度的回调
 */
public interface EcWebViewProgressListener {

	/** 开始加载页面 */
	void onPageStartProgress();

	/** 页面加载结束 */
	void onPageStopProgress();

	/** 加载提示：0 为加载开始，100 为加载完成 */
	void onShowLoading(int progress);

	/** 加载进度 0-100 */
	void onShowProgress(int progress);
}
