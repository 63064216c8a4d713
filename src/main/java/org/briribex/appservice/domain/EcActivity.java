/*
 * Describes one activity from the service: id, type, title, picture address and picture link, plus
 * AncObject's reply fields and JSON conversion. AdvertDialog reads title and actpic for its type 0
 * popup.
 */
package org.briribex.appservice.domain;

public class EcActivity extends AncObject{

	private int aid;
	private int type;
	private String title;
	private String actpic;
	private String actpiclink;

	public int getAid() {
		return aid;
	}

	public void setAid(int aid) {
		this.aid = aid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getActpic() {
		return actpic;
	}

	public void setActpic(String actpic) {
		this.actpic = actpic;
	}

	public String getActpiclink() {
		return actpiclink;
	}

	public void setActpiclink(String actpiclink) {
		this.actpiclink = actpiclink;
	}
}
