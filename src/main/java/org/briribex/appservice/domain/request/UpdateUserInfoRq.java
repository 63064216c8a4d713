/*
 * Request bean with a userid plus nickname and emailaddr strings; any field left unset stays null,
 * since nothing here fills in defaults.
 */
package org.briribex.appservice.domain.request;

import org.briribex.appservice.domain.AncObject;

/**
 * 修改昵称(4/9)或邮箱(4/10)：只带要改的那一项
 */
public class UpdateUserInfoRq extends AncObject{

	/**
	 * Names whose profile changes; it goes with whichever one of the other two fields is set.
	 */
	private String userid;
	private String nickname;
	private String emailaddr;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getEmailaddr() {
		return emailaddr;
	}

	public void setEmailaddr(String emailaddr) {
		this.emailaddr = emailaddr;
	}

}
