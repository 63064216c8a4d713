/*
 * An update-check reply: download address, update log text and an isupgrade flag. It inherits the
 * reply code, message and JSON conversion from AncObject.
 */
package org.briribex.appservice.domain;

public class AppVersion extends AncObject{

	private String downurl;
	private String updatelog;
	/**
	 * A plain int; nothing here defines its values.
	 */
	private int isupgrade;

	public String getDownurl() {
		return downurl;
	}

	public void setDownurl(String downurl) {
		this.downurl = downurl;
	}

	public String getUpdatelog() {
		return updatelog;
	}

	public void setUpdatelog(String updatelog) {
		this.updatelog = updatelog;
	}

	public int getIsupgrade() {
		return isupgrade;
	}

	public void setIsupgrade(int isupgrade) {
		this.isupgrade = isupgrade;
	}

}
