/*
 * Sends a login confirmation built from the URL passed in the "calc_url" extra. Submit builds and
 * sends the request on a worker thread, and the reply comes back to DealData. There, a successful
 * command 50000 shows a toast and closes the screen; cancel simply finishes.
 */
package com.zenbevel.snail.activity.init;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.briribex.common.conn.Request;
import com.briribex.common.conn.Response;
import com.briribex.common.util.StringUtil;
import com.briribex.common.util.ToastUtil;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.BaseActivity;
import com.zenbevel.snail.data.RequestData;

public class CalcActivity extends BaseActivity {
	private String calcurl;
	private Button submit;
	private TextView cancle;
	private long restartlong = 100;

	@Override
	public int getLayoutId() {
		return R.layout.activity_calc;
	}

	@Override
	public void onCreate(Context arg0, Bundle arg1) {
		initView();
	}

	private void initView() {
		// Submit sends only when StringUtil.isEmpty reports this value as non-empty.
		calcurl = getIntent().getStringExtra("calc_url");
		submit = (Button) findViewById(R.id.submit);
		cancle = (TextView) findViewById(R.id.cancle);
		btnTitleRight.setVisibility(View.GONE);
		submit.setOnClickListener(onClick);
		cancle.setOnClickListener(onClick);
	}

	View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.submit:
				// Building and sending run off the UI thread. An exception there is only printed,
				// so the user sees no message for it.
				new Thread() {
					@Override
					public void run() {
						if (!StringUtil.isEmpty(calcurl)) {
							try {
								// Takes the text after the last slash: "a/b/c1" gives "c1". With
								// no slash, lastIndexOf returns -1, the start index becomes 0 and
								// the whole string is used.
								Request request = RequestData
										.getRequestByQROathLogin(calcurl.substring(
												calcurl.lastIndexOf("/") + 1));
								sendData(request);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

				}.start();
				break;
			case R.id.cancle:
				finish();
				break;
			}
		}
	};

	@Override
	protected void DealDataError(String strMsg) {
		super.DealDataError(strMsg);
		ToastUtil.showToast(CalcActivity.this, "登陆失败");
	}

	@Override
	public void DealData(Response response) {
		switch (response.getCommandID()) {
		// Only command 50000 is handled; replies with other IDs are ignored.
		case 50000:
			if (response.isSuccess()) {
				ToastUtil.showToast(CalcActivity.this, "登陆成功");
				finish();
			} else {
				ToastUtil.showToast(CalcActivity.this, "登陆失败");
			}
			break;
		}
	}

	@Override
	public String setTitle() {
		return null;
	}
}
