package com.briribex.data.bean;

import com.briribex.common.bean.BaseBean;

/** A friend request. status: 1 waiting, 2 refused, 3 added; type: -1 invited, 1 sent, 2 received. */
public class KxFriendReqBean extends BaseBean {

	private String nickname;
	private String headurl;
	private int status;
	private int type;

	public String getNickname() {
		return nickname;
	}

	public String getHeadurl() {
		return headurl;
	}

	public int getStatus() {
		return status;
	}

	public int getType() {
		return type;
	}
}
