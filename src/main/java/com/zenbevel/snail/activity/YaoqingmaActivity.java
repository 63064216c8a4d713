/*
 * Lets the user submit a friend's lucky code and shows the outcome. A click on submit reads the
 * text field and shows a toast if it is empty. Otherwise it passes the text to sendCode, which
 * puts the current user id and the code into a BindLuckycodeRq. That request is wrapped in a
 * ZenbeVelRequestData tagged with the user-operate service and the bind-lucky-code command. The
 * reply arrives in DealData, which acts only when both tags match; failures arrive in
 * DealDataError.
 */
package com.zenbevel.snail.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.briribex.common.conn.Response;
import com.briribex.common.util.StringUtil;
import com.briribex.common.util.ToastUtil;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.data.ZenbeVelRequestData;
import com.zenbevel.snail.widget.AlertDialogBase;

import org.briribex.appservice.domain.request.BindLuckycodeRq;
import org.briribex.appservice.protocol.IService;
import org.briribex.appservice.protocol.IUserOperatePro;

public class YaoqingmaActivity extends BaseActivity{
	
	private Button codebtn;
	private EditText codetext;


	@Override
	public int getLayoutId() {
		return R.layout.activity_yqm;
	}
	@Override
	public void onCreate(Context ctx, Bundle savedInstanceState) {
		initView();
	}
	
	private void initView() {
		codetext=(EditText)findViewById(R.id.code);
		codebtn=(Button)findViewById(R.id.submit);
		codebtn.setOnClickListener(onClick);
	}
	
	
	View.OnClickListener onClick=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
				case R.id.submit:
					// The code is sent as typed; nothing on this side trims or reformats it.
					String code=codetext.getText().toString();
					if(StringUtil.isEmpty(code)){
						ToastUtil.showToast(YaoqingmaActivity.this, "请输入幸运码");
					}else{
						sendCode(code);
					}
				break;
				
				
			}
		}
	};
	
	private  void sendCode(String code){
		BindLuckycodeRq re=new BindLuckycodeRq();
		re.setUserid(KxAppConfig.getUserIdByUser());
		re.setLuckycode(code);
		ZenbeVelRequestData data = new ZenbeVelRequestData();
		
		data.setService(IService.CMD_USER_OPERATE);
		data.setCommand(IUserOperatePro.CMD_BAND_LUCKYCODE);
		// The request goes out as the text returned by its toString, so that text is the whole
		// payload.
		data.setData(re.toString());
		sendZenbeVelData(data, false);
	}

	@Override
	public String setTitle() {
		return "输入好友幸运码";
	}
	@Override
	protected void DealDataError(String strMsg) {
		// The message is shown to the user before the base class gets its own turn at the error.
		ToastUtil.showLongToast(this,strMsg);
		super.DealDataError(strMsg);
	}

	@Override
	public void DealData(Response response) {
		switch (response.getService()) {
		case IService.CMD_USER_OPERATE:
			switch (response.getCommandID()) {
			case IUserOperatePro.CMD_BAND_LUCKYCODE:
				// Success shows a dialog that cannot be cancelled, so its OK button is the only
				// way out, and that button both dismisses it and finishes the activity.
				final AlertDialogBase alertDialogBase = new AlertDialogBase(this);
				alertDialogBase.setMessage("恭喜你获得 10 积分奖励");
				alertDialogBase.setTitle(R.string.dialog_text_title);
				alertDialogBase.addPositiveButton(getString(R.string.dialog_text_ok), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						alertDialogBase.dismiss();
						YaoqingmaActivity.this.finish();
						
					}
				});
				alertDialogBase.setCancelable(false);
				alertDialogBase.show();
				break;
			}
			break;
		}
	}
	
	
	
	
}
