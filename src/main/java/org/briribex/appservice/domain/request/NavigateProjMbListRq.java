/*
 * Request bean pairing an int navid with a long timeline; it carries the same timeline as
 * NavigateMbListRq and adds navid.
 */
package org.briribex.appservice.domain.request;

import org.briribex.appservice.domain.AncObject;

public class NavigateProjMbListRq extends AncObject{

	private int navid;
	private long timeline;
	public int getNavid() {
		return navid;
	}
	public void setNavid(int navid) {
		this.navid = navid;
	}
	public long getTimeline() {
		return timeline;
	}
	public void setTimeline(long timeline) {
		this.timeline = timeline;
	}
	
	
}
