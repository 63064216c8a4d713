package com.briribex.common.conn;

import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * A reply of either back end. The service protocol answers
 * {"service":4,"commandID":6,"returncode":0,"returnmsg":"","body":{...}}; the HTTP API answers
 * {"code":0,"msg":"","data":...} and its service is -1, its command id that of the request.
 */
public class Response {

	public static final String MSG_NET_ERROR = "网络或者服务器连接超时";

	private JSONObject entity = new JSONObject();
	private byte service = -1;
	private int commandID;
	private int returncode = -1;
	private String returnmsg = MSG_NET_ERROR;

	public Response setEntity(String text) {
		try {
			entity = JSON.parseObject(text);
		} catch (Exception e) {
			entity = null;
		}
		if (entity == null) {
			entity = new JSONObject();
			return this;
		}
		if (entity.containsKey("service")) {
			service = entity.getByteValue("service");
		}
		if (entity.containsKey("commandID")) {
			commandID = entity.getIntValue("commandID");
		}
		returncode = entity.containsKey("returncode") ? entity.getIntValue("returncode") : entity.getIntValue("code");
		returnmsg = entity.containsKey("returnmsg") ? entity.getString("returnmsg") : entity.getString("msg");
		return this;
	}

	public boolean isSuccess() {
		return returncode == 0;
	}

	public int getReturncode() {
		return returncode;
	}

	public String getReturnmsg() {
		return returnmsg;
	}

	public void setReturnmsg(String returnmsg) {
		this.returnmsg = returnmsg;
	}

	public byte getService() {
		return service;
	}

	public int getCommandID() {
		return commandID;
	}

	public void setCommandID(int commandID) {
		this.commandID = commandID;
	}

	/** The value under key as clazz; a value held as JSON text is parsed too. Null when absent. */
	@SuppressWarnings("unchecked")
	public <T> T getObjectWhitKey(String key, Class<T> clazz) {
		Object value = entity.get(key);
		if (value == null || clazz == String.class) {
			return (T) (value == null || value instanceof String ? value : JSON.toJSONString(value));
		}
		if (value instanceof String) {
			return JSON.parseObject((String) value, clazz);
		}
		return entity.getObject(key, clazz);
	}

	/** The list under key with items of clazz; a list held as JSON text is parsed too. Null when absent. */
	public <T> List<T> getListWithKey(String key, Class<T> clazz) {
		Object value = entity.get(key);
		if (value == null) {
			return null;
		}
		JSONArray array = value instanceof JSONArray ? (JSONArray) value : JSON.parseArray(value.toString());
		return array.toJavaList(clazz);
	}
}
