/*
 * Opens one calculation project page. The "ec_url" extra serves as both the "storageid" parameter
 * and the value joined to URL_CALC_PROJECT, and userid and token are added as well. The
 * calculation toolbar is shown at start, and its buttons call the page's run, help and
 * openCalcBook scripts or close the screen. Page script can call jsShared.jsMethod with a new
 * address. A project-site address is kept in urlNow and loaded through the handler, which also
 * hides the toolbar.
 */
package com.zenbevel.snail.activity.openweb;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.briribex.common.util.StringUtil;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.WebBaseActivity;
import com.zenbevel.snail.utils.SystemUtils;

import java.util.HashMap;
import java.util.Map;

public class CoreccWebviewActivity extends WebBaseActivity {
    private String userid;
    private String token;
    private Map<String, String> parammap;
    private String urlNow;

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        super.onCreate(context, savedInstanceState);

        userid = KxAppConfig.get("currUserId_kx");
        token = KxAppConfig.get("token");
        urlNow = getIntent().getStringExtra("ec_url");

        parammap = new HashMap<>();
        // Stored before urlNow is replaced below, so "storageid" gets the raw extra value.
        parammap.put("storageid", urlNow);
        parammap.put("userid", userid);
        parammap.put("token", token);
        urlNow = StringUtil.joinLocalUrl(CalcProjectUtil.URL_CALC_PROJECT, urlNow);
        urlNow = StringUtil.joinUrlParam(urlNow, parammap);
        ecWebView.loadUrl(urlNow);
        ecWebView.addJavascriptInterface(new NcpJavaScriptInterface(), "jsShared");
        setToolShow(true);
    }

    @Override
    public void onClickCalcbar(View v) {
        switch (v.getId()) {
            case R.id.toolbar_run:
                ecWebView.loadUrl("javascript:run();");
                break;
            case R.id.toolbar_help:
                ecWebView.loadUrl("javascript:help();");
                break;
            case R.id.toolbar_book:
                ecWebView.loadUrl("javascript:openCalcBook();");

                break;
            case R.id.toolbar_first:
                finish();
                break;
        }

    }

    /**
     * jsMethod is called by WebView on a background thread, so loading is posted here to the
     * thread that created the handler, where the web view may be used.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    ecWebView.loadUrl(urlNow);
                    // A page opened from script hides the toolbar that was shown at creation.
                    setToolShow(false);
                    break;
            }
        }
    };

    @Override
    public boolean isShowProgressWithPageLoad() {
        return false;
    }

    /**
     * Exposed to page script under the name "jsShared".
     */
    private class NcpJavaScriptInterface {
        // H5调用的method前必须要加@JavascriptInterface注解
        @JavascriptInterface
        public void jsMethod(String paramFromJS) {
            // only a page of the project site is loaded
            if (!MyCalcsWebActivity.isProjectHost(paramFromJS)) {
                return;
            }
            urlNow = paramFromJS;
            SystemUtils.print("Java : " + urlNow);
            // What 1 means is set by handleMessage above: it loads urlNow.
            handler.sendEmptyMessage(1);
        }
    }
}
