package com.briribex.data.localdata;

import com.briribex.common.dbutil.Dataset;
import com.briribex.data.bean.KxRecordFriend;

/** The local list of chats: per user and friend the last message and the unread count. */
public class KxAppDBRecordMsg extends Dataset {

	private static KxAppDBRecordMsg instance;

	public static synchronized KxAppDBRecordMsg newInstance() {
		if (instance == null) {
			instance = new KxAppDBRecordMsg();
		}
		return instance;
	}

	/** Records the friend's last message; its unread count is added to the friend's. */
	public synchronized void addRecordFriend(KxRecordFriend friend) {
		if (update("updRecordFriend", friend) == 0) {
			insert("addRecordFriend", friend);
		}
	}

	/** The user's unread messages over all friends. */
	public int selectUnreadMsgCount(String userid) {
		Object count = queryForObject("getUnreadMsgCount", userid);
		return count == null ? 0 : (Integer) count;
	}
}
