/*
 * Request bean with one string field, keystr, set and read through plain accessors.
 */
package org.briribex.appservice.domain.request;

import org.briribex.appservice.domain.AncObject;

public class GetJxWordRq extends AncObject{

	private String keystr;

	public String getKeystr() {
		return keystr;
	}

	public void setKeystr(String keystr) {
		this.keystr = keystr;
	}
	
	
}
