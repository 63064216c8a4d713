package com.briribex.common.localdata;

import android.content.Context;
import android.content.SharedPreferences;

import com.briribex.activity.application.ApplicationBase;

/**
 * The app's settings (SharedPreferences): text and int values by key, and the last user who
 * signed in with the password kept for each user name.
 */
public class AppConfigBase {

	private static final String KEY_LAST_USER = "lst_mmbid_kx";
	private static final String KEY_PWD = "pwd_";

	private static SharedPreferences prefs() {
		return ApplicationBase.getInstance().getSharedPreferences("app_config", Context.MODE_PRIVATE);
	}

	/** The text under key, or "" when there is none. */
	public static String get(String key) {
		return get(key, "");
	}

	public static String get(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public static int get(String key, int defValue) {
		return prefs().getInt(key, defValue);
	}

	public static void put(String key, String value) {
		prefs().edit().putString(key, value).commit();
	}

	public static void put(String key, int value) {
		prefs().edit().putInt(key, value).commit();
	}

	/** The user name of the last sign-in, "" after a logout or before any. */
	public static String getLastUserId() {
		return get(KEY_LAST_USER);
	}

	/** Makes userName the last user and keeps its password. */
	public static void putLastUser(String userName, String password) {
		prefs().edit().putString(KEY_LAST_USER, userName).putString(KEY_PWD + userName, password).commit();
	}

	public static String getPwdByUserName(String userName) {
		return get(KEY_PWD + userName);
	}
}
