/*
 * Login request bean with four strings: kxcode, password, imei and mobinfo. Each is a plain field
 * with no checks, so a null or empty value is stored exactly as given.
 */
package org.briribex.appservice.domain.request;

import org.briribex.appservice.domain.AncObject;

public class LoginUserRq extends AncObject{

	private String kxcode;
	private String password;
	private String imei;
	private String mobinfo;

	public String getKxcode() {
		return kxcode;
	}

	public void setKxcode(String kxcode) {
		this.kxcode = kxcode;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getMobinfo() {
		return mobinfo;
	}

	public void setMobinfo(String mobinfo) {
		this.mobinfo = mobinfo;
	}

}
