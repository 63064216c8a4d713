package com.zenbevel.snail.activity;

import android.app.Activity;

import com.briribex.activity.application.ApplicationBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.zenbevel.im.uikit.IMUIKit;
import com.zenbevel.snail.im.session.IMDemoLocationProvider;
import com.zenbevel.snail.im.session.extension.CustomAttachParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's application class. It keeps the screens that register with addActivity, so that a
 * logout can close them all at once.
 */
public class MyApplication extends ApplicationBase {

    private final List<Activity> activities = new ArrayList<Activity>();

    public static MyApplication getInstance() {
        return (MyApplication) ApplicationBase.getInstance();
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** Sets up the IM service and its kit (location provider, custom attachments); login comes later. */
    public void initNIM() {
        NIMClient.init(this, null, null);
        IMUIKit.init(this);
        IMUIKit.setLocationProvider(new IMDemoLocationProvider());
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
    }

    /** Finishes every registered screen and forgets them. */
    public void finishActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
