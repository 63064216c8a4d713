/*
 * Shows eighteen tappable rows from the fragment_metal layout and, on a tap, opens
 * ProjListWebActivity with that row's ID string under the "ec_url" extra. onCreate first looks up
 * and wires every row through initView, then builds a single Intent that every later click reuses.
 * onClick maps the clicked view's resource id to the matching ID_ constant, writes it into that
 * shared Intent and starts the activity. DealData and DealDataError are left empty, so the
 * fragment handles no data of its own.
 */
package com.zenbevel.snail.activity.calccenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.briribex.common.conn.Response;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.BaseFragment;
import com.zenbevel.snail.activity.openweb.ProjListWebActivity;

public class MetalFragment extends BaseFragment implements View.OnClickListener {


	/**
	 * Created once in onCreate and shared by all clicks; each click overwrites the "ec_url" extra,
	 * so only the latest row's ID travels with a launch.
	 */
	private Intent proIntent;

	/**
	 * Each ID_ string is handed unchanged to ProjListWebActivity as the "ec_url" extra, and each
	 * pairs with the view id of the same suffix in onClick.
	 */
	private final String ID_djwt="1425";
	private final String ID_djst="1426";
	private final String ID_yjyg="1427";
	private final String ID_lzg="1428";
	private final String ID_fwt="1429";
	private final String ID_fkdtg="1430";
	private final String ID_yz="1503";
	private final String ID_yzgwt="1504";
	private final String ID_yxgsg="1505";
	private final String ID_zt="1481";
	private final String ID_yfjt="1483";
	private final String ID_ykkxg="1485";
	private final String ID_ft="1487";
	private final String ID_qm="1489";
	private final String ID_lxm="1491";
	private final String ID_jgpj="1494";
	private final String ID_xglc="1496";
	private final String ID_xgqkxl="1499";

	/**
	 * Row views are kept as fields only so initView can attach this fragment as their click
	 * listener.
	 */
	private LinearLayout djwtLayout;
	private LinearLayout djstLayout;
	private LinearLayout yjygLayout;
	private LinearLayout lzgLayout;
	private LinearLayout fwtLayout;
	private LinearLayout fkdtgLayout;

	private LinearLayout yzLayout;
	private LinearLayout yzgwtLayout;
	private LinearLayout yxgsgLayout;

	private LinearLayout ztLayout;
	private LinearLayout yfjtLayout;
	private LinearLayout ykkxgLayout;
	private LinearLayout ftLayout;
	private LinearLayout qmLayout;
	private LinearLayout lxmLayout;
	private LinearLayout jgpjLayout;
	private LinearLayout xglcLayout;
	private LinearLayout xgqkxlLayout;

	/**
	 * Names the layout whose views initView looks up by id.
	 */
	@Override
	public int getLayoutId() {
		return R.layout.fragment_metal;
	}

	@Override
	public void onCreate(Context context, Bundle savedInstanceState) {
		initView();

		proIntent=new Intent(activity,ProjListWebActivity.class);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		// Each cast assumes the view with that id is a LinearLayout; a view of another type would
		// throw ClassCastException here.
		djwtLayout=(LinearLayout) findViewById(R.id.djwt);
		djstLayout=(LinearLayout) findViewById(R.id.djst);
		yjygLayout=(LinearLayout) findViewById(R.id.yjyg);
		lzgLayout=(LinearLayout) findViewById(R.id.lzg);
		fwtLayout=(LinearLayout) findViewById(R.id.fwt);
		fkdtgLayout=(LinearLayout) findViewById(R.id.fkdtg);
		yzLayout=(LinearLayout) findViewById(R.id.yz);
		yzgwtLayout=(LinearLayout) findViewById(R.id.yzgwt);
		yxgsgLayout=(LinearLayout) findViewById(R.id.yxgsg);
		ztLayout=(LinearLayout) findViewById(R.id.zt);
		yfjtLayout=(LinearLayout) findViewById(R.id.yfjt);
		ykkxgLayout=(LinearLayout) findViewById(R.id.ykkxg);
		ftLayout=(LinearLayout) findViewById(R.id.ft);
		qmLayout=(LinearLayout) findViewById(R.id.qm);
		lxmLayout=(LinearLayout) findViewById(R.id.lxm);
		jgpjLayout=(LinearLayout) findViewById(R.id.jgpj);
		xglcLayout=(LinearLayout) findViewById(R.id.xglc);
		xgqkxlLayout=(LinearLayout) findViewById(R.id.xgqkxl);

		// Registering this fragment on all eighteen rows routes every tap through the one onClick
		// switch below.
		djwtLayout.setOnClickListener(this);
		djstLayout.setOnClickListener(this);
		yjygLayout.setOnClickListener(this);
		lzgLayout.setOnClickListener(this);
		fwtLayout.setOnClickListener(this);
		fkdtgLayout.setOnClickListener(this);
		yzLayout.setOnClickListener(this);
		yzgwtLayout.setOnClickListener(this);
		yxgsgLayout.setOnClickListener(this);
		ztLayout.setOnClickListener(this);
		yfjtLayout.setOnClickListener(this);
		ykkxgLayout.setOnClickListener(this);
		ftLayout.setOnClickListener(this);
		qmLayout.setOnClickListener(this);
		lxmLayout.setOnClickListener(this);
		jgpjLayout.setOnClickListener(this);
		xglcLayout.setOnClickListener(this);
		xgqkxlLayout.setOnClickListener(this);
	}

	/**
	 * Left empty; nothing in this fragment issues a request whose result would arrive here.
	 */
	@Override
	public void DealData(Response response) {

	}

	/**
	 * Left empty for the same reason as DealData.
	 */
	@Override
	public void DealDataError(String returnmsg) {
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Example: tapping the row with id R.id.qm stores "1489" under "ec_url", breaks out of the
		// switch and reaches the single startActivity call below.
		switch (v.getId()) {
		case R.id.djwt:
			proIntent.putExtra("ec_url", ID_djwt);
			break;
		case R.id.djst:
			proIntent.putExtra("ec_url", ID_djst);
			break;
		case R.id.yjyg:
			proIntent.putExtra("ec_url", ID_yjyg);
			break;
		case R.id.lzg:
			proIntent.putExtra("ec_url", ID_lzg);
			break;
		case R.id.fwt:
			proIntent.putExtra("ec_url", ID_fwt);
			break;
		case R.id.fkdtg:
			proIntent.putExtra("ec_url", ID_fkdtg);
			break;
		case R.id.yz:
			proIntent.putExtra("ec_url", ID_yz);
			break;
		case R.id.yzgwt:
			proIntent.putExtra("ec_url", ID_yzgwt);
			break;
		case R.id.yxgsg:
			proIntent.putExtra("ec_url", ID_yxgsg);
			break;
		case R.id.zt:
			proIntent.putExtra("ec_url", ID_zt);
			break;
		case R.id.yfjt:
			proIntent.putExtra("ec_url", ID_yfjt);
			break;
		case R.id.ykkxg:
			proIntent.putExtra("ec_url", ID_ykkxg);
			break;
		case R.id.ft:
			proIntent.putExtra("ec_url", ID_ft);
			break;
		case R.id.qm:
			proIntent.putExtra("ec_url", ID_qm);
			break;
		case R.id.lxm:
			proIntent.putExtra("ec_url", ID_lxm);
			break;
		case R.id.jgpj:
			proIntent.putExtra("ec_url", ID_jgpj);
			break;
		case R.id.xglc:
			proIntent.putExtra("ec_url", ID_xglc);
			break;
		case R.id.xgqkxl:
			proIntent.putExtra("ec_url", ID_xgqkxl);
			break;
		default:
			break;
		}
		// startActivity sits after the switch so each case launches the same ProjListWebActivity
		// intent without repeating the call.
		startActivity(proIntent);
	}

	/**
	 * Returning null supplies no title string to the base class.
	 */
	@Override
	public String setTitle() {
		return null;
	}

}
