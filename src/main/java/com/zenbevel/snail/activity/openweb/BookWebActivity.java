/*
 * Opens a book page on the project site: the "ec_url" extra is combined with the book viewer
 * address, and the stored userid and token are then added as parameters.
 */
package com.zenbevel.snail.activity.openweb;

import android.content.Context;
import android.os.Bundle;

import com.briribex.common.util.StringUtil;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.activity.WebBaseActivity;

import java.util.HashMap;
import java.util.Map;

public class BookWebActivity extends WebBaseActivity {
    private String userid;
    private String token;
    private Map<String,String> parammap;
    private String urlNow;

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        super.onCreate(context, savedInstanceState);
        userid = KxAppConfig.get("currUserId_kx");
        token=KxAppConfig.get("token");
        parammap=new HashMap<>();
        parammap.put("userid",userid);
        parammap.put("token",token);
        urlNow=getIntent().getStringExtra("ec_url");
        // URL_READ_BOOK_LIST ends in "bookid=", and joinLocalUrl combines it with the extra before
        // the user parameters are added.
        urlNow= StringUtil.joinLocalUrl(CalcProjectUtil.URL_READ_BOOK_LIST,urlNow);
        urlNow=StringUtil.joinUrlParam(urlNow, parammap);
        ecWebView.loadUrl(urlNow);
    }

    @Override
    public boolean isShowProgressWithPageLoad() {
        return true;
    }


}
