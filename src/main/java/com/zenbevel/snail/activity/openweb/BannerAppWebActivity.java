/*
 * Loads the address from the "ec_url" intent extra with the stored login token added as a "token"
 * parameter, and shows progress while the page loads.
 */
package com.zenbevel.snail.activity.openweb;

import android.content.Context;
import android.os.Bundle;

import com.briribex.common.util.StringUtil;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.activity.WebBaseActivity;

import java.util.HashMap;
import java.util.Map;

public class BannerAppWebActivity extends WebBaseActivity
{   private String token;
    private String urlNow;
    private Map<String, String> parammap;
    @Override
    public boolean isShowProgressWithPageLoad()
    {
        return true;
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState)
    {
        super.onCreate(context, savedInstanceState);
        // Reads the token that AppAdvWebActivity stores after a successful login.
        token = KxAppConfig.get("token");
        parammap = new HashMap<>();
        parammap.put("token", token);
        urlNow = getIntent().getStringExtra("ec_url");
        urlNow = StringUtil.joinUrlParam(urlNow, parammap);
        ecWebView.loadUrl(urlNow);
    }


}
