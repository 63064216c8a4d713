/*
 * Shows the page named by the "ec_url" intent extra, and routes the user onward when they leave it
 * by the title back button, or by the back key once the web view has no page to go back to. The
 * route goes to the guide screen, then the register screen, then an automatic login with stored
 * credentials, or else the login screen. A login reply that carries a body is stored in
 * KxAppConfig, the application is told of the login, and getUpdateUrl is called. The overridden
 * goToMain and cancleUpdate callbacks then open MainActivity, except on logout. A request error
 * shows its message and opens the login screen.
 */
package com.zenbevel.snail.activity.openweb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.briribex.activity.application.ApplicationBase;
import com.briribex.common.conn.Response;
import com.briribex.common.multicard.StorageUtil;
import com.briribex.common.util.NetworkUtil;
import com.briribex.common.util.StringUtil;
import com.briribex.common.util.ToastUtil;
import com.briribex.data.localdata.KxAppConfig;
import com.briribex.data.localdata.KxAppConfigBase;
import com.zenbevel.snail.activity.MainActivity;
import com.zenbevel.snail.activity.WebBaseActivity;
import com.zenbevel.snail.activity.init.GuideActivity;
import com.zenbevel.snail.activity.init.LoginActivity;
import com.zenbevel.snail.activity.init.NetExceptionActivity;
import com.zenbevel.snail.activity.init.RegisterActivity;
import com.zenbevel.snail.data.ZenbeVelRequestData;
import com.zenbevel.snail.utils.EcAppConfig;

import org.briribex.appservice.domain.request.LoginUserRq;
import org.briribex.appservice.domain.response.LoginUserRsp;
import org.briribex.appservice.protocol.IService;
import org.briribex.appservice.protocol.IUserOperatePro;

public class AppAdvWebActivity extends WebBaseActivity
{
    /**
     * Address loaded at creation, taken straight from the intent extra.
     */
    private String urlNow;
    /**
     * Config key checked second by dealChange: a negative value, or the default -1 when it is
     * unset, sends the user to RegisterActivity.
     */
    private static final String SHOWLUNCHER = "showluncher";
    @Override
    public boolean isShowProgressWithPageLoad()
    {
        return true;
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState)
    {
        super.onCreate(context, savedInstanceState);
        urlNow=getIntent().getStringExtra("ec_url");
        ecWebView.loadUrl(urlNow);
        // The title back button takes the same route as the back key on the first page, so both
        // exits behave alike.
        btnTitleBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dealChange();

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean bRet=false;
        // Back is consumed here only when the web view has no history; otherwise the base class
        // handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!ecWebView.canGoBack()) {//处理第一次登陆进入guide界面和登陆界面
                dealChange();
                bRet=true;
            }else{
                bRet=super.onKeyDown(keyCode, event);
            }
        } else {
            bRet=super.onKeyDown(keyCode, event);
        }
        return bRet;
    }
    /**
     * Checks run in a fixed order, and the first match wins. For example, with
     * "key_guideluncher_kx" stored as 1 and "showluncher" unset (-1 < 0), RegisterActivity opens
     * even if a last user exists.
     */
    private void dealChange(){
        if (KxAppConfig.get("key_guideluncher_kx", -1) < 0) {
            goGuide();
        } else if (KxAppConfig.get(SHOWLUNCHER, -1) < 0) {
            goLuncher();
        } else {
            // An empty last user id means no earlier login, so the login screen is shown instead
            // of an automatic login.
            if (!KxAppConfig.getLastUserId().equals("")) {
                onSendLogin();
            } else {
                goLogin();
            }
        }
    }


    private void onSendLogin()
    {
        // Without a connection the network error screen opens and this activity finishes, so no
        // request is sent.
        if(NetworkUtil.isNetworkConnected(this))
        {
            showProgress(null);
            LoginUserRsp bean= getLoginInfo();

            // The password from the cached member record is used when that record parses;
            // otherwise the password stored for the last user id is used.
            sendLoginMsg(KxAppConfig.getLastUserId(), bean != null ? bean.getPassword() : KxAppConfig.getPwdByUserName(KxAppConfig.getLastUserId()));
        }
        else
        {
            Intent netset = new Intent(this, NetExceptionActivity.class);
            startActivity(netset);
            finish();
        }
    }

    /**
     * Builds the login request from the user code, the password and device details; the reply is
     * matched in DealData by the same service and command ids.
     */
    private void sendLoginMsg(String phone, String pwd)
    {
        LoginUserRq LoginRQ = new LoginUserRq();
        LoginRQ.setImei(StorageUtil.readMobileInfoWithKey(ApplicationBase.getInstance().getApplicationContext(), "imei"));
        LoginRQ.setKxcode(phone);
        // Device text is brand and model joined by a dash, e.g. "acme" and "m1" give "acme-m1".
        LoginRQ.setMobinfo(StorageUtil.readMobileInfoWithKey(ApplicationBase.getInstance().getApplicationContext(), "brand") + "-" +
                StorageUtil.readMobileInfoWithKey(ApplicationBase.getInstance().getApplicationContext(), "model"));
        LoginRQ.setPassword(pwd);
        ZenbeVelRequestData data = new ZenbeVelRequestData();
        data.setService(IService.CMD_USER_OPERATE);
        data.setCommand(IUserOperatePro.CMD_OPERATE_LOGIN);
        data.setData(LoginRQ.toString());
        sendZenbeVelData(data, false);
    }

    /**
     * Returns null when "lst_member_kx" is empty; otherwise the stored JSON is parsed into a
     * LoginUserRsp.
     */
    private LoginUserRsp getLoginInfo() {
        String strData= KxAppConfigBase.get("lst_member_kx");

        LoginUserRsp bean=null;
        if(!StringUtil.isEmpty(strData))
        {
            bean= JSON.parseObject(strData,LoginUserRsp.class);
        }
        return bean;
    }

    /**
     * Each go method starts its target screen and then calls onFinish on this one.
     */
    private void goMain() {
        Intent login = new Intent(this, MainActivity.class);
        startActivity(login);
        onFinish();
    }

    private void goLogin(){
        Intent login=new Intent(this, LoginActivity.class);
        startActivity(login);
        onFinish();
    }
    private void goGuide(){
        Intent guide=new Intent(this, GuideActivity.class);
        startActivity(guide);
        onFinish();
    }
    private void goLuncher() {
        Intent gos=new Intent(this,RegisterActivity.class);
        startActivity(gos);
        onFinish();
    }




    @Override
    public void DealData(Response response)
    {
        // The base class handles the response first; only the login reply of the user-operate
        // service is handled here.
        super.DealData(response);
        {
            switch(response.getService())
            {
                case IService.CMD_USER_OPERATE:
                    switch(response.getCommandID())
                    {
                        case IUserOperatePro.CMD_OPERATE_LOGIN:
                        {
                            LoginUserRsp bean=response.getObjectWhitKey("body", LoginUserRsp.class);

                            // A reply without a body stores nothing and navigates nowhere from
                            // here.
                            if(bean!=null) {
                                // The "currUserId_kx" and "token" values stored below are what the
                                // other web screens read to add userid and token to their
                                // addresses.
                                KxAppConfig.put("lst_mmbid_kx", KxAppConfig.getLastUserId());
                                KxAppConfig.putLastUser(EcAppConfig.getLastUserId(), KxAppConfig.getPwdByUserName(KxAppConfig.getLastUserId()));
                                KxAppConfig.put("lst_member_kx", bean.toString());
                                KxAppConfig.put("currUserId_kx", bean.getUserid());
                                KxAppConfig.put("token", bean.getToken());
                                KxAppConfig.put("luck_code", bean.getLuckycode());
                                KxAppConfig.put("app_level", bean.getApplevel());
                                ApplicationBase.getInstance().login(KxAppConfig.getLastUserId());
                                // Navigation continues through the goToMain or cancleUpdate
                                // overrides below.
                                getUpdateUrl();
                            }
                            break;
                        }
                    }
                    break;

            }
        }
    }

    @Override
    protected void goToMain() {
        super.goToMain();
        goMain();
    }

    @Override
    protected void cancleUpdate(boolean islogout) {
        super.cancleUpdate(islogout);

        if(islogout)
            onFinish();
        else
            goMain();
    }

    @Override
    protected void DealDataError(String strMsg) {
        super.DealDataError(strMsg);
        ToastUtil.showLongToast(this,strMsg);
        goLogin();
    }



}
