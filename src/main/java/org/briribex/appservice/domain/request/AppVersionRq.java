/*
 * Request bean with a single string field, versionname, exposed through a getter and setter.
 */
package org.briribex.appservice.domain.request;

import org.briribex.appservice.domain.AncObject;

public class AppVersionRq extends AncObject{

	private String versionname;

	public String getVersionname() {
		return versionname;
	}

	public void setVersionname(String versionname) {
		this.versionname = versionname;
	}
	
	
}
