/*
 * Manages the IM session through the NIM SDK: login, logout, and observers for online status and
 * custom notifications. loginOfIM turns the password into a token. On success it records the
 * account, saves the credentials, applies the notification settings and registers both observers
 * before reporting to the caller's callback. Custom notification content is parsed from JSON and
 * passed to IMCustomNotificationHelper. A status that will not auto-login triggers logoutOfNIM and
 * then a redirect to the login screen through isLogined.
 */
package com.zenbevel.snail.im;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.briribex.common.conn.JsonTools;
import com.briribex.common.log.LogUtil;
import com.briribex.common.util.StringUtil;
import com.briribex.common.util.ToastUtil;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.im.uikit.IMUIKit;
import com.zenbevel.im.uikit.LoginSyncDataStatusObserver;
import com.zenbevel.im.uikit.common.util.string.MD5;
import com.zenbevel.snail.activity.MyApplication;
import com.zenbevel.snail.activity.init.LoginActivity;
import com.zenbevel.snail.im.config.Preferences;
import com.zenbevel.snail.im.config.UserPreferences;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.Map;

/**
 * 会话管理
 */
public class IMSessionUtil {

    public final static String IM_KEFU_ACC = "IM_SERVICE_ACCOUNT_PLACEHOLDER";



    /**
     * Lazy singleton. The observers and the pending login request live on this single instance.
     */
    public static IMSessionUtil getInstance() {
        if (instance == null){
            instance = new IMSessionUtil();
        }
        return instance;
    }


    /**
     * Reads the NIM app key from the manifest meta-data. If the metaData bundle is missing, the
     * resulting NullPointerException is caught and null is returned.
     */
    private static String readAppKey(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                return appInfo.metaData.getString("com.netease.nim.appKey");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String tokenFromPassword(String password) {
        String appKey = readAppKey(MyApplication.getInstance().getApplicationContext());
        // Only for these two app keys is the password hashed with MD5. For any other key,
        // including null, the password is sent unchanged.
        boolean isDemo = "DEMO_APP_KEY_PLACEHOLDER_1".equals(appKey)
                || "DEMO_APP_KEY_PLACEHOLDER_2".equals(appKey);

        return isDemo ? MD5.getStringMD5(password) : password;
    }

    /**
     *  IM连接,
     *  只有连接成功后，IM的能力这些才能使用
     * @param account
     * @param token
     */
    public void loginOfIM(final Context context,final String account, final String token,final RequestCallback requestCallback){
        // The future is kept in loginRequest until one of the callbacks clears it. The raw token,
        // not the converted one, is what gets saved on success.
        loginRequest = IMUIKit.doLogin(new LoginInfo(account, tokenFromPassword(token)),
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        // Every outcome first clears the pending request, so a finished login
                        // never leaves a stale future behind.
                        onLoginDone();
                        // The account is cached before the observers are registered. The kick-off
                        // observer checks IMCache.getAccount() and ignores status changes while it
                        // is empty.
                        IMCache.setAccount(account);
                        saveLoginInfo(account, token);



                        // 初始化消息提醒
                        initNotificationConfig();

                        registerObservers(context, true);

                        //注册自定义通知观察者
                        registerCustomNotificationObservers(context,true);

                        // The caller's callback is optional and runs only after all session setup
                        // is done.
                        if (requestCallback!=null){
                            requestCallback.onSuccess(param);
                        }

                    }

                    @Override
                    public void onFailed(int code) {
                        onLoginDone();

                        if (requestCallback!=null){
                            requestCallback.onFailed(code);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        onLoginDone();
                        if (requestCallback!=null){
                            requestCallback.onException(exception);
                        }
                    }
                });

    }


    /**
     * 注册用户在线状态观察者，监听用户在其他地方登录的情况，被踢
     */
    public void registerObservers(Context context, boolean register) {
        // The observer is created once and reused. Passing register=false therefore removes the
        // same instance that was added.
        if (onlineStatusObserver == null) {
            onlineStatusObserver = new Observer<StatusCode>() {

            @Override
            public void onEvent(StatusCode code) {
                // Reacts only to status codes that will not reconnect on their own, and only while
                // an account is cached. This keeps repeated events after logout from showing the
                // toast again.
                if (code.wontAutoLogin() && !StringUtil.isEmpty(IMCache.getAccount())) {
                    ToastUtil.showToast(MyApplication.getInstance().getApplicationContext(), "您的账号已在其他地方登录");
                    logoutOfNIM();

                    // The return value is ignored. The call is made for its redirect to
                    // LoginActivity when no stored user id remains.
                    IMSessionUtil.isLogined();

                }
            }
            };
        }
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);
    }

    /**
     * 注册 自定义通知 观察者
     *
     */
    public  void registerCustomNotificationObservers(Context context,boolean isRegister){
        if (customNotificationObserver == null) {
            customNotificationObserver = new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification message) {
                LogUtil.d("customnotification","message:" + message);

                // Empty content is skipped. Otherwise the content must be JSON that JsonTools can
                // turn into a map for the helper.
                if (!StringUtil.isEmpty(message.getContent())){
                    Map<Object,Object> mapData = JsonTools.getBeanMapObject(message.getContent());
                    IMCustomNotificationHelper.onNotification(mapData);
                }

            }
            };
        }
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, isRegister);
    }


    /**
     * IM 退出
     */
    public void logoutOfNIM() {
        // 清理缓存&注销监听&清除状态
        IMUIKit.clearCache();
        IMCache.clear();
        // Blank credentials overwrite the saved account and token, so no user is remembered after
        // logout.
        saveLoginInfo("", "");
        LoginSyncDataStatusObserver.getInstance().reset();
        // Both observers are removed using the same instances that were registered during login.
        registerObservers(MyApplication.getInstance().getApplicationContext(), false);
        registerCustomNotificationObservers(MyApplication.getInstance().getApplicationContext(), false);
        NIMClient.toggleNotification(false);

        // Clears the app-side user keys in KxAppConfig alongside the IM state.
        KxAppConfig.put("lst_mmbid_kx","");
        KxAppConfig.put("lst_member_kx","");
        KxAppConfig.put("currUserId_kx","");
        KxAppConfig.put("token","");
        KxAppConfig.put("luck_code", "");
        KxAppConfig.put("app_level", "");

    }


    /**
     * 初始化消息提醒配置
     */
    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // With no saved status bar config, the default from IMCache is used and then saved, so
        // later logins read it from UserPreferences.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = IMCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    private static IMSessionUtil instance;

    /**
     * Holds the in-flight login future. It is set by loginOfIM and reset to null by onLoginDone.
     */
    private AbortableFuture<LoginInfo> loginRequest;
    // 注册过的观察者，注销时须传同一实例
    private Observer<StatusCode> onlineStatusObserver;
    private Observer<CustomNotification> customNotificationObserver;

    // 记录登录用户的帐号
    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }
    private void onLoginDone() {
        loginRequest = null;
    }

    /**
     * 是否有登录，登录状态判断
     */
    public static boolean isHasLogin(){
        // Any non-empty stored user id counts as logged in. The empty string means logged out.
        String userId = KxAppConfig.getLastUserId();
        if (userId.equals("")){
            return false;
        }else{
            return true;
        }
    }


    public static boolean isLogined(){

        boolean isLogined = false;

        // With no stored user, the code opens LoginActivity in a new task, which Android requires
        // when starting an activity from a non-Activity context, and returns false.
        if (!isHasLogin()){
            //如果没登录，直接开始跳转
            Intent intent = new Intent(IMCache.getContext() , LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IMCache.getContext().startActivity(intent);

            MyApplication.getInstance().finishActivity();
        }else{
            isLogined = true;
        }

        return  isLogined;

    }
}
