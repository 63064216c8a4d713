/*
 * Keeps process-wide static IM state: the logged-in account, set and cleared by callers, and one
 * notification config built on first use and shared by every caller. getContext hands out the
 * application instance, so it outlives any activity.
 */
package com.zenbevel.snail.im;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.MyApplication;
import com.zenbevel.snail.activity.init.InitActivity;

/**
 * IM 缓存：当前登录的 IM 账号和默认的消息提醒配置
 */
public class IMCache {

    private static String account;
    private static StatusBarNotificationConfig notificationConfig;

    public static Context getContext() {
        return MyApplication.getInstance();
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        IMCache.account = account;
    }

    public static void clear() {
        account = null;
    }

    /**
     * 默认提醒：响铃、振动，点击打开启动页（由它进入通知的会话）
     */
    public static StatusBarNotificationConfig getNotificationConfig() {
        // Built once and then reused, so changing a field on the returned object changes it for
        // every later caller.
        if (notificationConfig == null) {
            notificationConfig = new StatusBarNotificationConfig();
            notificationConfig.notificationEntrance = InitActivity.class;
            notificationConfig.notificationSmallIconId = R.drawable.ic_launcher;
        }
        return notificationConfig;
    }
}
