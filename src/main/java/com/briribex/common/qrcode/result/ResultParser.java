package com.briribex.common.qrcode.result;

import com.google.zxing.BarcodeFormat;

import im.yixin.plugin.barcode.result.Result;

/**
 * 解析扫码结果：交给 zxing 的 ResultParser 判断内容是链接、文本还是其他。
 */
public class ResultParser {

	public static ParsedResult parseResult(Result result) {
		com.google.zxing.Result raw = new com.google.zxing.Result(result.getText(), null, null,
				BarcodeFormat.values()[result.getBarcodeFormat() - 1]);
		com.google.zxing.client.result.ParsedResult parsed = com.google.zxing.client.result.ResultParser.parseResult(raw);
		switch (parsed.getType()) {
			case URI:
				return new URIParsedResult(((com.google.zxing.client.result.URIParsedResult) parsed).getURI());
			case TEXT:
				return new TextParsedResult(((com.google.zxing.client.result.TextParsedResult) parsed).getText());
			default:
				return new ParsedResult(ParsedResultType.valueOf(parsed.getType().name()));
		}
	}
}
