/*
 * Opens the user's calculation list with userid and token added, and keeps urlNow tracking the
 * page being shown. The calculation toolbar is visible only while that address contains
 * "mobile/corecc". urlNow and the toolbar are updated on link clicks, on addresses passed from
 * page script through jsShared.jsMethod, and on going back.
 */
package com.zenbevel.snail.activity.openweb;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briribex.common.util.StringUtil;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.WebBaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCalcsWebActivity extends WebBaseActivity {

    private String userid;
    private String token;
    private Map<String, String> parammap;

    private String urlNow;

    @Override
    public boolean isShowProgressWithPageLoad() {
        return false;
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        super.onCreate(context, savedInstanceState);

        userid = KxAppConfig.get("currUserId_kx");
        token = KxAppConfig.get("token");
        parammap = new HashMap<>();
        parammap.put("userid", userid);
        parammap.put("token", token);
        // The list address ends in "?" and takes no intent extra; only the user parameters are
        // added.
        urlNow = CalcProjectUtil.URL_MY_CALC_LIST;
        urlNow = StringUtil.joinUrlParam(urlNow, parammap);
        ecWebView.loadUrl(urlNow);
        ecWebView.addJavascriptInterface(new NcpJavaScriptInterface(), "jsShared");
        ecWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                // The user parameters are added only on project-host links, so the token is not
                // sent to other sites.
                urlNow = isProjectHost(url) ? StringUtil.joinUrlParam(url, parammap) : url;
                ecWebView.loadUrl(urlNow);
                // The toolbar is switched from the requested address, before the page finishes
                // loading.
                showOrHiddenToolBar(urlNow);
                return true;
            }

        });
    }

    /**
     * Package-private, so CoreccWebviewActivity reuses the same host check. The comparison ignores
     * case, and a URL without a host returns false.
     */
    static boolean isProjectHost(String url) {
        String host = Uri.parse(url).getHost();
        String projectHost = Uri.parse(CalcProjectUtil.URL_CALC_PROJECT).getHost();
        return host != null && host.equalsIgnoreCase(projectHost);
    }

    /**
     * Project pages built from URL_CALC_PROJECT contain "mobile/corecc" and so show the toolbar;
     * the score list page does not.
     */
    private boolean needShowToolBar(String url) {
        if (url.contains("mobile/corecc")) return true;
        return false;
    }

    private void showOrHiddenToolBar(String url) {
        setToolShow(needShowToolBar(url));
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
     * After the base class handles going back, the last entry of the web view's load history is
     * taken as the current page. An empty history leaves urlNow and the toolbar unchanged.
     */
    @Override
    protected boolean onReturnBack() {
        boolean bRet=super.onReturnBack();
        List<String> urls=ecWebView.getLoadUrlHistoryList();
        if(urls.size()>0){
            urlNow=urls.get(urls.size()-1);
            showOrHiddenToolBar(urlNow);
        }
        return bRet;
    }

    /**
     * Moves the load requested from script onto the handler's thread, because jsMethod runs on a
     * WebView background thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ecWebView.loadUrl(urlNow);
                    showOrHiddenToolBar(urlNow);
                    break;
            }
        }
    };

    /**
     * Registered as "jsShared"; script may pass an address only on the project host, and any other
     * is dropped.
     */
    private class NcpJavaScriptInterface {
        @JavascriptInterface
        public void jsMethod(String paramFromJS) {
            // only a page of the project site is loaded
            if (!isProjectHost(paramFromJS)) {
                return;
            }
            urlNow = paramFromJS;
            handler.sendEmptyMessage(1);
        }
    }

}
