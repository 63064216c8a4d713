package org.briribex.appservice.domain;

public class EcActivity extends AncObject{

	private int aid;
	private int type;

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

}
