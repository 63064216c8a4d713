/*
 * Shows a grid of calculator entries and opens each one in ProjListWebActivity. initView finds
 * each entry's layout and registers this fragment as its click listener. onClick maps the clicked
 * view id to a fixed id string, stores it under "ec_url" in one shared Intent and starts the
 * activity. The Intent is built once in onCreate, right after initView, and reused for every
 * click. DealData, DealDataError and setTitle have no work here because the fragment sends no
 * requests.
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

public class CalcAllFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Each field holds one tappable entry, and its name lines up with its view id and id string:
	 * wxLayout goes with R.id.wx and ID_wx.
	 */
	private LinearLayout wxLayout;
	private LinearLayout jcLayout;
	private LinearLayout gjLayout;
	private LinearLayout cyLayout;
	private LinearLayout sjcxLayout;
	private LinearLayout gdjsLayout;
	private LinearLayout fjsLayout;
	private LinearLayout hdlbjLayout;
	private LinearLayout flLayout;
	private LinearLayout zdjLayout;
	private LinearLayout fmLayout;
	private LinearLayout aqfLayout;
	private LinearLayout jthlqLayout;
	private LinearLayout qtgjLayout;
	
	private LinearLayout chqLayout;
	private LinearLayout qtsbLayout;
	private LinearLayout yfdLayout;
	private LinearLayout gzqLayout;
	
	private LinearLayout gbLayout;
	private LinearLayout dlLayout;
	private LinearLayout syhgLayout;
	private LinearLayout brLayout;
	private LinearLayout lxbLayout;
	private LinearLayout zgLayout;
	private LinearLayout qyflqLayout;
	
	// calculator ids passed to ProjListWebActivity as "ec_url"
	private final String ID_wx="1401";
	/**
	 * These are plain digit strings, and ProjListWebActivity receives exactly this text. They do
	 * not follow declaration order: ID_fm is 1472 and ID_jthlq is 1473, yet both sit between 1411
	 * and 1412.
	 */
	private final String ID_jc="1403";
	private final String ID_gj="1404";
	private final String ID_cy="1405";
	private final String ID_sjcx="1406";
	private final String ID_gdjs="1407";
	private final String ID_fjs="1408";
	private final String ID_hdlbj="1409";
	private final String ID_fl="1410";
	private final String ID_zdj="1411";
	private final String ID_fm="1472";
	private final String ID_aqf="1412";
	private final String  ID_jthlq="1473";
	private final String ID_qtgj="1413";
	
	private final String ID_gb="1414";
	private final String ID_dl="1415";
	private final String ID_syhg="1416";
	private final String ID_br="1417";
	private final String ID_lxb="1418";
	private final String ID_zg="1419";
	private final String ID_qyflq="1420";
	
	private final String ID_chq="1421";
	private final String ID_yfd="1422";
	private final String ID_gzq="1423";
	private final String ID_qtsb="1424";
	/**
	 * A single Intent serves every entry; each matched click overwrites the "ec_url" extra before
	 * the launch, so the value from an earlier click does not carry over.
	 */
	private Intent proIntent;
	@Override
	public int getLayoutId() {
		return R.layout.fragment_calc;
	}
	@Override
	public void onCreate(Context context, Bundle savedInstanceState) {
		initView();
		// Every entry targets the same activity, and only the extra differs between them.
		proIntent=new Intent(activity,ProjListWebActivity.class);
	}
	@SuppressLint("SetJavaScriptEnabled") 
	private void initView(){
		// Each lookup is cast to LinearLayout, so each of these ids must name a LinearLayout in
		// fragment_calc, or the cast throws ClassCastException here.
		wxLayout=(LinearLayout)findViewById(R.id.wx);
		jcLayout=(LinearLayout)findViewById(R.id.jc);
		gjLayout=(LinearLayout)findViewById(R.id.gj);
		cyLayout=(LinearLayout)findViewById(R.id.cy);
		sjcxLayout=(LinearLayout)findViewById(R.id.sjcx);
		gdjsLayout=(LinearLayout)findViewById(R.id.gdjs);
		fjsLayout=(LinearLayout)findViewById(R.id.fjs);
		hdlbjLayout=(LinearLayout)findViewById(R.id.hdlbj);
		flLayout=(LinearLayout)findViewById(R.id.fl);
		zdjLayout=(LinearLayout)findViewById(R.id.zdj);
		fmLayout=(LinearLayout)findViewById(R.id.fm);
		aqfLayout=(LinearLayout)findViewById(R.id.aqf);
		jthlqLayout=(LinearLayout)findViewById(R.id.jthlq);
		qtgjLayout=(LinearLayout)findViewById(R.id.qtgj);
		gbLayout=(LinearLayout)findViewById(R.id.gb);
		dlLayout=(LinearLayout)findViewById(R.id.dl);
		syhgLayout=(LinearLayout)findViewById(R.id.syhg);
		brLayout=(LinearLayout)findViewById(R.id.br);
		lxbLayout=(LinearLayout)findViewById(R.id.lxb);
		zgLayout=(LinearLayout)findViewById(R.id.zg);
		qyflqLayout=(LinearLayout)findViewById(R.id.qyflq);
		chqLayout=(LinearLayout)findViewById(R.id.chq);
		yfdLayout=(LinearLayout)findViewById(R.id.yfd);
		gzqLayout=(LinearLayout)findViewById(R.id.gzq);
		qtsbLayout=(LinearLayout)findViewById(R.id.qtsb);


		
		// All entries share this fragment as their listener, so onClick tells them apart by view
		// id alone.
		wxLayout.setOnClickListener(this);
		jcLayout.setOnClickListener(this);
		gjLayout.setOnClickListener(this);
		cyLayout.setOnClickListener(this);
		sjcxLayout.setOnClickListener(this);
		gdjsLayout.setOnClickListener(this);
		fjsLayout.setOnClickListener(this);
		hdlbjLayout.setOnClickListener(this);
		flLayout.setOnClickListener(this);
		zdjLayout.setOnClickListener(this);
		fmLayout.setOnClickListener(this);
		aqfLayout.setOnClickListener(this);
		jthlqLayout.setOnClickListener(this);
		qtgjLayout.setOnClickListener(this);
		gbLayout.setOnClickListener(this);
		dlLayout.setOnClickListener(this);
		syhgLayout.setOnClickListener(this);
		brLayout.setOnClickListener(this);
		lxbLayout.setOnClickListener(this);
		zgLayout.setOnClickListener(this);
		qyflqLayout.setOnClickListener(this);
		chqLayout.setOnClickListener(this);
		yfdLayout.setOnClickListener(this);
		gzqLayout.setOnClickListener(this);
		qtsbLayout.setOnClickListener(this);

	}
	/**
	 * No request is sent from this fragment, so there is no response or error to handle.
	 */
	@Override
	public void DealData(Response response) {
		
	}
	@Override
	public void DealDataError(String returnmsg) {
		
	}
	@Override
	public String setTitle() {
		return null;
	}
	
	@Override
	public void onClick(View v) {
		// Adding an entry takes five matching steps: a layout field, a lookup, a listener
		// registration, an id constant and a case here.
		switch (v.getId()) {
		case R.id.wx:
			proIntent.putExtra("ec_url", ID_wx);
			break;
			
		case R.id.jc:
			proIntent.putExtra("ec_url", ID_jc);
			break;
			
		case R.id.gj:
			proIntent.putExtra("ec_url", ID_gj);
			break;
			
		case R.id.cy:
			proIntent.putExtra("ec_url", ID_cy);
			break;
			
		case R.id.sjcx:
			proIntent.putExtra("ec_url", ID_sjcx);
			break;
			
		case R.id.gdjs:
			proIntent.putExtra("ec_url", ID_gdjs);
			break;
			
		case R.id.fjs:
			proIntent.putExtra("ec_url", ID_fjs);
			break;
			
		case R.id.hdlbj:
			proIntent.putExtra("ec_url", ID_hdlbj);
			break;
			
		case R.id.fl:
			proIntent.putExtra("ec_url", ID_fl);
			break;
			
		case R.id.zdj:
			proIntent.putExtra("ec_url", ID_zdj);
			break;
			
		case R.id.fm:
			proIntent.putExtra("ec_url", ID_fm);
			break;
			
		case R.id.aqf:
			proIntent.putExtra("ec_url", ID_aqf);
			break;
			
		case R.id.jthlq:
			proIntent.putExtra("ec_url", ID_jthlq);
			break;
			
		case R.id.qtgj:
			proIntent.putExtra("ec_url", ID_qtgj);
			break;
			
		case R.id.gb:
			proIntent.putExtra("ec_url", ID_gb);
			break;
			
		case R.id.dl:
			proIntent.putExtra("ec_url", ID_dl);
			break;
			
		case R.id.syhg:
			proIntent.putExtra("ec_url", ID_syhg);
			break;
			
		case R.id.br:
			proIntent.putExtra("ec_url", ID_br);
			break;
			
		case R.id.lxb:
			proIntent.putExtra("ec_url", ID_lxb);
			break;
			
		case R.id.zg:
			proIntent.putExtra("ec_url", ID_zg);
			break;
			
		case R.id.qyflq:
			proIntent.putExtra("ec_url", ID_qyflq);
			break;
			
		case R.id.chq:
			proIntent.putExtra("ec_url", ID_chq);
			break;
			
		case R.id.yfd:
			proIntent.putExtra("ec_url", ID_yfd);
			break;
			
		case R.id.gzq:
			proIntent.putExtra("ec_url", ID_gzq);
			break;
			
		case R.id.qtsb:
			proIntent.putExtra("ec_url", ID_qtsb);
			break;
			
			
		}
		// The launch sits after the switch, so every click this listener receives starts
		// ProjListWebActivity.
		startActivity(proIntent);
	}
	

	@Override
	public void onResume() {
		// Nothing is refreshed on resume because the entries never change.
		super.onResume();
		
	}

	
	
}
