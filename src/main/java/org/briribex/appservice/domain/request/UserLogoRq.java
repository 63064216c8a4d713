/*
 * Request bean pairing a user id with a userlogo string; both are stored exactly as set, with no
 * format or length check.
 */
package org.briribex.appservice.domain.request;

import org.briribex.appservice.domain.AncObject;

public class UserLogoRq extends AncObject{

	private String userid;
	private String userlogo;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUserlogo() {
		return userlogo;
	}

	public void setUserlogo(String userlogo) {
		this.userlogo = userlogo;
	}

}
