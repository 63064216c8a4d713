package com.briribex.data.bean;

import com.briribex.common.bean.BaseBean;

/** One chat of the user's chat list: the friend, the last message and the unread count. */
public class KxRecordFriend extends BaseBean {

	private String userid;
	private String friendid;
	private String lstmsg;
	/** Milliseconds. */
	private long timeline;
	private String nickname;
	private String headurl;
	private int msgtype;
	/** The media type of the last message: 1 audio, 3 picture, else text. */
	private int type;
	private int msgunread;

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setFriendid(String friendid) {
		this.friendid = friendid;
	}

	public String getLstmsg() {
		return lstmsg;
	}

	public void setLstmsg(String lstmsg) {
		this.lstmsg = lstmsg;
	}

	public long getTimeline() {
		return timeline;
	}

	public void setTimeline(long timeline) {
		this.timeline = timeline;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadurl() {
		return headurl;
	}

	public void setHeadurl(String headurl) {
		this.headurl = headurl;
	}

	public void setMsgtype(int msgtype) {
		this.msgtype = msgtype;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getMsgunread() {
		return msgunread;
	}

	public void setMsgunread(int msgunread) {
		this.msgunread = msgunread;
	}
}
