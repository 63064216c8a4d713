package org.briribex.appservice.domain.request;

import org.briribex.appservice.domain.AncObject;

/**
 * Request for one page of books, selected by parent id and shelf id. AncObject.toString serializes
 * it to JSON.
 */
public class GetBookRq extends AncObject{

	private int parentid;
	private int shelfid;
	/**
	 * pageno and pagesize are plain ints with no range check, so zero or negative values are sent
	 * as given.
	 */
	private int pageno;
	private int pagesize;

	public int getParentid() {
		return parentid;
	}

	public void setParentid(int parentid) {
		this.parentid = parentid;
	}

	public int getShelfid() {
		return shelfid;
	}

	public void setShelfid(int shelfid) {
		this.shelfid = shelfid;
	}

	public int getPageno() {
		return pageno;
	}

	public void setPageno(int pageno) {
		this.pageno = pageno;
	}

	public int getPagesize() {
		return pagesize;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}

}
