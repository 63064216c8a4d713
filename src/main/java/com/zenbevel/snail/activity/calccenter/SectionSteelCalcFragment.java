/*
 * Lists sixteen tappable rows from the fragment_calc_sectionsteel layout; fifteen open
 * ProjListWebActivity with a row-specific ID under "ec_url", while the hj row opens
 * HanBarListActivity instead. onCreate wires each row via initView and then builds one shared
 * Intent that onClick refills on every tap. Every web launch also carries "calc_xcbc" set to true
 * and "calc_main_in" set to false. The response callbacks are empty, so no data is loaded here.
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
import com.zenbevel.snail.activity.user.HanBarListActivity;

public class SectionSteelCalcFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Built once in onCreate and reused; "ec_url" is overwritten on each click, and the two calc_
	 * flags are rewritten with the same values every time.
	 */
	private Intent proIntent;
	/**
	 * Assigned fresh on each tap of the hj row; it carries no extras.
	 */
	private Intent hanIntent;

	/**
	 * Each ID_ string is passed unchanged as "ec_url" and pairs with the view id of the same
	 * suffix in onClick.
	 */
	private final String ID_jht="1534";
	private final String ID_zdgl="1536";
	private final String ID_jmtx="1538";
	private final String ID_cylx="1540";
	private final String ID_jhzl="1541";
	private final String ID_jcyl="1542";
	private final String ID_pbyl="1543";
	private final String ID_ytyl="1544";
	private final String ID_zljs="1528";
	private final String ID_txcx="1545";
	private final String ID_gccf="1546";
	private final String ID_hj="1547";
	private final String ID_jxyph="1585";
	private final String ID_yzgc="1586";
	private final String ID_xwgc="1587";
	private final String ID_sjzl="1588";

	/**
	 * Held only so initView can attach the click listener to each row.
	 */
	private LinearLayout jhtLayout;
	private LinearLayout zdglLayout;
	private LinearLayout jmtxLayout;
	private LinearLayout cylxLayout;
	private LinearLayout jhzlLayout;
	private LinearLayout jcylLayout;
	private LinearLayout pbylLayout;
	private LinearLayout ytylLayout;

	private LinearLayout zljsLayout;
	private LinearLayout txcxLayout;
	private LinearLayout gccfLayout;
	private LinearLayout hjLayout;
	private LinearLayout jxyphLayout;
	private LinearLayout yzgcLayout;
	private LinearLayout xwgcLayout;
	private LinearLayout sjzlLayout;


	@Override
	public int getLayoutId() {
		return R.layout.fragment_calc_sectionsteel;
	}

	@Override
	public void onCreate(Context context, Bundle savedInstanceState) {
		initView();
		proIntent=new Intent(activity,ProjListWebActivity.class);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {

		// Each cast assumes the view with that id is a LinearLayout; any other view type would
		// throw ClassCastException here.
		jhtLayout=(LinearLayout) findViewById(R.id.jht);
		zdglLayout=(LinearLayout) findViewById(R.id.zdgl);
		jmtxLayout=(LinearLayout) findViewById(R.id.jmtx);
		cylxLayout=(LinearLayout) findViewById(R.id.cylx);
		jhzlLayout=(LinearLayout) findViewById(R.id.jhzl);
		jcylLayout=(LinearLayout) findViewById(R.id.jcyl);
		pbylLayout=(LinearLayout) findViewById(R.id.pbyl);
		ytylLayout=(LinearLayout) findViewById(R.id.ytyl);
		zljsLayout=(LinearLayout) findViewById(R.id.zljs);
		txcxLayout=(LinearLayout) findViewById(R.id.txcx);
		gccfLayout=(LinearLayout) findViewById(R.id.gccf);
		hjLayout=(LinearLayout) findViewById(R.id.hj);
		jxyphLayout=(LinearLayout) findViewById(R.id.jxyph);
		yzgcLayout=(LinearLayout) findViewById(R.id.yzgc);
		xwgcLayout=(LinearLayout) findViewById(R.id.xwgc);
		sjzlLayout=(LinearLayout) findViewById(R.id.sjzl);

		// Registering this fragment on all sixteen rows sends every tap through the one onClick
		// switch.
		jhtLayout.setOnClickListener(this);
		zdglLayout.setOnClickListener(this);
		jmtxLayout.setOnClickListener(this);
		cylxLayout.setOnClickListener(this);
		jhzlLayout.setOnClickListener(this);
		jcylLayout.setOnClickListener(this);
		pbylLayout.setOnClickListener(this);
		ytylLayout.setOnClickListener(this);
		zljsLayout.setOnClickListener(this);
		txcxLayout.setOnClickListener(this);
		gccfLayout.setOnClickListener(this);
		hjLayout.setOnClickListener(this);
		jxyphLayout.setOnClickListener(this);
		yzgcLayout.setOnClickListener(this);
		xwgcLayout.setOnClickListener(this);
		sjzlLayout.setOnClickListener(this);

	}

	@Override
	public String setTitle() {
		return null;
	}

	@Override
	public void onClick(View v) {
		// Example: tapping R.id.gccf stores "1546" as "ec_url", leaves the switch, adds the two
		// calc_ flags and launches ProjListWebActivity.
		switch (v.getId()) {
		case R.id.jht:
			proIntent.putExtra("ec_url", ID_jht);
			break;
		case R.id.zdgl:
			proIntent.putExtra("ec_url", ID_zdgl);
			break;
		case R.id.jmtx:
			proIntent.putExtra("ec_url", ID_jmtx);
			break;
		case R.id.cylx:
			proIntent.putExtra("ec_url", ID_cylx);
			break;
		case R.id.jhzl:
			proIntent.putExtra("ec_url", ID_jhzl);
			break;
		case R.id.jcyl:
			proIntent.putExtra("ec_url", ID_jcyl);
			break;
		case R.id.pbyl:
			proIntent.putExtra("ec_url", ID_pbyl);
			break;
		case R.id.ytyl:
			proIntent.putExtra("ec_url", ID_ytyl);
			break;
		case R.id.zljs:
			proIntent.putExtra("ec_url", ID_zljs);
			break;
		case R.id.txcx:
			proIntent.putExtra("ec_url", ID_txcx);
			break;
		case R.id.gccf:
			proIntent.putExtra("ec_url", ID_gccf);
			break;
		case R.id.hj:
			// The hj row bypasses the web list: a new Intent to HanBarListActivity is started, and
			// return skips the flags and the second startActivity below, leaving proIntent
			// untouched.
			hanIntent=new Intent(activity,HanBarListActivity.class);
			startActivity(hanIntent);
			return;
		case R.id.jxyph:
			proIntent.putExtra("ec_url", ID_jxyph);
			break;
		case R.id.yzgc:
			proIntent.putExtra("ec_url", ID_yzgc);
			break;
		case R.id.xwgc:
			proIntent.putExtra("ec_url", ID_xwgc);
			break;
		case R.id.sjzl:
			proIntent.putExtra("ec_url", ID_sjzl);
			break;
		default:
			break;
		}
		// Set after the switch so every web launch from this screen carries both flags, whichever
		// row was tapped.
		proIntent.putExtra("calc_xcbc", true);
		proIntent.putExtra("calc_main_in", false);
		startActivity(proIntent);
	}

	@Override
	public void DealData(Response response) {

	}

	@Override
	public void DealDataError(String returnmsg) {
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
