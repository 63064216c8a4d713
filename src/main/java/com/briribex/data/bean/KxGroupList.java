/*
 * Plain bean for a chat group: its name and head image link.
 */
package com.briribex.data.bean;

import com.briribex.common.bean.BaseBean;

/** A chat group. */
public class KxGroupList extends BaseBean {

	private String teamname;
	private String headurl;

	public String getTeamname() {
		return teamname;
	}

	public String getHeadurl() {
		return headurl;
	}
}
