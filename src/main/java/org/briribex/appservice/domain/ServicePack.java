/*
 * Carries one service message: plain fields (addr, remoteaddr, userid, service, CommandID) and a
 * payload held either as raw JSON text in data or as an object in body, with two fastjson helpers
 * turning either form into a typed object.
 */
package org.briribex.appservice.domain;

import com.alibaba.fastjson.JSONObject;

public class ServicePack extends AncObject{
	private static final long serialVersionUID = 1L;
	/**
	 * 通讯地址
	 */
    private String addr;
    /**
     * 记录远程地址
     */
    private String remoteaddr;
    /**
     * 通讯所带数据
     */
    private Object body;
    
    private String data;
    private String userid;
    private byte service;
    private int CommandID;
    
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public String getRemoteaddr() {
		return remoteaddr;
	}
	public void setRemoteaddr(String remoteaddr) {
		this.remoteaddr = remoteaddr;
	}
	public Object getBody() {
		return body;
	}
	public void setBody(Object body) {
		this.body = body;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public byte getService() {
		return service;
	}
	public void setService(byte service) {
		this.service = service;
	}
	public int getCommandID() {
		return CommandID;
	}
	public void setCommandID(int commandID) {
		CommandID = commandID;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	
	/**
	 * Parses data into clazz; T is only an unchecked cast, so a T that does not match clazz fails
	 * at the caller.
	 */
	public <T> T parseBody(Class clazz) {
		return (T) JSONObject.parseObject(this.data,clazz);
	}
	

	/**
	 * body must be a fastjson JSONObject, or the cast throws.
	 */
	public <T> T parseJavaBody(Class clazz) {
		return (T) JSONObject.toJavaObject((JSONObject)this.body,clazz);
	}
    
}
