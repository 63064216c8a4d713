/*
 * Turns a custom notification payload map into an EcNotice and hands it to IMNoticeManager for
 * display. A payload without a type is dropped. The type "url" switches the tap target to
 * OpenWebActivity and passes the address stored under the "url" key.
 */
package com.zenbevel.snail.im;

import com.briribex.common.notification.EcNotice;
import com.briribex.common.util.StringUtil;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.MainActivity;
import com.zenbevel.snail.ecwebview.OpenWebActivity;

import java.util.Map;

/**
 * 将自定义通知数据（type、title、iconurl）转换为状态栏通知。
 * type 为 "url" 时，以 type 的值为键取出地址，点击通知后打开网页。
 */

public class IMCustomNotificationHelper {
    
    public static void onNotification(Map<Object, Object> notifyData) {
        
        // A null map is ignored silently. The keys are read as Strings, so a non-String value
        // under "type", "title" or "iconurl" throws ClassCastException.
        if (notifyData != null) {
            String type = (String) notifyData.get("type");
            // A type is required for any notification to be shown, even though only "url" changes
            // the behaviour below.
            if(StringUtil.isEmpty(type))
                return;
            String title = (String) notifyData.get("title");
            String iconurl = (String) notifyData.get("iconurl");
            EcNotice ecNotice = new EcNotice();
            ecNotice.setTickerText(title);
            ecNotice.setTitleName(title);
            ecNotice.setUserId(IMCache.getAccount());
            ecNotice.setbSound(true);
            ecNotice.setMsgContent("查看详情");
            ecNotice.setMsgnotifyClass(MainActivity.class);
            if(!StringUtil.isEmpty(iconurl))
                ecNotice.setIconUrl(iconurl);
            else
                ecNotice.setIconid(R.drawable.ic_launcher);
            
            // The address is looked up under the key equal to the type itself, which is "url"
            // here. It is passed on under the tag "ec_url", which IMNoticeManager uses as the
            // Intent extra name.
            if(type.equals("url")){
            	ecNotice.setNotifyParamTag("ec_url");//目前notification固定变量
            	ecNotice.setNotifyParamValue((String)notifyData.get(type));
            	ecNotice.setMsgnotifyClass(OpenWebActivity.class);
            }
            IMNoticeManager.newInstance(IMCache.getContext()).notice(ecNotice);
            
        }
        
        
    }
    
}
