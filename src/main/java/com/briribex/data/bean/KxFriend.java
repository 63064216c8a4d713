package com.briribex.data.bean;

import com.briribex.common.bean.BaseBean;

/** A contact: its names, head image and whether it is a friend already ("0" not yet, "1" added). */
public class KxFriend extends BaseBean {

	private String nickname;
	private String remark;
	private String headurl;
	private String isfriend;

	public String getNickname() {
		return nickname;
	}

	public String getRemark() {
		return remark;
	}

	public String getHeadurl() {
		return headurl;
	}

	public String getIsfriend() {
		return isfriend;
	}
}
