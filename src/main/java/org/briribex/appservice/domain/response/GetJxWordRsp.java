/*
 * Reponse that adds wordlist, a List of WordData pairs; it has the same shape as GetDgWordRsp.
 */
package org.briribex.appservice.domain.response;

import java.util.List;

import org.briribex.appservice.domain.Reponse;
import org.briribex.appservice.domain.WordData;

public class GetJxWordRsp extends Reponse{

	private List<WordData> wordlist;

	public List<WordData> getWordlist() {
		return wordlist;
	}

	public void setWordlist(List<WordData> wordlist) {
		this.wordlist = wordlist;
	}
	
	
}
