package org.briribex.appservice.domain;

import java.io.Serializable;

import com.alibaba.fastjson.JSON;

/**
 * Base of every domain object: the reply code and message, JSON text from toString(), and parse
 * from JSON text.
 */
public class AncObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private int returncode;
	private String returnmsg;

	public int getReturncode() {
		return returncode;
	}

	public void setReturncode(int returncode) {
		this.returncode = returncode;
	}

	public String getReturnmsg() {
		return returnmsg;
	}

	public void setReturnmsg(String returnmsg) {
		this.returnmsg = returnmsg;
	}

	public static Object parse(String json, Class<?> clazz) {
		return JSON.parseObject(json, clazz);
	}

	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
