/*
 * Writes IM login values into the private SharedPreferences file named "im". UserPreferences in
 * the same package reads and writes that same file through the package-private
 * getSharedPreferences.
 */
package com.zenbevel.snail.im.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbevel.snail.activity.MyApplication;

/**
 * IM 登录信息的本地存储
 */
public class Preferences {
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    private static void saveString(String key, String value) {
        // commit() writes synchronously on the calling thread, and its boolean result is ignored.
        getSharedPreferences().edit().putString(key, value).commit();
    }

    static SharedPreferences getSharedPreferences() {
        return MyApplication.getInstance().getSharedPreferences("im", Context.MODE_PRIVATE);
    }
}
