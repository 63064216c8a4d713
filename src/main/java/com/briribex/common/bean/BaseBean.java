package com.briribex.common.bean;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/** Base of the data beans: its text is the bean's JSON, which is how beans are stored and read back. */
public class BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
