/*
 * Request carrying a mobile number and a method int; AncObject.toString serializes it to JSON.
 */
package org.briribex.appservice.domain.request;

import org.briribex.appservice.domain.AncObject;

public class GetValidCodeRq extends AncObject{

	private String mobile;
	/**
	 * A plain int; nothing here defines its values.
	 */
	private int method;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getMethod() {
		return method;
	}

	public void setMethod(int method) {
		this.method = method;
	}

}
