/*
 * Request bean pairing a user id with a project id as two strings, with plain getters and setters
 * and no checks on either.
 */
package org.briribex.appservice.domain.request;

import org.briribex.appservice.domain.AncObject;

public class LogOperateRq extends AncObject{

	private String userid;
	private String projid;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getProjid() {
		return projid;
	}

	public void setProjid(String projid) {
		this.projid = projid;
	}

}
