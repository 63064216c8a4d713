/*
 * Reponse that adds one EcActivity, activity, which stays null until setActivity is called.
 */
package org.briribex.appservice.domain.response;

import org.briribex.appservice.domain.EcActivity;
import org.briribex.appservice.domain.Reponse;

public class GetLastActivityRsp extends Reponse{

	private EcActivity activity;

	public EcActivity getActivity() {
		return activity;
	}

	public void setActivity(EcActivity activity) {
		this.activity = activity;
	}
	
	
}
