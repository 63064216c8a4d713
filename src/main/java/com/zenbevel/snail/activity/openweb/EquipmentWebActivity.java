/*
 * Opens the equipment list: the "ec_url" extra is combined with URL_CALC_EQUIPMENT_LIST, which
 * ends in "navid=", and userid and token are added. When the "equiet_more" extra is true, the
 * title's right button is shown and opens the page's query panel. Link navigation stays in this
 * web view, and the user parameters are added only for project-site links.
 */
package com.zenbevel.snail.activity.openweb;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briribex.common.util.StringUtil;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.WebBaseActivity;

import java.util.HashMap;
import java.util.Map;

public class EquipmentWebActivity extends WebBaseActivity {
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
        // Defaults to false, so the right button stays as laid out unless the caller asks for
        // search.
        boolean needSearch = getIntent().getBooleanExtra("equiet_more", false);
        if (btnTitleRight != null && needSearch) {
            btnTitleRight.setBackgroundResource(R.drawable.umeng_socialize_more);
            btnTitleRight.setVisibility(View.VISIBLE);
            btnTitleRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the page's own showQuery script function.
                    ecWebView.loadUrl("javascript:showQuery();");
                }
            });

        }
        userid = KxAppConfig.get("currUserId_kx");
        token = KxAppConfig.get("token");
        parammap = new HashMap<>();
        parammap.put("userid", userid);
        parammap.put("token", token);
        urlNow = getIntent().getStringExtra("ec_url");
        urlNow = StringUtil.joinLocalUrl(CalcProjectUtil.URL_CALC_EQUIPMENT_LIST, urlNow);
        urlNow = StringUtil.joinUrlParam(urlNow, parammap);
        ecWebView.loadUrl(urlNow);
        ecWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true below, after loading urlNow directly, keeps every navigation
                // inside this web view.
                super.shouldOverrideUrlLoading(view, url);
                // For example, a link on the project host gets userid and token added, while a
                // link elsewhere loads unchanged without them.
                urlNow = isProjectHost(url) ? StringUtil.joinUrlParam(url, parammap) : url;
                ecWebView.loadUrl(urlNow);
                return true;
            }

        });
    }

    /**
     * Compares hosts ignoring case; a URL without a host returns false.
     */
    private static boolean isProjectHost(String url) {
        String host = Uri.parse(url).getHost();
        String projectHost = Uri.parse(CalcProjectUtil.URL_CALC_PROJECT).getHost();
        return host != null && host.equalsIgnoreCase(projectHost);
    }
}
