/*
 * Tests the per-tab search history in PandoraSearchCfg. Items go in through addHistory and come
 * back through loadSearchHis with the newest first. A name that is already stored moves to the
 * front instead of appearing twice. Clearing one tab leaves the other tabs untouched.
 */
package com.zenbevel.snail.activity.pandora.cfg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenbevel.snail.activity.pandora.entity.SearchRecItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search history kept in the settings, one list per tab. */
@RunWith(RobolectricTestRunner.class)
public class PandoraSearchCfgTest {

	/**
	 * Builds a bean that carries only the name and stores it under the tab.
	 */
	private static void add(int tab, String name) {
		SearchRecItemBean item = new SearchRecItemBean();
		item.setRecitemname(name);
		PandoraSearchCfg.addHistory(tab, item);
	}

	/**
	 * Reads the tab's history back in its stored order, keeping only the names.
	 */
	private static List<String> names(int tab) {
		List<String> names = new ArrayList<String>();
		for (SearchRecItemBean item : PandoraSearchCfg.loadSearchHis(tab).getItemlist()) {
			names.add(item.getRecitemname());
		}
		return names;
	}

	@Test
	public void newestFirstAndRepeatMovesToFront() {
		add(1, "泵");
		add(1, "阀门");
		add(1, "换热器");
		// After three adds the list is 换热器, 阀门, 泵, so the first name added sits at index 2.
		assertEquals(2, PandoraSearchCfg.repeatIndex(1, "泵"));
		// Adding 泵 again moves it to the front, which gives 泵, 换热器, 阀门 with no duplicate.
		add(1, "泵");
		assertEquals(Arrays.asList("泵", "换热器", "阀门"), names(1));
		assertEquals(-1, PandoraSearchCfg.repeatIndex(1, "锅炉"));
	}

	@Test
	public void eachTabKeepsAndClearsItsOwn() {
		add(1, "泵");
		add(4, "锅炉");
		assertEquals(Arrays.asList("锅炉"), names(4));
		PandoraSearchCfg.clearHistory(1);
		assertTrue(names(1).isEmpty());
		assertEquals(Arrays.asList("锅炉"), names(4));
		// After clearing, the loaded history still reports that it can be cleared.
		assertTrue(PandoraSearchCfg.loadSearchHis(1).isCanclear());
	}
}
