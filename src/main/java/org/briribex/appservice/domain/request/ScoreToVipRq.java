/*
 * Request bean carrying userid, appscore and applevel; the two int fields default to 0, so leaving
 * one unset is indistinguishable from setting it to zero.
 */
package org.briribex.appservice.domain.request;

import org.briribex.appservice.domain.AncObject;

public class ScoreToVipRq extends AncObject{

	private String userid;
	private int appscore;
	private int applevel;
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public int getAppscore() {
		return appscore;
	}
	public void setAppscore(int appscore) {
		this.appscore = appscore;
	}
	public int getApplevel() {
		return applevel;
	}
	public void setApplevel(int applevel) {
		this.applevel = applevel;
	}
	
	
}
