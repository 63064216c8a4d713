/*
 * Response bean for a login, extending Reponse with what the client gets back after signing in:
 * the user id, password, token and luckycode, the profile strings nickname, userlogo, remark and
 * emailaddr, and the counters applevel, isallpass, isbuybook and snailbi. Every field is a plain
 * property with a getter and setter and no validation. The String fields stay null and the int
 * fields stay 0 until they are set.
 */
package org.briribex.appservice.domain.response;

import org.briribex.appservice.domain.Reponse;

public class LoginUserRsp extends Reponse{

	private String userid;
	private String password;
	private String token;
	private String luckycode;
	private int applevel;
	/**
	 * An int, not a boolean; in MyPointsActivityTest the isallpass key reads 0 before a VIP
	 * purchase and 1 after it, both in the server's user record and in the stored member JSON.
	 */
	private int isallpass;
	private int isbuybook;
	private String nickname;
	private String userlogo;
	private String remark;
	private int snailbi;
	private String emailaddr;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getLuckycode() {
		return luckycode;
	}

	public void setLuckycode(String luckycode) {
		this.luckycode = luckycode;
	}

	public int getApplevel() {
		return applevel;
	}

	public void setApplevel(int applevel) {
		this.applevel = applevel;
	}

	public int getIsallpass() {
		return isallpass;
	}

	public void setIsallpass(int isallpass) {
		this.isallpass = isallpass;
	}

	public int getIsbuybook() {
		return isbuybook;
	}

	public void setIsbuybook(int isbuybook) {
		this.isbuybook = isbuybook;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getUserlogo() {
		return userlogo;
	}

	public void setUserlogo(String userlogo) {
		this.userlogo = userlogo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getSnailbi() {
		return snailbi;
	}

	public void setSnailbi(int snailbi) {
		this.snailbi = snailbi;
	}

	public String getEmailaddr() {
		return emailaddr;
	}

	public void setEmailaddr(String emailaddr) {
		this.emailaddr = emailaddr;
	}

}
