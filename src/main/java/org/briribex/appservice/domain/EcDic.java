/*
 * A code and value pair from the service, with AncObject's reply fields and JSON text from
 * toString.
 */
package org.briribex.appservice.domain;

public class EcDic extends AncObject{

	private String code;
	private String value;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
