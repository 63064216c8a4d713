package com.briribex.common.qrcode.result;

/**
 * 纯文本内容。
 */
public class TextParsedResult extends ParsedResult {

	private final String text;

	public TextParsedResult(String text) {
		super(ParsedResultType.TEXT);
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
