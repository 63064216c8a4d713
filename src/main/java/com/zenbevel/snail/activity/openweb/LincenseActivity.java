/*
 * Shows the license page bundled in the app's assets.
 */
package com.zenbevel.snail.activity.openweb;

import android.content.Context;
import android.os.Bundle;

import com.briribex.common.util.StringUtil;
import com.zenbevel.snail.activity.WebBaseActivity;

public class LincenseActivity extends WebBaseActivity {
    
    private String url="file:///android_asset/license.htm";
    @Override
    public void onCreate(Context context, Bundle savedInstanceState)
    {
        super.onCreate(context, savedInstanceState);
        ecWebView.loadUrl(url);
    }

    @Override
    public boolean isShowProgressWithPageLoad() {
        // Progress display follows whether the address is an HTTP URL, as judged by
        // StringUtil.isHttpUrl.
        return StringUtil.isHttpUrl(url);
    }
}
