package com.briribex.org.widget.webview.price;

/**
 * 网页调用APP的交互类型：网页以名称（如 "Price_GetDate"）传入 EcWebView 的 JS 接口。
 */
public enum EcPriceMode {
	/** 打开新网页 datas: {url} */
	Price_OpenWeb,
	/** 读取本地保存的值 datas: {任意名: 键}，同步返回值 */
	Price_GetData,
	/** 选择照片（相机或相册），上传后回传地址 */
	Price_GetPhoto_All,
	Price_GetPhoto_Camera,
	Price_GetPhoto_Album,
	/** 关闭当前网页 */
	Price_CloseWeb,
	/** 日期选择 datas: {format} */
	Price_GetDate,
	/** 地址选择：省市区、省、市 */
	Price_GetAddr_Area,
	Price_GetAddr_Province,
	Price_GetAddr,
	Price_GetAddr_City,
	/** 触发事件，method 为事件名 */
	Price_Trigger
}
