/*
 * Builds two requests after writing the settings they draw on, then checks the command id, URL and
 * parameters each one carries.
 */
package com.zenbevel.snail.data;

import static org.junit.Assert.assertEquals;

import com.briribex.common.conn.Request;
import com.briribex.common.util.MD5Util;
import com.briribex.data.localdata.KxAppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The builders take their URLs from res/raw/unit.xml and their fields from the settings. */
@RunWith(RobolectricTestRunner.class)
public class RequestDataTest {

	@Test
	public void fregataRequest() {
		KxAppConfig.put("token", "t9");
		KxAppConfig.put("currUserId_kx", "13800000000");
		Request r = RequestData.getRequestByPandoraRecommendInfo(2, 20);
		assertEquals(11, r.getCommandId());
		assertEquals("http://127.0.0.1:8686/fregata/api/repository/queryent.php", r.getUri());
		// The check is on the map's text, so it also fixes the parameter order: token, userid,
		// page, pagesize.
		assertEquals("{token=t9, userid=13800000000, page=2, pagesize=20}", r.getParams().toString());
	}

	@Test
	public void qrLoginRequest() throws Exception {
		KxAppConfig.putLastUser("13800000000", "pw");
		Request r = RequestData.getRequestByQROathLogin("s1");
		assertEquals("http://127.0.0.1:8686/snail/user/oauthLogin", r.getUri());
		assertEquals("13800000000", r.getParams().get("qrUserId"));
		// qrSecret is MD5(userId + MD5(password)); here the user id and password come from the
		// last saved user.
		assertEquals(MD5Util.MD5("13800000000" + MD5Util.MD5("pw")), r.getParams().get("qrSecret"));
	}
}
