/*
 * Request bean holding one title string, with the same shape as InstituteSearchRq.
 */
package org.briribex.appservice.domain.request;

import org.briribex.appservice.domain.AncObject;

public class ProjectSearchRq extends AncObject{

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
