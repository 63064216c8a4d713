/*
 * Plain bean for a group member: numeric id, nickname and head image link.
 */
package com.briribex.data.bean;

import com.briribex.common.bean.BaseBean;

/** A member of a chat group. */
public class KxMember extends BaseBean {

	/**
	 * The only numeric field here; the names and link are text.
	 */
	private int memberid;
	private String nickname;
	private String headurl;

	public int getMemberid() {
		return memberid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHeadurl() {
		return headurl;
	}
}
