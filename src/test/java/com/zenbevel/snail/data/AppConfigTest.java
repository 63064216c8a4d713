/*
 * Checks that checkNeweastHomeNews compares whole ids, so a changed list is reported new, flagged
 * unread ("0") and stored.
 */
package com.zenbevel.snail.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home news ids kept between loads, and their unread flag. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

	@Test
	public void aNewIdContainingAnOldOneIsUnread() {
		AppConfig.checkNeweastHomeNews("1,2,3,4");
		AppConfig.put(AppConfig.KEY_LST_HOME_NEWS_READFLAG, "1");
		// 12 contains the old id 1 as text, yet it is a new id.
		assertTrue(AppConfig.checkNeweastHomeNews("12,2,3,4"));
		assertEquals("0", AppConfig.get(AppConfig.KEY_LST_HOME_NEWS_READFLAG));
		assertEquals("12,2,3,4", AppConfig.get(AppConfig.KEY_LST_HOME_NEWS));
	}
}
