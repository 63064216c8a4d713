package com.briribex.data.bean;

import com.briribex.common.bean.BaseBean;

/** An entry of the find list: a name and its head image. */
public class KxFindInfoBean extends BaseBean {

	private String name;
	private String headurl;

	public String getName() {
		return name;
	}

	public String getHeadurl() {
		return headurl;
	}
}
