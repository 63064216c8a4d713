/*
 * Reponse that adds instituelist, a List of Institute, kept by reference exactly as passed to the
 * setter and null until set.
 */
package org.briribex.appservice.domain.response;

import java.util.List;

import org.briribex.appservice.domain.Institute;
import org.briribex.appservice.domain.Reponse;

public class InstituteSearchRsp extends Reponse{

	private List<Institute> instituelist;

	public List<Institute> getInstituelist() {
		return instituelist;
	}

	public void setInstituelist(List<Institute> instituelist) {
		this.instituelist = instituelist;
	}
	
	
}
