/*
 * Request body pairing a user id with a luckycode; AncObject.toString turns it into the JSON text
 * that is sent.
 */
package org.briribex.appservice.domain.request;

import org.briribex.appservice.domain.AncObject;

public class BindLuckycodeRq extends AncObject{

	private String userid;
	private String luckycode;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getLuckycode() {
		return luckycode;
	}

	public void setLuckycode(String luckycode) {
		this.luckycode = luckycode;
	}

}
