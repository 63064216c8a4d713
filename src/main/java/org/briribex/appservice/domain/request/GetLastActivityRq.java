/*
 * Request naming an activity type and a user id; AncObject.toString serializes it to JSON.
 */
package org.briribex.appservice.domain.request;

import org.briribex.appservice.domain.AncObject;

public class GetLastActivityRq extends AncObject{

	private int type;
	private String userid;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

}
