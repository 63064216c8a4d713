package com.briribex.common.qrcode.result;

/**
 * 链接内容。
 */
public class URIParsedResult extends ParsedResult {

	private final String uri;

	public URIParsedResult(String uri) {
		super(ParsedResultType.URI);
		this.uri = uri;
	}

	public String getURI() {
		return uri;
	}
}
