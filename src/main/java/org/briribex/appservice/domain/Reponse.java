/*
 * Adds an int method code to a ServicePack; it reads 0 until setMethod is called.
 */
package org.briribex.appservice.domain;

/**
 * 服务响应封包。<br>
 * method：服务方法
 */
public class Reponse extends ServicePack {
	private int method;

	public int getMethod() {
		return method;
	}

	public void setMethod(int method) {
		this.method = method;
	}
	
	
	
}
