/*
 * Describes one category node for engineering projects: id, parent id, name, logo, display order,
 * view value, creation date and a selection value, all through plain accessors. navindex is an int
 * here, while AppProject stores its navindex as a String.
 */
package org.briribex.appservice.domain;

/**
 * 工程项目类别
 */
public class FactoryNav extends AncObject {
	private int navid;
	private int parentid;
	private String navname;
	private String navlogourl;
	private int navindex;
	private int view;
	private String createdate;
	/**
	 * isselect is an int, not a boolean, so how non-zero values are read is up to callers; unset,
	 * it reads 0.
	 */
	private int isselect;
	public int getIsselect() {
		return isselect;
	}
	public void setIsselect(int isselect) {
		this.isselect = isselect;
	}
	public int getNavid() {
		return navid;
	}
	public void setNavid(int navid) {
		this.navid = navid;
	}
	public int getParentid() {
		return parentid;
	}
	public void setParentid(int parentid) {
		this.parentid = parentid;
	}
	
	public String getNavname() {
		return navname;
	}
	public void setNavname(String navname) {
		this.navname = navname;
	}
	public String getNavlogourl() {
		return navlogourl;
	}
	public void setNavlogourl(String navlogourl) {
		this.navlogourl = navlogourl;
	}
	public int getNavindex() {
		return navindex;
	}
	public void setNavindex(int navindex) {
		this.navindex = navindex;
	}
	public int getView() {
		return view;
	}
	public void setView(int view) {
		this.view = view;
	}
	public String getCreatedate() {
		return createdate;
	}
	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}
	
	
}
