/*
 * Request bean with one long field, timeline, which reads 0 when never set.
 */
package org.briribex.appservice.domain.request;

import org.briribex.appservice.domain.AncObject;

public class NavigateMbListRq extends AncObject{

	private long timeline;

	public long getTimeline() {
		return timeline;
	}

	public void setTimeline(long timeline) {
		this.timeline = timeline;
	}
	
}
