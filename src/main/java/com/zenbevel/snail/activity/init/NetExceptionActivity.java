/*
 * Retry screen shown for network problems, with two actions: opening the system wireless settings,
 * and trying the login again. The retry first checks connectivity, then requests the welcome ads
 * and sends a login for the last stored user id. The password comes from the cached member JSON if
 * present, otherwise from KxAppConfig's stored password for that id. DealData saves the login
 * reply and opens MainActivity, and passes the ad list to setAdvList.
 */
package com.zenbevel.snail.activity.init;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briribex.activity.application.ApplicationBase;
import com.briribex.common.conn.Response;
import com.briribex.common.multicard.StorageUtil;
import com.briribex.common.util.NetworkUtil;
import com.briribex.common.util.StringUtil;
import com.briribex.common.util.ToastUtil;
import com.briribex.data.localdata.KxAppConfig;
import com.briribex.data.localdata.KxAppConfigBase;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.BaseActivity;
import com.zenbevel.snail.activity.MainActivity;
import com.zenbevel.snail.data.ZenbeVelRequestData;
import com.zenbevel.snail.data.bean.AppAdvBean;

import java.util.List;

import org.briribex.appservice.domain.request.LoginUserRq;
import org.briribex.appservice.domain.response.LoginUserRsp;
import org.briribex.appservice.protocol.IService;
import org.briribex.appservice.protocol.IUserOperatePro;

/**
 * 网络遇到问题界面
 *
 */
public class NetExceptionActivity extends BaseActivity {
    private TextView netsetbtn;
    private Button loginbtn;


    @Override
    public int getLayoutId() {
        return R.layout.activity_netexcetion;
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        netsetbtn = (TextView) findViewById(R.id.netset);
        loginbtn = (Button) findViewById(R.id.login);
        netsetbtn.setOnClickListener(onClick);
        loginbtn.setOnClickListener(onClick);
    }

    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.netset:

                    Intent intent = null;
                    // 判断手机系统的版本  即API大于10 就是3.0或以上版本
                    if (Build.VERSION.SDK_INT > 10) {
                        intent = new Intent(
                                android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        // On API 10 and below the wireless settings screen is opened by its
                        // explicit component name; newer versions use the Settings action.
                        intent = new Intent();
                        intent.setClassName(
                                "com.android.settings",
                                "com.android.settings.WirelessSettings");
                    }
                    startActivity(intent);
                    break;
                case R.id.login:
                    // Offline retries stop here with a toast, so neither request is sent.
                    if (!NetworkUtil.isNetworkConnected(NetExceptionActivity.this)) {
                        ToastUtil.showLongToast(NetExceptionActivity.this,
                                "网络连接出错，请检查网络是否正常");
                        return;
                    }
                    // The ad and login requests go out back to back, and DealData tells the
                    // replies apart by command id, so their order of arrival does not matter.
                    getWebcomeAdv();
                    LoginUserRsp bean = getLoginInfo();
                    // Uses the password from the cached member data when it parses; otherwise
                    // falls back to the stored password for the last user id.
                    sendLoginMsg(KxAppConfig.getLastUserId(), bean != null ? bean.getPassword() : KxAppConfig.getPwdByUserName(KxAppConfig.getLastUserId()));
                    break;
            }
        }
    };

    @Override
    protected void DealDataError(String strMsg) {
        // Does not call super, so every failure shows the same network message whatever strMsg
        // holds.
        ToastUtil.showLongToast(this, "网络连接出错，请检查网络是否正常");
    }

    private LoginUserRsp getLoginInfo() {
        LoginUserRsp bean = null;
        // A missing or empty value yields null; malformed JSON makes fastjson throw instead.
        String strData = KxAppConfigBase.get("lst_member_kx");
        if (!StringUtil.isEmpty(strData)) {
            bean = JSON.parseObject(strData, LoginUserRsp.class);
        }
        return bean;
    }

    /**
     * @param phone    登录手机号
     * @param password 密码
     *
     */
    private void sendLoginMsg(String phone, String password) {
        LoginUserRq req = new LoginUserRq();
        req.setImei(StorageUtil.readMobileInfoWithKey(
                ApplicationBase.getInstance().getApplicationContext(), "imei"));
        req.setKxcode(phone);
        // Device info is brand and model joined by a hyphen; brand "A" with model "B" gives "A-B".
        req.setMobinfo(StorageUtil.readMobileInfoWithKey(
                ApplicationBase.getInstance().getApplicationContext(), "brand")  + "-" + StorageUtil.readMobileInfoWithKey(
                ApplicationBase.getInstance().getApplicationContext(),"model"));
        req.setPassword(password);

        ZenbeVelRequestData data = new ZenbeVelRequestData();
        data.setService(IService.CMD_USER_OPERATE);
        data.setCommand(IUserOperatePro.CMD_OPERATE_LOGIN);
        data.setData(req.toString());
        sendZenbeVelData(data, false);
    }


    @Override
    public String setTitle() {
        return "易算宝";
    }

    @Override
    public void DealData(Response response) {
        switch (response.getService()) {
            case IService.CMD_USER_OPERATE:
                switch (response.getCommandID()) {
                    case IUserOperatePro.CMD_OPERATE_LOGIN:
                        LoginUserRsp bean = response.getObjectWhitKey("body", LoginUserRsp.class);
                        if (bean != null) {
                            // The last-user pair is rewritten with the password already stored
                            // locally, while lst_member_kx is replaced by the fresh reply, which
                            // the next retry reads first.
                            KxAppConfig.put("lst_mmbid_kx", KxAppConfig.getLastUserId());
                            KxAppConfig.putLastUser(KxAppConfig.getLastUserId(), KxAppConfig.getPwdByUserName(KxAppConfig.getLastUserId()));
                            KxAppConfig.put("lst_member_kx", bean.toString());
                            KxAppConfig.put("currUserId_kx", bean.getUserid());
                            ApplicationBase.getInstance().login(KxAppConfig.getLastUserId());
                            goMain();

                        }
                        break;
                    case IUserOperatePro.CMD_APPHOME_ADVS:
                        // The body is a JSON string whose "ecdics" field holds the ad array; a
                        // null list is not passed to setAdvList.
                        String str = response.getObjectWhitKey("body", String.class);
                        JSONObject json = JSONObject.parseObject(str);
                        List<AppAdvBean> li = JSONArray.parseArray(json.getString("ecdics"), AppAdvBean.class);
                        if (li != null) {
                            setAdvList(li);
                        }
                        break;
                }
                break;
        }
    }

    private void goMain() {
        Intent login = new Intent(NetExceptionActivity.this, MainActivity.class);
        startActivity(login);
        // onFinish closes this screen once MainActivity has been started.
        onFinish();
    }

    /**
     * 获取广告列表
     */
    private void getWebcomeAdv() {
        // The ad request carries no payload, only the service and command ids.
        ZenbeVelRequestData data = new ZenbeVelRequestData();
        data.setService(IService.CMD_USER_OPERATE);
        data.setCommand(IUserOperatePro.CMD_APPHOME_ADVS);
        sendZenbeVelData(data, false);
    }
}
