/*
 * Reponse that adds an int score and ecdiclist, a List of EcDic; score reads 0 and the list stays
 * null until each is set.
 */
package org.briribex.appservice.domain.response;

import java.util.List;

import org.briribex.appservice.domain.EcDic;
import org.briribex.appservice.domain.Reponse;

public class GetAppScoreRsp extends Reponse{

	private List<EcDic> ecdiclist;
	private int score;
	public List<EcDic> getEcdiclist() {
		return ecdiclist;
	}
	public void setEcdiclist(List<EcDic> ecdiclist) {
		this.ecdiclist = ecdiclist;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	
	
}
