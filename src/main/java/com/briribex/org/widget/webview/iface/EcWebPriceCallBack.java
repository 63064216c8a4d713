package com.briribex.org.widget.webview.iface;

import com.briribex.org.widget.webview.price.EcPriceMode;

import java.util.Map;

/**
 * 网页调用APP的回调
 */
public interface EcWebPriceCallBack {

	/**
	 * @param mode 交互类型
	 * @param callId 网页给出的调用编号，异步结果回传时带回
	 * @param method 方法（事件）名
	 * @param datas 网页传入的参数
	 * @return 同步返回给网页的值，可为null
	 */
	Object onWebPriceCallBack(EcPriceMode mode, int callId, String method, Map<String, Object> datas);
}
