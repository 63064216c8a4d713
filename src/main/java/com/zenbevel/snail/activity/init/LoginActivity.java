/*
 * Phone-number sign-in screen that registers the user with an SMS dynamic code rather than a typed
 * password. Submitting sends a register request over one of two protocols, chosen by
 * VersionUtil.isFregataLogin(). The reply comes back to DealFregata or DealData, which store the
 * returned user data in KxAppConfig, log the application in and call getUpdateUrl; MainActivity is
 * opened only from goToMain or cancleUpdate. The send-code button requests a code and runs a
 * 60-second countdown that DealDataError resets. An SmsObserver registered in initView hands
 * message text to mhand, which fills the code field; onDestroy unregisters it.
 */
package com.zenbevel.snail.activity.init;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.briribex.activity.application.ApplicationBase;
import com.briribex.common.conn.Request;
import com.briribex.common.conn.Response;
import com.briribex.common.util.MD5Util;
import com.briribex.common.util.PhoneUtil;
import com.briribex.common.util.StringUtil;
import com.briribex.common.util.ToastUtil;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.BaseActivity;
import com.zenbevel.snail.activity.MainActivity;
import com.zenbevel.snail.data.ZenbeVelRequestData;
import com.zenbevel.snail.data.RequestData;
import com.zenbevel.snail.data.bean.UserInfoBean;
import com.zenbevel.snail.im.IMSessionUtil;
import com.zenbevel.snail.utils.SmsObserver;
import com.zenbevel.snail.utils.VersionUtil;

import org.briribex.appservice.domain.request.GetValidCodeRq;
import org.briribex.appservice.domain.request.RegisterUserRq;
import org.briribex.appservice.domain.response.LoginUserRsp;

import java.util.UUID;
import org.briribex.appservice.protocol.IService;
import org.briribex.appservice.protocol.IUserOperatePro;
import com.zenbevel.snail.conn.Command;

/**
 * 登陆或者注册页面
 *
 */
public class LoginActivity extends BaseActivity {
    /**
     * Holds the SMS dynamic code, not a password: the submit handler reads it as the validation
     * code.
     */
    private EditText pwdEdit;
    private EditText userEdit;
    private Button submitlogin;
    private TextView registerText;
    private ImageView line1;
    private ImageView line2;
    private TextView sendCode;
    /**
     * Stays null until the first send-code click and is replaced on each click; it is started only
     * when the server confirms the code request.
     */
    private MyCountDownTimer mc;
    private String intentId;
    private SmsObserver smsObserver;

    /**
     * Config key set to 1 after every successful registration reply.
     */
    private final static String SHOWLUNCHER = "showluncher";


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        line1 = (ImageView) findViewById(R.id.login_line1);
        line2 = (ImageView) findViewById(R.id.login_line2);
        userEdit = (EditText) findViewById(R.id.login_username_edit);
        // line1 and line2 are the underlines of the two fields; focusing one field highlights its
        // line and resets the other's, and losing focus resets its own.
        userEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    line1.setImageResource(R.drawable.login_line_press);
                    line2.setImageResource(R.drawable.login_line_nor);
                } else {
                    line1.setImageResource(R.drawable.login_line_nor);
                }
            }
        });
        pwdEdit = (EditText) findViewById(R.id.login_userpwd_edit);
        pwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    line2.setImageResource(R.drawable.login_line_press);
                    line1.setImageResource(R.drawable.login_line_nor);
                } else {
                    line2.setImageResource(R.drawable.login_line_nor);
                }
            }
        });
        submitlogin = (Button) findViewById(R.id.submit);
        registerText = (TextView) findViewById(R.id.login_register_text);
        sendCode = (TextView) findViewById(R.id.sendcode);
        sendCode.setOnClickListener(onClick);
        submitlogin.setOnClickListener(onClick);
        registerText.setOnClickListener(onClick);

        // Prefills the last phone number used, so a returning user only needs a new code; an empty
        // value leaves the field blank.
        String userid= KxAppConfig.getLastUserId();
        if(!StringUtil.isEmpty(userid)){
            userEdit.setText(userid);
        }


        btnTitleRight.setVisibility(View.GONE);
        btnTitleBack.setVisibility(View.GONE);
        // notifyForDescendants is true, so changes anywhere under SMS_URI are reported; the
        // instance is kept in smsObserver so onDestroy can unregister the same object.
        getContentResolver().registerContentObserver(SmsObserver.SMS_URI, true, smsObserver = new SmsObserver(this, mhand));
    }

    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.submit:
                    String phone = userEdit.getText().toString();
                    String code = pwdEdit.getText().toString();
                    // each new account gets a password of its own
                    String strPwd = UUID.randomUUID().toString();
                    // Validation runs in order: empty phone, then phone format, then empty code.
                    // Each failure shows a toast and returns before any request is built.
                    if (StringUtil.isEmpty(phone)) {
                        ToastUtil.showToast(LoginActivity.this, "手机号不能为空");
                        return;
                    }
                    if (!PhoneUtil.isMobile(phone)) {
                        ToastUtil.showToast(LoginActivity.this, "请输入有效的手机号码");
                        return;
                    }
                    if (StringUtil.isEmpty(code)) {
                        ToastUtil.showToast(LoginActivity.this, "动态码不能为空");
                        return;
                    }
                    // Both branches send the MD5 of the random UUID, not the UUID itself; the
                    // password stored afterwards is the one the server returns.
                    if (VersionUtil.isFregataLogin()) {
                        Request request = RequestData.getRequestByRegister(phone,
                                MD5Util.MD5(strPwd), code);
                        sendData(request);
                    } else {
                        String pwd = MD5Util.MD5(strPwd);

                        RegisterUserRq register = new RegisterUserRq();
                        register.setMobile(phone);
                        register.setUserpwd(pwd);
                        register.setValidcode(code);
                        ZenbeVelRequestData data = new ZenbeVelRequestData();
                        data.setService(IService.CMD_USER_OPERATE);
                        data.setCommand(IUserOperatePro.CMD_USER_REGISTER);
                        data.setData(register.toString());
                        sendZenbeVelData(data, false);
                    }

                    break;
                case R.id.sendcode:

                    String phonestr = userEdit.getText().toString();
                    if (!PhoneUtil.isMobile(phonestr)) {
                        ToastUtil.showToast(LoginActivity.this, "请输入有效的手机号码");
                        return;
                    }
                    // 60000 * 1 ms with 1000 ms ticks gives 60 one-second ticks. The timer is only
                    // created here, and the button is disabled at once so repeated taps send no
                    // duplicate requests while the reply is pending.
                    mc = new MyCountDownTimer(60000 * 1, 1000);
                    sendCode.setClickable(false);
                    GetValidCodeRq re = new GetValidCodeRq();
                    re.setMobile(phonestr);
                    re.setMethod(1);
                    ZenbeVelRequestData datas = new ZenbeVelRequestData();
                    datas.setService(IService.CMD_USER_OPERATE);
                    datas.setCommand(IUserOperatePro.CMD_GET_VALIDCODE);
                    datas.setData(re.toString());
                    sendZenbeVelData(datas, false);
                    // Moving focus to the code field also switches the underline highlight through
                    // the focus listeners.
                    pwdEdit.requestFocus();
                    break;
                case R.id.login_register_text:
                    Intent res = new Intent(LoginActivity.this, RegisterActivity.class);
                    startActivity(res);
                    // Finishing here keeps the back button from returning to this screen after
                    // leaving for registration.
                    LoginActivity.this.finish();
                    break;
            }
        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so the
     * observer's messages update the field on the UI thread; msg.obj must be a String or the cast
     * throws.
     */
    private Handler mhand = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String ms = (String) msg.obj;
            pwdEdit.setText(ms);
        }
    };

    @Override
    protected void DealDataError(String strMsg) {
        super.DealDataError(strMsg);
        ToastUtil.showLongToast(this, strMsg);
        // Any failed request cancels a running countdown and re-enables the button; mc is null if
        // no code was requested yet.
        if (mc != null) {
            mc.cancel();
        }
        sendCode.setClickable(true);
        sendCode.setText(getResources().getString(R.string.sencode_text));
    }

    /**
     * 验证码倒计时
     */
    class MyCountDownTimer extends CountDownTimer {
        /**
         * param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: 59999 ms left shows "(59)", and 1500 ms shows "(1)".
            sendCode.setText(getResources().getString(R.string.resend_text) + "("
                    + (millisUntilFinished / 1000) + ")");
        }

        @Override
        public void onFinish() {
            sendCode.setClickable(true);
            sendCode.setText(getResources().getString(R.string.sencode_text));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ContentResolver resolver = getContentResolver();
        resolver.unregisterContentObserver(smsObserver);
        // Cancelling stops further ticks from touching this activity's views after it is
        // destroyed.
        if (mc != null) {
            mc.cancel();
        }
    }

    @Override
    public String setTitle() {
        return "登录";
    }

    @Override
    public void DealFregata(Response response) {
        super.DealFregata(response);
        // Only COMMAND_REGISTER is handled; the user is read from the "data" key, and a null bean
        // leaves the screen unchanged.
        switch (response.getCommandID()) {
            case Command.COMMAND_REGISTER:
                UserInfoBean userInfoBean = response
                        .getObjectWhitKey("data", UserInfoBean.class);
                if (userInfoBean != null) {

                    // Stores the typed phone as the last member id, the phone with the
                    // server-issued password, the whole user string, user id, token and luck code,
                    // before the application login call below.
                    KxAppConfig.put("lst_mmbid_kx", userEdit.getText().toString());
                    KxAppConfig.putLastUser(userEdit.getText().toString(),
                            userInfoBean.getPassword());
                    KxAppConfig.put("lst_member_kx", userInfoBean.toString());
                    KxAppConfig.put("currUserId_kx", userInfoBean.getUserid());
                    KxAppConfig.put("token", userInfoBean.getToken());
                    KxAppConfig.put("luck_code", userInfoBean.getLuckycode());
                    ApplicationBase.getInstance().login(KxAppConfig.getLastUserId());
                    KxAppConfig.put(SHOWLUNCHER, 1);
                    // Only this protocol path also signs in to IM, using the account id and token
                    // from the reply.
                    IMSessionUtil.getInstance().loginOfIM(LoginActivity.this, userInfoBean.getAccid(), userInfoBean.getAcctoken(), null);
                    // This handler itself does not navigate; MainActivity is opened only through
                    // goToMain or cancleUpdate.
                    getUpdateUrl();
                }
                break;
        }
    }

    @Override
    public void DealData(Response response) {
        // Service -1 is passed to DealFregata. For CMD_USER_OPERATE only register and
        // validation-code replies are handled, and every other service is ignored.
        switch (response.getService()) {
            case -1:
                DealFregata(response);
                break;
            case IService.CMD_USER_OPERATE:
                switch (response.getCommandID()) {
                    case IUserOperatePro.CMD_USER_REGISTER:
                        // Reads the user from the "body" key and stores the same keys as
                        // DealFregata, without the IM login.
                        LoginUserRsp rsp = response.getObjectWhitKey("body", LoginUserRsp.class);
                        if (rsp != null) {
                            KxAppConfig.put("lst_mmbid_kx", userEdit.getText().toString());
                            KxAppConfig.putLastUser(userEdit.getText().toString(),
                                    rsp.getPassword());
                            KxAppConfig.put("lst_member_kx", rsp.toString());
                            KxAppConfig.put("currUserId_kx", rsp.getUserid());
                            KxAppConfig.put("token", rsp.getToken());
                            KxAppConfig.put("luck_code", rsp.getLuckycode());
                            ApplicationBase.getInstance().login(KxAppConfig.getLastUserId());
                            KxAppConfig.put(SHOWLUNCHER, 1);
                            getUpdateUrl();
                        }
                        break;
                    case IUserOperatePro.CMD_GET_VALIDCODE:
                        // The countdown starts only once the server confirms, so a failed request
                        // never locks the button.
                        if (mc != null) {
                            mc.start();
                        }
                        ToastUtil.showLongToast(LoginActivity.this, "动态码发送成功");
                        break;
                }
                break;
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
        // A logout result closes this screen without opening MainActivity; any other result opens
        // it.
        if (islogout) {
            onFinish();
        } else {
            goMain();
        }
    }

    private void goMain() {
        Intent login = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(login);
        // onFinish comes from BaseActivity and closes this screen after MainActivity is started.
        onFinish();
    }
}
