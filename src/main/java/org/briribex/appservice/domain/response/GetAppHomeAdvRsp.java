/*
 * Reponse that adds ecdics, a List of EcDic, held by reference exactly as passed to the setter.
 */
package org.briribex.appservice.domain.response;

import java.util.List;

import org.briribex.appservice.domain.EcDic;
import org.briribex.appservice.domain.Reponse;

public class GetAppHomeAdvRsp extends Reponse{

	private List<EcDic> ecdics;

	public List<EcDic> getEcdics() {
		return ecdics;
	}

	public void setEcdics(List<EcDic> ecdics) {
		this.ecdics = ecdics;
	}
	
	
}
