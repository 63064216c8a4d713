/*
 * Request bean carrying userid, appscore and an int method; both int fields read 0 when never set,
 * so leaving one unset is indistinguishable from setting zero.
 */
package org.briribex.appservice.domain.request;

import org.briribex.appservice.domain.AncObject;

public class DeductScoreRq extends AncObject{

	private int method;
	private int appscore;
	private String userid;
	public int getMethod() {
		return method;
	}
	public void setMethod(int method) {
		this.method = method;
	}
	public int getAppscore() {
		return appscore;
	}
	public void setAppscore(int appscore) {
		this.appscore = appscore;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	
}
