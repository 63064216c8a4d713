package com.briribex.common.qrcode.result;

/**
 * 解码内容的类别，与 zxing 的 ParsedResultType 一一对应。
 */
public enum ParsedResultType {
	ADDRESSBOOK, EMAIL_ADDRESS, PRODUCT, URI, TEXT, GEO, TEL, SMS, CALENDAR, WIFI, ISBN, VIN
}
