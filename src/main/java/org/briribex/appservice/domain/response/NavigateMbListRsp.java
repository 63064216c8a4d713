/*
 * Holds navlist, a List of NavigateMb; it extends AncObject directly, not Reponse like most
 * responses here.
 */
package org.briribex.appservice.domain.response;

import java.util.List;

import org.briribex.appservice.domain.AncObject;
import org.briribex.appservice.domain.NavigateMb;

public class NavigateMbListRsp extends AncObject{

	private List<NavigateMb> navlist;

	public List<NavigateMb> getNavlist() {
		return navlist;
	}

	public void setNavlist(List<NavigateMb> navlist) {
		this.navlist = navlist;
	}
	
	
}
