package com.zenbevel.snail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.briribex.common.conn.Response;
import com.briribex.common.util.MD5Util;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.data.ZenbeVelRequestData;
import com.zenbevel.snail.utils.ZenbeVelHttpUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.briribex.appservice.domain.Request;
import org.briribex.appservice.domain.request.GetValidCodeRq;
import org.briribex.appservice.domain.request.RegisterUserRq;
import org.briribex.appservice.domain.response.LoginUserRsp;
import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** Test help: a sign-in against the stand-in server that stores the reply as LoginActivity does, a bounded wait, a screen's own dialog, granted permissions and a search. */
public final class TestUser {

	private TestUser() {
	}

	/** The stand-in server on 8686 around each test: {@code @Rule public final ExternalResource server = TestUser.server();} */
	public static ExternalResource server() {
		return new ExternalResource() {
			@Override
			protected void before() throws Exception {
				StandInServer.start(8686);
			}

			@Override
			protected void after() {
				StandInServer.stop();
			}
		};
	}

	/** Code login (4/2, then 4/1 with the code) as LoginActivity sends it; the keys are stored as its reply handler does. */
	public static LoginUserRsp signIn(String phone) {
		GetValidCodeRq code = new GetValidCodeRq();
		code.setMobile(phone);
		code.setMethod(1);
		call(2, code.toString());
		RegisterUserRq rq = new RegisterUserRq();
		rq.setMobile(phone);
		rq.setUserpwd(MD5Util.MD5("111111"));
		rq.setValidcode(StandInServer.validCodeFor(phone));
		LoginUserRsp rsp = call(1, rq.toString()).getObjectWhitKey("body", LoginUserRsp.class);
		KxAppConfig.put("lst_mmbid_kx", phone);
		KxAppConfig.putLastUser(phone, rsp.getPassword());
		KxAppConfig.put("lst_member_kx", rsp.toString());
		KxAppConfig.put("currUserId_kx", rsp.getUserid());
		KxAppConfig.put("token", rsp.getToken());
		KxAppConfig.put("luck_code", rsp.getLuckycode());
		return rsp;
	}

	/** One service-4 call made the way BaseActivity.sendZenbeVelData makes it, for the signed-in user. */
	public static Response call(int cmd, String data) {
		Request request = new Request();
		request.setService((byte) 4);
		request.setCommandID(cmd);
		request.setData(data);
		request.setUserid(KxAppConfig.getUserIdByUser());
		Response response = new Response();
		response.setEntity(ZenbeVelHttpUtils.sendData(new ZenbeVelRequestData().getUrl(), request.toString()));
		return response;
	}

	/** Idles the main looper until done holds (replies come from worker threads); fails after 10 s. */
	public static void await(BooleanSupplier done) {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** The latest dialog shown on screen a, or null; a pop-up that an earlier test's screen shows late is not it. */
	public static Dialog dialogOn(Activity a) {
		Dialog latest = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			Context c = d.getContext();
			while (c != a && c instanceof ContextWrapper) {
				c = ((ContextWrapper) c).getBaseContext();
			}
			if (c == a) {
				latest = d;
			}
		}
		return latest;
	}

	/** Grants every permission the manifest asks for, as a user would. */
	public static void grantPermissions(Application app) throws PackageManager.NameNotFoundException {
		shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions);
	}

	/** Types word into a search screen's box and lets the screen's 1 s delay pass. */
	public static void type(Activity search, String word) {
		((EditText) search.findViewById(R.id.searchedit)).setText(word);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Searches for word, waits for count results in the screen's list, taps row i; the screen it opens. */
	public static Intent searchAndOpen(Activity search, String word, int count, int i) {
		ListView list = (ListView) search.findViewById(R.id.t_listview);
		type(search, word);
		await(() -> list.getCount() == count);
		assertEquals(View.VISIBLE, list.getVisibility());
		row(list, i).findViewById(R.id.layout).performClick();
		return shadowOf(search).getNextStartedActivity();
	}

	/** Row i of the list's own adapter (after any header rows), bound by that adapter. */
	public static View row(ListView list, int i) {
		ListAdapter a = list.getAdapter();
		if (a instanceof HeaderViewListAdapter) {
			a = ((HeaderViewListAdapter) a).getWrappedAdapter();
		}
		return a.getView(i, null, list);
	}
}
