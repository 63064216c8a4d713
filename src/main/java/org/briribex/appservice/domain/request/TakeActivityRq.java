/*
 * Request bean naming a user id and an int aid; aid reads 0 until setAid is called.
 */
package org.briribex.appservice.domain.request;

import org.briribex.appservice.domain.AncObject;

public class TakeActivityRq extends AncObject{

	private int aid;
	private String userid;

	public int getAid() {
		return aid;
	}

	public void setAid(int aid) {
		this.aid = aid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

}
