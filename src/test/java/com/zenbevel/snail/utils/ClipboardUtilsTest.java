/*
 * Checks that ClipboardUtils.paste gives an empty string, not null, when nothing has been copied
 * in this run.
 */
package com.zenbevel.snail.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Copy and paste of values through the system clipboard. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardUtilsTest {

	@Test
	public void pasteFromAnEmptyClipboardGivesNoText() {
		assertEquals("", ClipboardUtils.paste(RuntimeEnvironment.getApplication()));
	}
}
