/*
 * Reponse that adds projectlist, a List of AppProject, kept by reference as given to the setter
 * and null until set.
 */
package org.briribex.appservice.domain.response;

import java.util.List;

import org.briribex.appservice.domain.AppProject;
import org.briribex.appservice.domain.Reponse;

public class ProjectSearchRsp extends Reponse{

	private List<AppProject> projectlist;

	public List<AppProject> getProjectlist() {
		return projectlist;
	}

	public void setProjectlist(List<AppProject> projectlist) {
		this.projectlist = projectlist;
	}
	
	
}
