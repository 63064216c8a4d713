/*
 * Registration request bean carrying the mobile number, the password as userpwd and a validcode,
 * all strings. No field is checked here, so null or empty values are kept as set.
 */
package org.briribex.appservice.domain.request;

import org.briribex.appservice.domain.AncObject;

public class RegisterUserRq extends AncObject{

	private String mobile;
	private String userpwd;
	private String validcode;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getUserpwd() {
		return userpwd;
	}

	public void setUserpwd(String userpwd) {
		this.userpwd = userpwd;
	}

	public String getValidcode() {
		return validcode;
	}

	public void setValidcode(String validcode) {
		this.validcode = validcode;
	}

}
