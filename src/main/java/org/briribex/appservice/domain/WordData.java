/*
 * Bean holding a pair of strings, col_left and col_right; GetDgWordRsp and GetJxWordRsp return
 * lists of these.
 */
package org.briribex.appservice.domain;

public class WordData extends AncObject{

	private String col_left;
	private String col_right;
	public String getCol_left() {
		return col_left;
	}
	public void setCol_left(String col_left) {
		this.col_left = col_left;
	}
	public String getCol_right() {
		return col_right;
	}
	public void setCol_right(String col_right) {
		this.col_right = col_right;
	}
	
	
}
