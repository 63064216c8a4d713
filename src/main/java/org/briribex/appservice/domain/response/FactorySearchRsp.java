/*
 * Reponse that adds factorylist, a List of FactoryBean; the setter stores the given list itself,
 * so later changes by the caller show through.
 */
package org.briribex.appservice.domain.response;

import java.util.List;

import org.briribex.appservice.domain.FactoryBean;
import org.briribex.appservice.domain.Reponse;

public class FactorySearchRsp extends Reponse{

	private List<FactoryBean> factorylist;

	public List<FactoryBean> getFactorylist() {
		return factorylist;
	}

	public void setFactorylist(List<FactoryBean> factorylist) {
		this.factorylist = factorylist;
	}
	
	
}
