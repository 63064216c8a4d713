/*
 * Reponse that adds one AppVersion object, appversion, alongside the inherited return code and
 * message.
 */
package org.briribex.appservice.domain.response;

import org.briribex.appservice.domain.AppVersion;
import org.briribex.appservice.domain.Reponse;

public class AppVersionRsp extends Reponse{

	private AppVersion appversion;

	public AppVersion getAppversion() {
		return appversion;
	}

	public void setAppversion(AppVersion appversion) {
		this.appversion = appversion;
	}
	
	
}
