/*
 * Shows the point balance passed in by the caller and a list of point-change records fetched from
 * the server. initView binds an adapter to the shared list, sets the balance from the "curcode"
 * extra, then sends the score-detail request. DealData parses the reply, appends its records to
 * that same list and tells the adapter to redraw. The adapter's click callbacks do nothing.
 */
package com.zenbevel.snail.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briribex.common.conn.Response;
import com.briribex.common.widget.slidelistview.EcSlideTListView;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.BaseActivity;
import com.zenbevel.snail.adapter.IAdapterListener;
import com.zenbevel.snail.adapter.IntegralDetailAdapter;
import com.zenbevel.snail.data.ZenbeVelRequestData;
import com.zenbevel.snail.data.bean.ScoreDetailBean;

import java.util.ArrayList;
import java.util.List;

import org.briribex.appservice.domain.request.GetScoreDetailRq;
import org.briribex.appservice.protocol.IService;
import org.briribex.appservice.protocol.IUserOperatePro;

public class IntegralDetailActivity extends BaseActivity implements
		IAdapterListener {

	/**
	 * The adapter holds this list object, so new records must be added to it and followed by
	 * notifyDataSetChanged rather than replacing the field.
	 */
	private List<ScoreDetailBean> list = new ArrayList<ScoreDetailBean>();
	private EcSlideTListView listview;
	private IntegralDetailAdapter integralAdapter;
	private TextView curIntegral;

	@Override
	public int getLayoutId() {
		return R.layout.activity_integraldetail;
	}

	@Override
	public void onCreate(Context mContext, Bundle savedInstanceState) {
		initView();
	}

	private void initView() {
		listview = (EcSlideTListView) findViewById(R.id.t_listview);
		curIntegral = (TextView) findViewById(R.id.curcode);
		integralAdapter = new IntegralDetailAdapter(this, list, this);
		listview.setAdapter(integralAdapter);

		Intent intent = getIntent();
		// A missing extra gives null, which the TextView shows as empty text.
		String code = intent.getStringExtra("curcode");
		curIntegral.setText(code);
		sendData();
	}

	private void sendData() {
		GetScoreDetailRq scoreRq = new GetScoreDetailRq();
		scoreRq.setUserid(KxAppConfig.getUserIdByUser());
		ZenbeVelRequestData data = new ZenbeVelRequestData();
		data.setService(IService.CMD_USER_OPERATE);
		data.setCommand(IUserOperatePro.CMD_SCORE_DETAILS);
		data.setData(scoreRq.toString());
		sendZenbeVelData(data, false);
	}

	@Override
	public String setTitle() {
		return getResources().getString(R.string.integraltitle_text);
	}

	@Override
	public void DealData(Response response) {
		// Only the score-detail command of the user-operate service is handled; every other reply
		// falls through untouched.
		switch (response.getService()) {
		case IService.CMD_USER_OPERATE:
			switch (response.getCommandID()) {
			case IUserOperatePro.CMD_SCORE_DETAILS:
				// The body is a JSON string whose "scoredetails" field holds an array, which
				// fastjson turns into ScoreDetailBean objects. A null result leaves the list as it
				// was, and each reply is appended rather than replacing earlier records.
				String str = response.getObjectWhitKey(
						"body", String.class);
				String listString = JSONObject.parseObject(str).getString(
						"scoredetails");
				List<ScoreDetailBean> li = JSONArray.parseArray(listString,
						ScoreDetailBean.class);
				if (li != null) {
					list.addAll(li);
					integralAdapter.notifyDataSetChanged();
				}
				break;
			}
			break;
		}
	}

	@Override
	public void onItemClick(int position) {

	}

	@Override
	public void OnItemReSendMsgClick(int position) {

	}

	@Override
	public void onItemDeleteClick(int position) {

	}

}
