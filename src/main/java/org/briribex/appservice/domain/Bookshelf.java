/*
 * Describes one bookshelf node: its id, its parent shelf's id, names, short name, name code and
 * icon, each with a plain getter and setter and no validation.
 */
package org.briribex.appservice.domain;

/**
 * 书架信息
 */
public class Bookshelf extends AncObject {
	/**
	 * The int ids read 0 when never set.
	 */
	private int shelfid;
	/**
	 * Only the parent's id is stored, not a reference, so walking up the tree needs a lookup by
	 * id; unset, it reads 0 like shelfid.
	 */
	private int parentid;
	private String shelfname;
	private String shelficon;
	private String shortname;
	private String namecode;
	public String getNamecode() {
		return namecode;
	}
	public void setNamecode(String namecode) {
		this.namecode = namecode;
	}
	public String getShortname() {
		return shortname;
	}
	public void setShortname(String shortname) {
		this.shortname = shortname;
	}
	public int getShelfid() {
		return shelfid;
	}
	public void setShelfid(int shelfid) {
		this.shelfid = shelfid;
	}
	
	public int getParentid() {
		return parentid;
	}
	public void setParentid(int parentid) {
		this.parentid = parentid;
	}
	public String getShelfname() {
		return shelfname;
	}
	public void setShelfname(String shelfname) {
		this.shelfname = shelfname;
	}
	
	public String getShelficon() {
		return shelficon;
	}
	public void setShelficon(String shelficon) {
		this.shelficon = shelficon;
	}
}
