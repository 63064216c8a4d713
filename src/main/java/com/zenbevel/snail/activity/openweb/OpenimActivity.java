/*
 * Loads the address head of the "open_msg_online" link from ConfigUtil, with no user parameters,
 * and shows no progress while it loads.
 */
package com.zenbevel.snail.activity.openweb;

import android.content.Context;
import android.os.Bundle;

import com.zenbevel.snail.utils.xml.ConfigUtil;
import com.briribex.data.cfg.Server;
import com.zenbevel.snail.activity.WebBaseActivity;

public class OpenimActivity extends WebBaseActivity {
    private String urlNow;

    @Override
    public boolean isShowProgressWithPageLoad() {
        return false;
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        super.onCreate(context, savedInstanceState);
        Server server= ConfigUtil.newInstance(this).getLinkByType("open_msg_online");
        // Only the head of the configured address is loaded; no path or query is added.
        urlNow=server.getUrlhead();
        ecWebView.loadUrl(urlNow);
    }

}
