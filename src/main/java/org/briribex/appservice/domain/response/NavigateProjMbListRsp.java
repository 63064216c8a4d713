/*
 * Holds projlist, a List of ProjectMb; it extends AncObject directly rather than Reponse, unlike
 * most responses here.
 */
package org.briribex.appservice.domain.response;

import java.util.List;

import org.briribex.appservice.domain.AncObject;
import org.briribex.appservice.domain.ProjectMb;

public class NavigateProjMbListRsp extends AncObject{

	private List<ProjectMb> projlist;

	public List<ProjectMb> getProjlist() {
		return projlist;
	}

	public void setProjlist(List<ProjectMb> projlist) {
		this.projlist = projlist;
	}
	
	
}
