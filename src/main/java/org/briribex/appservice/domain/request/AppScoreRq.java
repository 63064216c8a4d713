/*
 * Request bean carrying luckycode, userid, score, thduserid and thdscore, each with a plain getter
 * and setter.
 */
package org.briribex.appservice.domain.request;

import org.briribex.appservice.domain.AncObject;

public class AppScoreRq extends AncObject{

	private String luckycode;
	/**
	 * The int fields read 0 until set, so an omitted score and a score of zero look the same to
	 * anything reading this bean.
	 */
	private int thdscore;
	private String userid;
	private String thduserid;
	private int score;
	public String getLuckycode() {
		return luckycode;
	}
	public void setLuckycode(String luckycode) {
		this.luckycode = luckycode;
	}
	public int getThdscore() {
		return thdscore;
	}
	public void setThdscore(int thdscore) {
		this.thdscore = thdscore;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getThduserid() {
		return thduserid;
	}
	public void setThduserid(String thduserid) {
		this.thduserid = thduserid;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	
	
	
}
