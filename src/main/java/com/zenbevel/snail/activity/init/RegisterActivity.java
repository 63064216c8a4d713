/*
 * Registers a new account from a phone number and an SMS verification code, then signs the user
 * in. The shared click listener validates the input, hashes a random UUID with MD5 to make the
 * password, and sends a register request over one of two protocols chosen by
 * VersionUtil.isFregataLogin(). Replies reach DealData, which passes service -1 on to DealFregata.
 * Both register branches store the returned user fields in KxAppConfig, call ApplicationBase login
 * and then getUpdateUrl. A 60-second countdown locks the send-code link, and an SMS content
 * observer writes received codes into the code field through mhand.
 */
package com.zenbevel.snail.activity.init;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.briribex.activity.application.ApplicationBase;
import com.briribex.common.conn.Response;
import com.briribex.common.util.MD5Util;
import com.briribex.common.util.PhoneUtil;
import com.briribex.common.util.StringUtil;
import com.briribex.common.util.ToastUtil;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.BaseActivity;
import com.zenbevel.snail.activity.MainActivity;
import com.zenbevel.snail.activity.openweb.LincenseActivity;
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

public class RegisterActivity extends BaseActivity {

	private EditText phoneedit;
	private TextView licenseView;
	private EditText codeEdit;
	/**
	 * Built on each send-code tap but started only when the CMD_GET_VALIDCODE reply arrives; it
	 * stays null until the first valid tap, and it is cancelled on a data error and in onDestroy.
	 */
	private MyCountDownTimer mc;
	private TextView sendCode;
	private TextView mtologin;
	private Button submit;
	private ImageView line1;
	private ImageView line2;
	/**
	 * Registered in initView and unregistered in onDestroy, so the two calls must stay paired.
	 */
	private SmsObserver smsObserver;

	@Override
	public int getLayoutId() {
		return R.layout.activity_register;
	}

	 @Override
	 public void onCreate(Context thiz,Bundle savedInstanceState) {
	  initView();
	 }

	/**
	 * One listener serves the register button, the send-code link and the to-login link, and it
	 * branches on the view id.
	 */
	View.OnClickListener onClick = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.registerbtn:
				hideSoftInput(phoneedit);
				hideSoftInput(codeEdit);
				String phone = phoneedit.getText().toString();
				String code = codeEdit.getText().toString();
				// Each new account gets a password of its own
				String pwdPlain = UUID.randomUUID().toString();
				// The checks run in this order: empty phone, then phone format, then empty code.
				// The first failure shows a toast and returns, so no request is sent.
				if (StringUtil.isEmpty(phone)) {
					ToastUtil.showToast(RegisterActivity.this, "手机号不能为空");
					return;
				}
				if (!PhoneUtil.isMobile(phone)) {
					ToastUtil.showToast(RegisterActivity.this, "请输入有效的手机号码");
					return;
				}
				if (StringUtil.isEmpty(code)) {
					ToastUtil.showToast(RegisterActivity.this, "验证码不能为空");
					return;
				}
				if (StringUtil.isEmpty(pwdPlain)) {
					ToastUtil.showToast(RegisterActivity.this, "密码不能为空");
					return;
				}
				// Only the MD5 hash goes into the request and the plain UUID is not kept; the
				// password saved later comes from the server reply.
				String pwd = MD5Util.MD5(pwdPlain);
				// On the Fregata path the reply is handled in DealFregata under COMMAND_REGISTER.
				// Otherwise a RegisterUserRq is serialized with toString into ZenbeVelRequestData,
				// and the reply is handled in DealData under CMD_USER_OPERATE / CMD_USER_REGISTER.
				if (VersionUtil.isFregataLogin()) {
					sendData(RequestData.getRequestByRegister(phone, pwd, code), false);
				} else {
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
				String phonestr = phoneedit.getText().toString();
				if (PhoneUtil.isMobile(phonestr)) {
					// 60000 ms total with 1000 ms ticks gives a 60-step countdown. It is not
					// started here, so a failed send shows no countdown.
					mc = new MyCountDownTimer(60000, 1000);
					// Disabled before the request goes out, so repeated taps cannot send duplicate
					// code requests. Only onFinish and DealDataError make it clickable again.
					sendCode.setClickable(false);
					GetValidCodeRq re = new GetValidCodeRq();
					re.setMobile(phonestr);
					re.setMethod(0);
					ZenbeVelRequestData datas = new ZenbeVelRequestData();
					datas.setService(IService.CMD_USER_OPERATE);
					datas.setCommand(IUserOperatePro.CMD_GET_VALIDCODE);
					datas.setData(re.toString());
					sendZenbeVelData(datas, false);
					codeEdit.requestFocus();
				} else {
					ToastUtil.showToast(RegisterActivity.this, "请输入有效的手机号码");
				}
				break;
			case R.id.tologin:
				Intent login = new Intent(RegisterActivity.this, LoginActivity.class);
				startActivity(login);
				// Finishing here keeps the back key from returning to the register screen.
				finish();
				break;
			default:
				break;
			}
		}
	};

	class MyCountDownTimer extends CountDownTimer {
		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows whole seconds left; for example, with 45000 ms remaining the link reads the
			// resend text followed by "(45)".
			sendCode.setText(getResources().getString(R.string.resend_text) + "(" + millisUntilFinished / 1000 + ")");
		}

		@Override
		public void onFinish() {
			sendCode.setClickable(true);
			sendCode.setText(getResources().getString(R.string.sencode_text));
		}
	}

	/**
	 * Preference key that both register branches set to 1 after a successful registration.
	 */
	private static final String SHOWLUNCHER = "showluncher";

	private void initView() {
		phoneedit = (EditText) findViewById(R.id.registerphone);
		codeEdit = (EditText) findViewById(R.id.registercode);
		sendCode = (TextView) findViewById(R.id.sendcode);
		licenseView=(TextView) findViewById(R.id.license);
		mtologin = (TextView) findViewById(R.id.tologin);
		sendCode.setOnClickListener(onClick);
		mtologin.setOnClickListener(onClick);
		submit = (Button) findViewById(R.id.registerbtn);
		submit.setOnClickListener(onClick);
		btnTitleRight.setVisibility(View.GONE);
		btnTitleBack.setVisibility(View.GONE);

		line1 = (ImageView) findViewById(R.id.login_line1);
		// Whichever field has focus gets the pressed underline and the other is reset. line2 is
		// assigned just below; the listener only reads it when focus changes.
		phoneedit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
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
		line2 = (ImageView) findViewById(R.id.login_line2);
		codeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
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
		
		SpannableString spanableInfo = new SpannableString("点击注册，即表示已阅读并同意《示例服务协议》");
		// The span runs from the opening bracket inclusive to the closing bracket exclusive, so
		// the agreement title is tappable but the closing bracket is not.
		int firsStar = spanableInfo.toString().indexOf("《");
		int firstEnd = spanableInfo.toString().indexOf("》");
		spanableInfo.setSpan(new Clickable(1), firsStar, firstEnd,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		licenseView.setText(spanableInfo);
		// Without LinkMovementMethod, the ClickableSpan would never receive taps.
		licenseView.setMovementMethod(LinkMovementMethod.getInstance());
		// The observer gets mhand, which puts each message's String payload into the code field.
		getContentResolver().registerContentObserver(SmsObserver.SMS_URI, true, smsObserver = new SmsObserver(this, mhand));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
			getContentResolver().unregisterContentObserver(smsObserver);
		if(mc != null){
			mc.cancel();
		}
	}
	
	/**
	 * Casts msg.obj to String without a check, so every message sent here must carry a String.
	 */
	private Handler mhand = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String ms = (String) msg.obj;
			codeEdit.setText(ms);
		}
		
	};
	private void registerInfo() {
		showProgress(null);
	}
	
	@Override
	public String setTitle() {
		return "注册";
	}
	
	/**
	 * Cancels any running countdown and restores the send-code link and its text, so the user can
	 * request a new code after any failed request.
	 */
	@Override
	protected void DealDataError(String strMsg) {
		super.DealDataError(strMsg);
		ToastUtil.showLongToast(this, strMsg);
		if(mc != null){
			mc.cancel();
		}
		 sendCode.setClickable(true);
		sendCode.setText(getResources().getString(R.string.sencode_text));
	}
	
	
	@Override
	public void DealFregata(Response response) {
		super.DealFregata(response);
		switch (response.getCommandID()) {
		// Only a non-null "data" bean triggers the save-and-login sequence; otherwise the reply is
		// ignored.
		case Command.COMMAND_REGISTER:
			UserInfoBean userInfoBean = response.getObjectWhitKey("data", UserInfoBean.class);
			if (userInfoBean != null) {
				// The phone number is saved as the last-user id before ApplicationBase login reads
				// it back through getLastUserId, so this order must hold.
				KxAppConfig.put("lst_mmbid_kx",phoneedit.getText().toString());
				KxAppConfig.putLastUser(phoneedit.getText().toString(),userInfoBean.getPassword());
				KxAppConfig.put("lst_member_kx", userInfoBean.toString());
				KxAppConfig.put("currUserId_kx", userInfoBean.getUserid());
				KxAppConfig.put("token", userInfoBean.getToken());
				KxAppConfig.put("luck_code", userInfoBean.getLuckycode());
				ApplicationBase.getInstance().login(KxAppConfig.getLastUserId());
				KxAppConfig.put(SHOWLUNCHER, 1);
				// Only the Fregata branch signs in to IM, using the account id and token from the
				// reply.
				IMSessionUtil.getInstance().loginOfIM(this, userInfoBean.getAccid(), userInfoBean.getAcctoken(), null);
				getUpdateUrl();
			}
			break;
			
		default:
			break;
		}
	}
	@Override
	public void DealData(Response response) {
		// Routes by service id: -1 goes to DealFregata, and CMD_USER_OPERATE is split by command
		// id. Anything else is dropped.
		switch (response.getService()) {
		case -1:
			DealFregata(response);
			break;
		case IService.CMD_USER_OPERATE:
			switch (response.getCommandID()) {
			case IUserOperatePro.CMD_USER_REGISTER:
				// Reads the "body" key here, whereas the Fregata branch reads "data".
				LoginUserRsp rsp = response.getObjectWhitKey("body", LoginUserRsp.class);
				if (rsp != null) {
					KxAppConfig.put("lst_mmbid_kx",phoneedit.getText().toString());
					KxAppConfig.putLastUser(phoneedit.getText().toString(),rsp.getPassword());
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
				// Guarded because mc stays null until a valid send-code tap.
				if(mc != null){
					mc.start();
				}
				ToastUtil.showLongToast(this,"验证码发送成功");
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
		super.goToMain();
		goMain();
	}
	@Override
	protected void cancleUpdate(boolean islogout) {
		super.cancleUpdate(islogout);
		if(islogout){
			onFinish();
		}else{
			goMain();
		}
	}
	
	/**
	 * Starts MainActivity and then closes this screen.
	 */
	private void goMain() {
		Intent login = new Intent(RegisterActivity.this, MainActivity.class);
		startActivity(login);
		onFinish();
	}
	
	
	/**
	 * Type 1 opens LincenseActivity, and any other type does nothing on tap; initView only creates
	 * type 1.
	 */
	class Clickable extends ClickableSpan {
		private int type;
		
		public Clickable(int type){
			this.type=type;
		}
		
		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			// Draws the link black with no underline, overriding the default link look set by the
			// super call.
			ds.setColor(getResources().getColor(R.color.black));
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View v) {
			if(type==1){
				Intent login = new Intent(RegisterActivity.this, LincenseActivity.class);
				startActivity(login);
			}
		}
		
	};
	
	
}
