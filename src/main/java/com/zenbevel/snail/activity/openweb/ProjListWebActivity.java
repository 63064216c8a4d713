/*
 * Shows a project web page in the base activity's WebView and adds the logged-in user id and token
 * as query parameters to each page on the start page's site. With the calc_xcbc extra it also adds
 * three display flags. onCreate builds the start URL once and keeps a copy without parameters in
 * startUrl, so later URLs can be compared by scheme, host and port. Link taps, page-script calls
 * through jsShared and back navigation each update urlNow and re-run showOrHiddenToolBar. That
 * method shows the calculation toolbar and the unit button only for URLs containing mobile/corecc.
 */
package com.zenbevel.snail.activity.openweb;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briribex.common.util.StringUtil;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.WebBaseActivity;
import com.zenbevel.snail.activity.user.UnitSlidingActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Project list web page Activity
 */
public class ProjListWebActivity extends WebBaseActivity {

    /**
     * Login user information
     */
    private String userid;
    private String token;

    /**
     * Set from the calc_main_in extra; it picks which base URL the ec_url extra is joined to.
     */
    private boolean isMainIn = false;
    /**
     * Set from the calc_xcbc extra; when true, showtype, showbtn and showcounts are added to every
     * parameterised URL.
     */
    private boolean isXCBC = false;
    
    /**
     * URL most recently loaded or requested, with parameters when on the start origin; written by
     * the web client, the script bridge and back handling, and read by the handler.
     */
    private String urlNow;
    private String startUrl;
    /**
     * Query parameters appended to start-origin URLs; filled once in onCreate and reused for each
     * later link.
     */
    private Map<String, String> parammap;

    @Override
    public boolean isShowProgressWithPageLoad() {
        return  false;
    }

    private static String originOf(Uri uri) {
        return String.valueOf(uri.getScheme()) + "://" + uri.getHost() + ":" + uri.getPort();
    }

    /**
     * Null on either side gives false, and the comparison ignores case.
     */
    private boolean isStartOrigin(String url) {
        if (url == null || startUrl == null) {
            return false;
        }
        return originOf(Uri.parse(url)).equalsIgnoreCase(originOf(Uri.parse(startUrl)));
    }

    private boolean needShowToolBar(String ecUrl) {
        return ecUrl.contains("mobile/corecc");
    }

    private void showOrHiddenToolBar(String ecUrl) {
        // A null or empty URL leaves the toolbar and right button as they are.
        if(!StringUtil.isEmpty(ecUrl)) {
            boolean needShow = needShowToolBar(ecUrl);
            if(needShow) {
                // The unit button opens UnitSlidingActivity; on other pages the right button is
                // cleared with resource 0 and no listener.
                setTitleRightBg(R.drawable.add_right_unit, onUnitClick);
            } else {
                setTitleRightBg(0, null);
            }
            setToolShow(needShow);
        }
    }

    @Override
    public void onCreate(Context ctx, Bundle savedInstanceState) {
        super.onCreate(ctx, savedInstanceState);
        //init
        userid = KxAppConfig.get("currUserId_kx");
        token = KxAppConfig.get("token");
        parammap = new HashMap<>();
        parammap.put("userid", userid);
        parammap.put("token", token);
        isXCBC = getIntent().getBooleanExtra("calc_xcbc", false);
        if(isXCBC) {
            parammap.put("showtype", "1");
            parammap.put("showbtn", "1");
            parammap.put("showcounts", "2");
        }

        //show ec page
        this.urlNow = getIntent().getStringExtra("ec_url");
        this.isMainIn = getIntent().getBooleanExtra("calc_main_in", false);
        // The ec_url extra is joined to the project URL when calc_main_in is true, otherwise to
        // the project list URL.
        urlNow = StringUtil.joinLocalUrl(isMainIn ? CalcProjectUtil.URL_CALC_PROJECT : CalcProjectUtil.URL_CALC_PRO_LIST, urlNow);
        // Captured before parameters are added, so the origin checks compare against the bare
        // start page.
        startUrl = urlNow;
        urlNow = StringUtil.joinUrlParam(urlNow, parammap);
        showOrHiddenToolBar(urlNow);
        try {
            ecWebView.loadUrl(urlNow);
        } catch (Exception e) {
        }
        // Pages call jsShared.jsMethod(url) to ask for a new page.
        ecWebView.addJavascriptInterface(new NcpJavaScriptInterface(), "jsShared");
        ecWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                // Only start-origin URLs receive userid, token and any flags; returning true stops
                // the WebView's own load, so the explicit loadUrl is the only one.
                ProjListWebActivity.this.urlNow = isStartOrigin(url) ? StringUtil.joinUrlParam(url, parammap) : url;
                ecWebView.loadUrl(ProjListWebActivity.this.urlNow);
                showOrHiddenToolBar(ProjListWebActivity.this.urlNow);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the page load.
                handler.cancel();
            }
        });
    }

    public int getTitleRightBg() {
        return R.drawable.add_right_nor;
    }

    /**
     * unit entrance
     */
    View.OnClickListener onUnitClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(ProjListWebActivity.this, UnitSlidingActivity.class);
            startActivity(intent);
        }
    };

    @Override
    public void onClickCalcbar(View v) {
        hideSoftInput(null);
        // The keyboard is hidden first; run, help and book call same-named script functions in the
        // current page, toolbar_first closes the screen, and other ids do nothing.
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
     * handle web return
     * @return 系统级别的返回
     */
    @Override
    protected boolean onReturnBack() {
        boolean bRet = super.onReturnBack();
        // After the base handles back, the last history entry becomes urlNow so the toolbar
        // matches the page shown; an empty history leaves urlNow unchanged.
        List<String> urlHistory = ecWebView.getLoadUrlHistoryList();
        if(urlHistory.size() > 0) {
            urlNow = urlHistory.get(urlHistory.size() - 1);
            showOrHiddenToolBar(urlNow);
        }
        return bRet;
    }

    /**
     * Created with the activity on the UI thread, so message 1 loads urlNow there rather than on
     * the bridge thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // load the url passed in from the page's script
                    ecWebView.loadUrl(urlNow);
                    showOrHiddenToolBar(urlNow);
                    break;
            }
        }
    };

    private class NcpJavaScriptInterface {
    	
    	@JavascriptInterface
    	public void jsMethod(String paramFromJS) {
            // only a page of the start page's own site is loaded
            if (!isStartOrigin(paramFromJS)) {
                return;
            }
			// Stored as given, without parammap, before the handler reads it.
			ProjListWebActivity.this.urlNow = paramFromJS;
            handler.sendEmptyMessage(1);
        }
    }
}
