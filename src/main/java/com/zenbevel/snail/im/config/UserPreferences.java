/*
 * Stores the user's IM notification settings in the shared "im" preferences file. The toggle
 * defaults to on when never saved. The status-bar config is round-tripped as a small JSON object
 * with ring, vibrate, icon and entrance keys: setStatusConfig writes that JSON and getStatusConfig
 * parses it back.
 */
package com.zenbevel.snail.im.config;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 用户的 IM 设置：消息提醒开关和状态栏提醒配置
 */
public class UserPreferences {
    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";
    private static final String KEY_STATUS_BAR_CONFIG = "status_bar_config";

    public static boolean getNotificationToggle() {
        return Preferences.getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    /**
     * @return 保存的配置，没有时为 null
     */
    @SuppressWarnings("unchecked")
    public static StatusBarNotificationConfig getStatusConfig() {
        String text = Preferences.getSharedPreferences().getString(KEY_STATUS_BAR_CONFIG, null);
        if (text == null) {
            return null;
        }
        JSONObject json = JSON.parseObject(text);
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // getBooleanValue and getIntValue give false and 0 for a missing key, so partial JSON
        // still yields a config.
        config.ring = json.getBooleanValue("ring");
        config.vibrate = json.getBooleanValue("vibrate");
        config.notificationSmallIconId = json.getIntValue("icon");
        try {
            // entrance holds a class name; a missing key or an unknown class throws, and the catch
            // leaves notificationEntrance null.
            config.notificationEntrance = (Class<? extends Activity>) Class.forName(json.getString("entrance"));
        } catch (Exception e) {
            // 没有保存打开的界面
        }
        return config;
    }

    /**
     * config must not be null, since its fields are read straight away.
     */
    public static void setStatusConfig(StatusBarNotificationConfig config) {
        JSONObject json = new JSONObject();
        json.put("ring", config.ring);
        json.put("vibrate", config.vibrate);
        json.put("icon", config.notificationSmallIconId);
        // The entrance key is written only when an entrance is set; this is the missing-key case
        // that getStatusConfig's catch covers.
        if (config.notificationEntrance != null) {
            json.put("entrance", config.notificationEntrance.getName());
        }
        Preferences.getSharedPreferences().edit().putString(KEY_STATUS_BAR_CONFIG, json.toJSONString()).commit();
    }
}
