/*
 * Tests the JavaScript bridge registered as "EcPrice" on OpenWebActivity. A page call is simulated
 * by fetching that interface from the WebView's shadow and invoking priceExc directly, then idling
 * the main looper so posted UI work runs. Results come back either as priceExc's return value or
 * as a javascript: URL loaded into the WebView, which loaded() reads. Pickers are reached through
 * the application's latest PopupWindow. Only the photo test starts the server, because only it
 * uploads.
 */
package com.zenbevel.snail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briribex.data.localdata.KxAppConfig;
import com.briribex.org.widget.webview.EcWebView;
import com.zenbevel.snail.R;
import com.zenbevel.snail.ecwebview.OpenWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import standin.server.StandInServer;

/** The page-to-app bridge of every web page, on the general page the bridge itself opens. */
@RunWith(RobolectricTestRunner.class)
public class WebBaseActivityTest {

	/**
	 * Sets ec_url to a relative path and idles once, so any load the activity posts during setup
	 * has run before a test reads it.
	 */
	private OpenWebActivity open(String path) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenWebActivity.class).putExtra("ec_url", path);
		OpenWebActivity a = Robolectric.buildActivity(OpenWebActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** What a page's window.EcPrice.priceExc(mode, callId, method, datas) returns. */
	private static String call(WebBaseActivity a, String mode, int callId, String datas) {
		EcWebView.EcPriceJsInterface js = (EcWebView.EcPriceJsInterface) shadowOf(a.getEcWebView()).getJavascriptInterface("EcPrice");
		// The method argument is passed empty; in these tests the bridge is driven by the mode,
		// the call id and the JSON datas.
		String ret = js.priceExc(mode, callId, "", datas);
		shadowOf(Looper.getMainLooper()).idle();
		return ret;
	}

	private static String loaded(WebBaseActivity a) {
		return shadowOf(a.getEcWebView()).getLastLoadedUrl();
	}

	private static View popup(int id) {
		// Reads the most recent pop-up window, so each picker must be read right after the call
		// that opened it.
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return pop.getContentView().findViewById(id);
	}

	@Test
	public void openWebOpensThePageAndCloseWebResumesThePageBelow() {
		OpenWebActivity below = open("mobile/news");
		// Opening a page only records an Intent, so the test builds the second OpenWebActivity
		// from that Intent by hand.
		call(below, "Price_OpenWeb", 1, "{\"url\":\"mobile/activity?aid=701\"}");
		Intent next = shadowOf(below).getNextStartedActivity();
		OpenWebActivity top = Robolectric.buildActivity(OpenWebActivity.class, next).setup().get();
		// The relative url is resolved against the server base on port 8686 under snail.
		assertEquals("http://127.0.0.1:8686/snail/mobile/activity?aid=701", loaded(top));

		call(top, "Price_CloseWeb", 2, "{}");
		assertTrue(top.isFinishing());
		// Closing the top page sends a resume event to the page below through
		// priceExcEventCallBack, with an empty payload.
		assertEquals("javascript:priceExcEventCallBack(\"resume\",\"\")", loaded(below));
	}

	@Test
	public void getDataReadsTheStoredValue() {
		KxAppConfig.put("luck_code", "ZB8A2K");
		assertEquals("ZB8A2K", call(open("mobile/news"), "Price_GetData", 5, "{\"k\":\"luck_code\"}"));
	}

	@Test
	public void getDateHandsThePickedDateOrACancelBack() {
		OpenWebActivity a = open("mobile/news");
		call(a, "Price_GetDate", 7, "{\"format\":\"yyyy-MM-dd\"}");
		((DatePicker) popup(R.id.base_date_picker)).updateDate(2024, 4, 20);
		popup(R.id.base_pop_ok).performClick();
		// The callback carries the call id, status 0 for success and the formatted date.
		assertEquals("javascript:priceExcCallBack(7,0,\"2024-05-20\")", loaded(a));

		call(a, "Price_GetDate", 8, "{\"format\":\"yyyy-MM-dd\"}");
		popup(R.id.base_pop_cancel).performClick();
		// Cancelling answers the same call id with status -1 and an empty string.
		assertEquals("javascript:priceExcCallBack(8,-1,\"\")", loaded(a));
	}

	@Test
	public void getAddrHandsThePickedAreaBack() {
		OpenWebActivity a = open("mobile/news");
		call(a, "Price_GetAddr_Area", 9, "{\"province\":\"上海市\"}");
		((NumberPicker) popup(R.id.base_area_county)).setValue(1);
		popup(R.id.base_pop_ok).performClick();
		assertEquals("javascript:priceExcCallBack(9,0,{\"provinceId\":\"310000\",\"provinceName\":\"上海市\",\"cityId\":\"310100\","
				+ "\"cityName\":\"上海市\",\"areaId\":\"310104\",\"areaName\":\"徐汇区\"})", loaded(a));
	}

	@Test
	public void getPhotoUploadsThePictureAndHandsItsUrlBack() throws Exception {
		// Started here instead of by a rule because only this test uploads; the finally block
		// stops the server even when an assertion fails.
		StandInServer.start(8686);
		try {
			OpenWebActivity a = open("mobile/news");
			call(a, "Price_GetPhoto_Camera", 11, "{}");
			ShadowActivity sa = shadowOf(a);
			Intent camera = sa.getNextStartedActivityForResult().intent;
			assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
			Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
			sa.receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
			// The upload runs off the main thread, so the test polls until a callback for call id
			// 11 has been loaded.
			TestUser.await(() -> loaded(a).startsWith("javascript:priceExcCallBack(11,"));
			assertEquals("javascript:priceExcCallBack(11,0,[\"http://127.0.0.1:8686/dfs/up1.jpg\"])", loaded(a));
			HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8686/dfs/up1.jpg").openConnection();
			// Fetching the returned URL shows the picture is really stored on the server.
			assertEquals(200, c.getResponseCode());
		} finally {
			StandInServer.stop();
		}
	}

	@Test
	public void alertAndConfirmShowInTheAppDialogAndAnswerThePage() {
		OpenWebActivity a = open("mobile/news");
		WebView web = a.getEcWebView();
		final boolean[] confirmed = new boolean[1];
		JsResult alert = new JsResult(new JsResult.ResultReceiver() {
			public void onJsResultComplete(JsResult r) {
				confirmed[0] = r.getResult();
			}
		});
		shadowOf(web).getWebChromeClient().onJsAlert(web, "", "已保存", alert);
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("已保存", ((TextView) d.findViewById(R.id.base_dialog_message)).getText().toString());
		d.findViewById(R.id.base_dialog_positive).performClick();
		// The positive button both confirms the JsResult and dismisses the dialog.
		assertTrue(confirmed[0] && !d.isShowing());

		JsResult confirm = new JsResult(null);
		shadowOf(web).getWebChromeClient().onJsConfirm(web, "", "删除吗?", confirm);
		ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_negative).performClick();
		// The negative button on a confirm cancels the JsResult, so the page receives false.
		assertTrue(shadowOf(confirm).wasCancelled());
	}
}
