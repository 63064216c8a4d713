/*
 * Reponse that adds two strings, downurl and passwd, each with a plain getter and setter, next to
 * the inherited return code and message.
 */
package org.briribex.appservice.domain.response;

import org.briribex.appservice.domain.Reponse;

public class BookHelpRsp extends Reponse{

	private String downurl;
	private String passwd;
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
