/*
 * Static helpers that carry web view requests into native behaviour. JavaScript alert and confirm
 * prompts become app dialogs, and a URL message opens a new OpenWebActivity. Closing pops the
 * current activity and tells a web activity underneath to resume, while local lookups are routed
 * by key prefix. No state is kept between calls.
 */
package com.zenbevel.snail.ecwebview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.briribex.data.localdata.KxAppConfig;
import com.briribex.org.widget.webview.EcWebView;
import com.briribex.org.widget.webview.utils.EcActivityManager;
import com.briribex.org.widget.webview.utils.EcWebViewMode;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.BaseActivity;
import com.zenbevel.snail.activity.WebBaseActivity;
import com.zenbevel.snail.widget.AlertDialogBase;

import java.util.Map;

public class EcWebDealData {

	public static boolean onJsShowDialog(
			final BaseActivity mActivity,
			EcWebViewMode mode,
			final WebView view,
			String url,
			final String message,
			final JsResult result) {

		// Alert offers one button that confirms, and confirm offers confirm and cancel. In both
		// cases setCancelable(false) means the user can only leave by a button, so the JsResult is
		// settled before the dialog goes away.
		switch (mode) {

		case EcMode_Dialog_Alert: {
			final AlertDialogBase alertDialogBase = new AlertDialogBase(
					mActivity);
			alertDialogBase.setMessage(message);
			alertDialogBase.setTitle(R.string.dialog_text_title);
			alertDialogBase.addPositiveButton(mActivity
					.getString(R.string.dialog_text_ok),
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							result.confirm();
							alertDialogBase.dismiss();
						}
					});

			alertDialogBase.setCancelable(false);
			alertDialogBase.show();
		}
			break;

		case EcMode_Dialog_Confirm: {
			final AlertDialogBase alertDialogBase = new AlertDialogBase(
					mActivity);
			alertDialogBase.setMessage(message);
			alertDialogBase.setTitle(R.string.dialog_text_title);
			alertDialogBase.addPositiveButton(mActivity
					.getString(R.string.dialog_text_ok),
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							result.confirm();
							alertDialogBase.dismiss();
						}
					});

			alertDialogBase.addNegativeButton(mActivity
					.getString(R.string.dialog_text_cancel),
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							result.cancel();
							alertDialogBase.dismiss();
						}
					});

			alertDialogBase.setCancelable(false);
			alertDialogBase.show();
		}

			break;
		default:
			break;
		}

		// true is returned for every mode, including modes that show no dialog.
		return true;
	}

	public static boolean openWeb(
			final BaseActivity baseActivity,
			EcWebView ecWebView,
			String msg) {

		// The raw message is passed as the ec_url extra, and OpenWebActivity joins it to a
		// configured server head; false is returned after the launch every time.
		Intent intent = new Intent();
		intent.setClass(baseActivity, OpenWebActivity.class);
		intent.putExtra("ec_url", msg);
		baseActivity.startActivity(intent);
		return false;
	}

	public static WebResourceResponse loadResource(EcWebView view, String url) {

		return null;
	}

	public static void Trigger(EcWebView ecWebView, String EventName, Map<String, Object> paramsObjs) {

		if (EventName.equals("login")) {

		} else if (EventName.equals("logout")) {

		}
	}

	public static void closeUrlView(final BaseActivity mBaseActivity) {

		// Passing null pops the current activity. The callback receives the activity then on top,
		// and only a WebBaseActivity gets the resume event through its web view.
		EcActivityManager.getInstance().popActivity(null,
				new EcActivityManager.EcActivityManagerCallback() {

					@Override
					public void onPopCallback(Activity lastActivity) {
						if (lastActivity instanceof WebBaseActivity) {
							((WebBaseActivity) lastActivity).getEcWebView()
									.loadPriceExcEventCallBack("resume", "");
						}
					}
				});

	}

	public static String getLocal(String key) {

		// Keys beginning with db_ go to getDataByDB, and any other key is looked up in
		// KxAppConfig.
		return key.startsWith("db_") ? getDataByDB(key) : KxAppConfig.get(key);
	}

	public static String getDataByDB(String key) {

		String strRet = "";
		String pro = "db_";
		key = key.substring(pro.length());
		int nXHXIndex = -1;
		nXHXIndex = key.indexOf("_");
		if (nXHXIndex > 0) {

			pro = key.substring(0, nXHXIndex);
		}

		return strRet;
	}
}
