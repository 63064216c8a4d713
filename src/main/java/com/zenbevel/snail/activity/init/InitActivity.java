/*
 * Runs the app's launch screen: it asks for a fixed set of runtime permissions, fetches a
 * start-page image and an advert list, shows a five-step countdown, and then routes the user to a
 * guide, registration, auto-login or login screen. A static first-load flag decides what a launch
 * does. The first launch in the process loads data, and later launches handle the launching intent
 * instead, which may open an IM chat at once. Server replies arrive in DealData: the start-page
 * reply starts the countdown, and a login reply stores session values before an update check.
 * Tapping the image opens its link and stops routing, and tapping the skip text ends the countdown
 * early.
 */
package com.zenbevel.snail.activity.init;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briribex.activity.application.ApplicationBase;
import com.briribex.common.conn.Request;
import com.briribex.common.conn.Response;
import com.briribex.common.multicard.StorageUtil;
import com.briribex.common.util.NetworkUtil;
import com.briribex.common.util.StringUtil;
import com.briribex.common.util.ToastUtil;
import com.briribex.data.localdata.KxAppConfig;
import com.briribex.data.localdata.KxAppConfigBase;
import com.zenbevel.im.uikit.permission.MPermission;
import com.zenbevel.im.uikit.permission.annotation.OnMPermissionDenied;
import com.zenbevel.im.uikit.permission.annotation.OnMPermissionGranted;
import com.zenbevel.im.uikit.permission.annotation.OnMPermissionNeverAskAgain;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.BaseActivity;
import com.zenbevel.snail.activity.MainActivity;
import com.zenbevel.snail.activity.MyApplication;
import com.zenbevel.snail.activity.openweb.AppAdvWebActivity;
import com.zenbevel.snail.data.ZenbeVelRequestData;
import com.zenbevel.snail.data.RequestData;
import com.zenbevel.snail.data.bean.AppAdvBean;
import com.zenbevel.snail.data.bean.UserInfoBean;
import com.zenbevel.snail.im.IMCache;
import com.zenbevel.snail.im.IMSessionUtil;
import com.zenbevel.snail.im.session.SessionHelper;
import com.zenbevel.snail.utils.EcAppConfig;
import com.zenbevel.snail.utils.ImageLoaderPicture;
import com.zenbevel.snail.utils.VersionUtil;
import com.zenbevel.snail.utils.xml.CalcXmlUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import org.briribex.appservice.domain.request.LoginUserRq;
import org.briribex.appservice.domain.response.LoginUserRsp;
import org.briribex.appservice.protocol.IService;
import org.briribex.appservice.protocol.IUserOperatePro;
import com.zenbevel.snail.conn.Command;

public class InitActivity extends BaseActivity {


    //首次加载标记
    private static boolean isFirstLoad = true;

    private ImageView initbg;
    private TextView textbtn;

    private Handler mUiHandler = new Handler();
    
    /**
     * Set by the skip text, so countdown ticks already queued do nothing and cannot call
     * dealChange a second time.
     */
    private boolean isOver = false;

    /**
     * Seconds shown on the skip text, counting down from 5; routing happens when the tick showing
     * 1 is handled, about four seconds after the first tick.
     */
    private int curTimer = 5;
    
    /**
     * Set when the start-page image is tapped; dealChange then routes nowhere, because the link
     * screen has already been opened and this screen finished.
     */
    private boolean isClickAdv = false;

    
    /**
     * What 1 routes at once; what 0 is one countdown tick that re-posts itself a second later.
     * Traced from 5, the ticks show 5, 4, 3, 2 and then 1, and the tick showing 1 calls dealChange
     * instead of posting again.
     */
    private Handler mTimerHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dealChange();
                    break;
                case 0:
                    if(!isOver) {
                        textbtn.setText(String.format(
                                getResources().getString(R.string.inittime_text, curTimer)));
                        if (curTimer == 1) {
                            dealChange();
                        } else {
                        	curTimer--;
                            mTimerHandler.sendEmptyMessageDelayed(0, 1000);
                        }
                    }
                    break;
            }
        }
    };
  //广告  进行页 转变 模式
    private void dealChange() {
    	// The order of checks matters: the guide flag comes before the SHOWLUNCHER flag, and a
    	// value below 0 (the -1 default when unset) sends the user to that screen. Only when both
    	// flags are set does a stored last user id lead to auto-login; an empty id goes to login.
    	if(!isClickAdv) {
		    if (KxAppConfig.get("key_guideluncher_kx", -1) < 0) {
		            goGuide();
		    } else if(KxAppConfig.get(SHOWLUNCHER, -1)<0){
		    	goLuncher();
		    } else if (!KxAppConfig.getLastUserId().equals("")) {
		        onSendLogin();
		    } else {
		        goLogin();
		    }
    	}
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_init;
    }
    
    
    private static final String SHOWLUNCHER="showluncher";
    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        CalcXmlUtil.newInstance(this);
        initbg = (ImageView) findViewById(R.id.initbg);
        textbtn = (TextView) findViewById(R.id.textbtn);
        textbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Marks the countdown as over before routing, so a tick already queued is ignored.
				isOver = true;
				mTimerHandler.sendEmptyMessage(1);
			}
		});
        
        // On the first load in a process, the data load starts either in the permission callback
        // or just below when EIM is disabled. Later loads route in requestBasicPermission.
        requestBasicPermission();
        
		// With EIM disabled, the permission callback returns early, so the first load's data fetch
		// is started here instead.
		if(!VersionUtil.isEIMEnable() && isFirstLoad){
			isFirstLoad = false;
			initData();
		}
		
        initbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the link taken from the start-page reply; without a link the tap
                // does nothing.
                String url =(String)v.getTag();
                if(!StringUtil.isEmpty(url)) {
                	isClickAdv = true;
                	Intent web = new Intent(InitActivity.this,AppAdvWebActivity.class);
                	web.putExtra("ec_url", url);
                    startActivity(web);
                    finish();
                }
            }
        });

        
    }
    
    
    /**
     * Online, both requests are sent, and the countdown starts only when the start-page reply
     * arrives. Offline, the default welcome image is shown and the countdown starts at once.
     */
    private void initData() {
        // 检查网络状况
        if (NetworkUtil.isNetworkConnected(this)) {
            // 获取启动页图片
            getLancherPage();
            getWebcomeAdv();
        } else {
            initbg.setBackgroundResource(R.drawable.welcome);
            mTimerHandler.sendEmptyMessage(0);
        }
    }
    
    private void getWebcomeAdv() {
    	ZenbeVelRequestData data = new ZenbeVelRequestData();
		data.setService(IService.CMD_USER_OPERATE);
		data.setCommand(IUserOperatePro.CMD_APPHOME_ADVS);
		sendZenbeVelData(data, false);
	}


    /**
     * Runs on later launches in the process. With no IM account or with EIM disabled, it falls
     * back to the normal data load. Otherwise it handles a notification or a P2P jump carried by
     * the intent and finishes without any countdown.
     */
    private void onIntent() {
        initbg.setBackgroundResource(R.drawable.welcome);
        if (TextUtils.isEmpty(IMCache.getAccount())||!VersionUtil.isEIMEnable()) {
            initData();
            return;
        }
        Intent intent = getIntent();
        // A null intent leaves the welcome image up with no countdown started.
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            parseNotifyIntent(intent);
        } else {
            if (intent.hasExtra("EXTRA_JUMP_P2P")) {
                // The P2P jump carries a nested Intent under data, whose account extra names the
                // chat partner; an empty account only finishes the screen.
                Intent data = intent.getParcelableExtra("data");
                String account = data.getStringExtra("account");
                if (!TextUtils.isEmpty(account)) {
                    SessionHelper.startP2PSession(this, account);
                }
            }
            onFinish();
        }
    }

    private void parseNotifyIntent(Intent intent) {
        ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        // More than one notified message cannot name a single chat, so the normal launch flow runs
        // instead.
        if (messages == null || messages.size() > 1) {
            initData();
        } else {
            final IMMessage message = messages.get(0);
            // Only P2P and Team sessions open a chat; any other session type just finishes the
            // screen.
            switch (message.getSessionType()) {
                case P2P:
                    SessionHelper.startP2PSession(this, message.getSessionId());
                    break;
                case Team:
                    SessionHelper.startTeamSession(this, message.getSessionId());
                    break;
            }
            onFinish();
        }
    }

    /**
     * 获得启动页图片
     */
    private void getLancherPage() {
        ZenbeVelRequestData data = new ZenbeVelRequestData();
        data.setService(IService.CMD_USER_OPERATE);
        data.setCommand(IUserOperatePro.CMD_STARTPAGE_INFO);
        sendZenbeVelData(data, false);
    }

    /**
     * 登录验证
     */
    private void onSendLogin() {
        // Without network, the user is sent to the network error screen and this screen closes.
        if (NetworkUtil.isNetworkConnected(this)) {
            showProgress(null);
            // The password comes from the saved login reply when there is one, and otherwise from
            // the password kept for the last user id.
            LoginUserRsp bean = getLoginInfo();
            sendLoginMsg(KxAppConfig.getLastUserId(), bean != null ? bean.getPassword() : KxAppConfig.getPwdByUserName(KxAppConfig.getLastUserId()));
        } else {
            Intent netset = new Intent(InitActivity.this, NetExceptionActivity.class);
            startActivity(netset);
            finish();
        }
    }
    
    
    /**
     * 获取本地存取用户信息
     */
    private LoginUserRsp getLoginInfo() {
        // Reads the serialized login reply stored under lst_member_kx and returns null when that
        // value is empty.
        String strData = KxAppConfigBase.get("lst_member_kx");
        LoginUserRsp rsp = null;
        if (!StringUtil.isEmpty(strData)) {
            rsp = JSON.parseObject(strData, LoginUserRsp.class);
        }
        return rsp;
    }
    private void sendLoginMsg(String phone, String password) {
    	// Chooses between two login protocols. The auto-login request is keyed on currUserId_kx
    	// rather than the phone argument, and its reply comes back as service -1 to DealFregata.
    	// The other path builds a LoginUserRq, whose reply is handled as CMD_OPERATE_LOGIN in
    	// DealData.
    	if(VersionUtil.isFregataLogin()){
			Request request = RequestData.getRequestByAutoLogin(KxAppConfig.get("currUserId_kx"),password);
			sendData(request, false);
		}else{
			LoginUserRq req = new LoginUserRq();
			req.setImei(StorageUtil.readMobileInfoWithKey(ApplicationBase.getInstance().getApplicationContext(), "imei"));
			req.setKxcode(phone);
			// Device info is read from stored mobile info and sent as brand and model joined by a
			// dash.
			req.setMobinfo(StorageUtil.readMobileInfoWithKey(ApplicationBase.getInstance().getApplicationContext(), "brand")+"-"+StorageUtil.readMobileInfoWithKey(ApplicationBase.getInstance().getApplicationContext(), "model"));
			req.setPassword(password);

			ZenbeVelRequestData data = new ZenbeVelRequestData();
			data.setService(IService.CMD_USER_OPERATE);
			data.setCommand(IUserOperatePro.CMD_OPERATE_LOGIN);
			data.setData(req.toString());
			sendZenbeVelData(data, false);
		}
    }


    /**
     * Each go method starts its target screen and then closes this one through onFinish.
     */
    private void goMain() {
        Intent login = new Intent(this, MainActivity.class);
        startActivity(login);
        onFinish();
    }

    /**
     * 调转到登录页
     */
    private void goLogin() {
        Intent login = new Intent(this, LoginActivity.class);
        startActivity(login);
        onFinish();
    }

    /**
     * 跳转至引导页
     */
    private void goGuide() {
    	Intent guide = new Intent(this, GuideActivity.class);
        startActivity(guide);
        onFinish();
    }

    /**
     * The SHOWLUNCHER step opens the registration screen.
     */
    private void goLuncher() {
    	Intent gos = new Intent(this, RegisterActivity.class);
    	startActivity(gos);
    	onFinish();
    }

    @Override
    public String setTitle() {
        return null;
    }

    @Override
    public void DealFregata(Response response) {
        // Handles auto-login replies. A non-null user bean stores the last user, password,
        // serialized user, user id, token, luck code and app level. It then logs in the app and
        // the IM service and runs the update check.
        super.DealFregata(response);
        switch (response.getCommandID()) {
            case Command.COMMAND_AUTOLOGIN:
                UserInfoBean userInfoBean = response.getObjectWhitKey("data", UserInfoBean.class);
                if (userInfoBean != null) {
                    KxAppConfig.put("lst_mmbid_kx", KxAppConfig.getLastUserId());
                    KxAppConfig.putLastUser(EcAppConfig.getLastUserId(), KxAppConfig.getPwdByUserName(KxAppConfig.getLastUserId()));
                    KxAppConfig.put("lst_member_kx", userInfoBean.toString());
                    KxAppConfig.put("currUserId_kx", userInfoBean.getUserid());

                    KxAppConfig.put("token", userInfoBean.getToken());
                    KxAppConfig.put("luck_code", userInfoBean.getLuckycode());
                    KxAppConfig.put("app_level", userInfoBean.getApplevel());

                    ApplicationBase.getInstance().login(KxAppConfig.getLastUserId());
                    IMSessionUtil.getInstance().loginOfIM(this,userInfoBean.getAccid(),userInfoBean.getAcctoken(),null);

                    
                    getUpdateUrl();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 通讯交互数据处理
     */
    @Override
    public void DealData(Response response) {
        // Service -1 marks replies of the auto-login protocol, which are handed to DealFregata.
        switch (response.getService()) {
            case -1:
                DealFregata(response);
                break;
            case IService.CMD_USER_OPERATE:
                switch (response.getCommandID()) {
                    case IUserOperatePro.CMD_OPERATE_LOGIN:
                        // Stores the same session values as the auto-login path but does not log
                        // into IM.
                        LoginUserRsp rsp = response.getObjectWhitKey("body", LoginUserRsp.class);
                        if (rsp != null) {
                            KxAppConfig.put("lst_mmbid_kx", KxAppConfig.getLastUserId());
                            KxAppConfig.putLastUser(EcAppConfig.getLastUserId(), KxAppConfig.getPwdByUserName(KxAppConfig.getLastUserId()));
                            KxAppConfig.put("lst_member_kx", rsp.toString());
                            KxAppConfig.put("currUserId_kx", rsp.getUserid());

                            KxAppConfig.put("token", rsp.getToken());
                            KxAppConfig.put("luck_code", rsp.getLuckycode());
                            KxAppConfig.put("app_level", rsp.getApplevel());

                            ApplicationBase.getInstance().login(KxAppConfig.getLastUserId());
                            getUpdateUrl();
                        }
                        break;
                    case IUserOperatePro.CMD_STARTPAGE_INFO:
                        // The body is a JSON string in which linkur is the tap-through link and
                        // pageurl is the image. The countdown starts whether or not an image came
                        // back.
                        String str = response.getObjectWhitKey("body", String.class);
                        JSONObject ob = JSONObject.parseObject(str);
                        String url = ob.getString("linkur");
                        String imgurl = ob.getString("pageurl");
                        if (!StringUtil.isEmpty(imgurl)) {
                            ImageLoader.getInstance().displayImage(imgurl, initbg, 
                            		new ImageLoaderPicture(this).getOptions(),
                            		new SimpleImageLoadingListener());
                            initbg.setTag(url);
                        } else {
                            initbg.setBackgroundResource(R.drawable.welcome);
                        }
                        mTimerHandler.sendEmptyMessage(0);
                        break;
                    case IUserOperatePro.CMD_APPHOME_ADVS:
                    	 String advStr = response.getObjectWhitKey("body", String.class);
                         JSONObject obj = JSONObject.parseObject(advStr);
                         // The adverts are the ecdics array inside the body; a null parse result
                         // is skipped.
                         String ecImList = obj.getString("ecdics");
                         List<AppAdvBean> li = JSONArray.parseArray(ecImList,AppAdvBean.class);
                         if(li!=null) {
                        	 setAdvList(li);
                         }
                    	break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void goToMain() {
    	// Extends the base step by opening MainActivity and closing this screen.
    	super.goToMain();
    	goMain();
    }
    @Override
    protected void cancleUpdate(boolean islogout) {
        super.cancleUpdate(islogout);
        // A logout closes the launch screen; otherwise the app continues to the main screen.
        if (islogout) {
            onFinish();
        } else {
            goMain();
        }
    }
    
    @Override
    protected void DealDataError(String strMsg) {
    	// After the base handling, the error text is shown and the user is sent to login.
    	super.DealDataError(strMsg);
    	ToastUtil.showLongToast(this, strMsg);
    	goLogin();
    }
    @Override
    public boolean getFullScreen() {
        return true;
    }
    
    
    
	 // 基本权限管理
    private final int BASIC_PERMISSION_REQUEST_CODE = 100;
    /**
     * Requested together under code 100 on the first load only; the granted and denied handlers
     * below are bound to that code.
     */
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
	/**
	 * Later launches skip the request and handle the intent directly. The first launch asks for
	 * the permissions and continues in the annotated callbacks.
	 */
	private void requestBasicPermission() {
		if (!isFirstLoad) {
			onIntent();
		}else{
	        MPermission.printMPermissionResult(true, this, BASIC_PERMISSIONS);
	        MPermission.with(this)
	                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
	                .permissions(BASIC_PERMISSIONS)
	                .request();
		}
    }
	
	@Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results so MPermission can call the method annotated for this request code.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess(){
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
        // The image loader and NIM are set up on every outcome, because the failure handler also
        // ends here.
        ApplicationBase.getInstance().initPhotoImageLoader();
        MyApplication.getInstance().initNIM();
        if (!VersionUtil.isEIMEnable()) {
            return; // onCreate starts the data load
        }
        // A later launch handles the intent; the first one clears the flag and then loads data.
        if (!isFirstLoad) {
        	onIntent();
		}else{
			isFirstLoad = false;
	        initData();
		}
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed(){
        // Denial or never-ask-again shows a notice and then takes the same path as a grant.
        Toast.makeText(this, "未全部授权，部分功能可能无法正常运行！", Toast.LENGTH_SHORT).show();
        // The app goes on without the denied permissions.
        onBasicPermissionSuccess();
    }
}
