/*
 * Holds the download address and extraction password for one book's help document, keyed by the
 * int hid, which reads 0 until set; accessors only store and return values.
 */
package org.briribex.appservice.domain;

/**
 * 书籍的帮助文档信息
 */
public class BookHelp extends AncObject {
	/**
	 * 书籍 id\文档id
	 */
	private int hid;
	
	/**
	 * 下载 url 地址
	 */
	private String downurl;
	
	/**
	 * 下载解压密码
	 */
	private String passwd;
	
	public int getHid() {
		return hid;
	}
	public void setHid(int hid) {
		this.hid = hid;
	}
	public String getDownurl() {
		return downurl;
	}
	public void setDownurl(String downurl) {
		this.downurl = downurl;
	}
	public String getPasswd() {
		return passwd;
	}
	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}
	
}
