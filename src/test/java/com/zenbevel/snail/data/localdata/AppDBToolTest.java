/*
 * Saves three navigation entries and reads them back by parent: a null query gives the two with
 * parentid 0 in the order they were added, and a query bean with parentid 1 gives the one entry
 * under navid 1.
 */
package com.zenbevel.snail.data.localdata;

import static org.junit.Assert.assertEquals;

import com.zenbevel.snail.data.bean.EcNavigateBean;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The navigation entries kept in the app's SQLite database (res/raw/snaildb.xml). */
@RunWith(RobolectricTestRunner.class)
public class AppDBToolTest {

	/**
	 * Fills only the id, parent and name that the checks look at.
	 */
	private static EcNavigateBean navigate(int navid, int parentid, String navname) {
		EcNavigateBean bean = new EcNavigateBean();
		bean.setNavid(navid);
		bean.setParentid(parentid);
		bean.setNavname(navname);
		return bean;
	}

	@Test
	public void navigatesAreReadUnderTheirParent() {
		AppDBTool db = AppDBTool.getInstance();
		db.addNavigates(Arrays.asList(navigate(1, 0, "压力容器"), navigate(2, 1, "壁厚计算"), navigate(3, 0, "管道")));
		List<EcNavigateBean> top = db.getEcNavigateBeans(null);
		assertEquals(2, top.size());
		assertEquals("压力容器", top.get(0).getNavname());
		assertEquals("管道", top.get(1).getNavname());
		List<EcNavigateBean> under = db.getEcNavigateBeans(navigate(0, 1, null));
		assertEquals(1, under.size());
		assertEquals("壁厚计算", under.get(0).getNavname());
	}
}
