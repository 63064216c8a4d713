/*
 * Request carrying only a user id; AncObject.toString serializes it to JSON.
 */
package org.briribex.appservice.domain.request;

import org.briribex.appservice.domain.AncObject;

public class GetAppScoreRq extends AncObject{

	private String userid;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

}
