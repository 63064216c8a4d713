package com.briribex.common.qrcode.result;

/**
 * 解析后的扫码内容。
 */
public class ParsedResult {

	private final ParsedResultType type;

	public ParsedResult(ParsedResultType type) {
		this.type = type;
	}

	public ParsedResultType getType() {
		return type;
	}
}
