/*
 * Shows fourteen region tiles and, when one is tapped, opens DesignWebActivity with an ec_url
 * extra that holds that region's numeric code as a string. onCreate calls initView first, which
 * looks up each RelativeLayout and registers the fragment itself as their click listener. It then
 * builds the one Intent that every click reuses. Because clicks are handled after onCreate
 * returns, onClick finds proIntent set, and each tap overwrites ec_url on that shared Intent
 * before starting the activity. DealData and DealDataError are empty, so this fragment handles no
 * response data.
 */
package com.zenbevel.snail.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.briribex.common.conn.Response;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.BaseFragment;
import com.zenbevel.snail.activity.openweb.DesignWebActivity;

public class DesignFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Views are kept only so initView can attach the listener to them; no other method reads these
     * fields.
     */
    private RelativeLayout jiudayuanLayout, dongsanshengLayout, beijingLayout, tianjingLayout,
            shanghaiLayout, guangdongLayout, shandongLayout, jiangshuLayout, zhejiangLayout, henanLayout,
            sichuanLayout, hubeiLayout, sanxiLayout, shanxiLayout;
    private Intent proIntent;

    /**
     * Codes sent as the ec_url extra are strings, not ints, and they do not follow declaration
     * order (tianjing is "2" while beijing is "3"), so match each code to its tile by name when
     * editing.
     */
    private final String ID_jiudayuan = "1"; //九大院
    private final String ID_dongsansheng = "7"; //东三省
    private final String ID_beijing = "3"; //北京
    private final String ID_tianjing = "2"; //天津
    private final String ID_shanghai = "8"; //上海
    private final String ID_guangdong = "11"; //广东
    private final String ID_shandong = "14"; //山东
    private final String ID_jiangshu = "12"; //江苏
    private final String ID_zhejiang = "5"; //浙江
    private final String ID_henan = "4"; //河南
    private final String ID_sichuan = "9"; //四川
    private final String ID_hubei = "10"; //湖北
    private final String ID_sanxi = "6"; //陕西
    private final String ID_shanxi = "13"; //山西

    @Override
    public int getLayoutId() {
        return R.layout.fragment_design;
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        initView();
        // Built after initView, which is enough because the listeners read proIntent only when a
        // tap is handled, not when they are registered.
        proIntent = new Intent(activity, DesignWebActivity.class);
    }

    /**
     * Every tile gets the same listener, this fragment, so onClick can tell them apart only by
     * view id. Adding a region takes a field, a code constant, a lookup with registration here and
     * a case in onClick.
     */
    private void initView(){
        jiudayuanLayout = (RelativeLayout) findViewById(R.id.jiudayuan);
        dongsanshengLayout = (RelativeLayout) findViewById(R.id.dongsansheng);
        beijingLayout = (RelativeLayout) findViewById(R.id.beijing);
        tianjingLayout = (RelativeLayout) findViewById(R.id.tianjing);
        shanghaiLayout = (RelativeLayout) findViewById(R.id.shanghai);
        guangdongLayout = (RelativeLayout) findViewById(R.id.guangdong);
        shandongLayout = (RelativeLayout) findViewById(R.id.shandong);
        jiangshuLayout = (RelativeLayout) findViewById(R.id.jiangshu);
        zhejiangLayout = (RelativeLayout) findViewById(R.id.zhejiang);
        henanLayout = (RelativeLayout) findViewById(R.id.henan);
        sichuanLayout = (RelativeLayout) findViewById(R.id.sichuan);
        hubeiLayout = (RelativeLayout) findViewById(R.id.hubei);
        sanxiLayout = (RelativeLayout) findViewById(R.id.sanxi);
        shanxiLayout = (RelativeLayout) findViewById(R.id.shanxi);

        jiudayuanLayout.setOnClickListener(this);
        dongsanshengLayout.setOnClickListener(this);
        beijingLayout.setOnClickListener(this);
        tianjingLayout.setOnClickListener(this);
        shanghaiLayout.setOnClickListener(this);
        guangdongLayout.setOnClickListener(this);
        shandongLayout.setOnClickListener(this);
        jiangshuLayout.setOnClickListener(this);
        zhejiangLayout.setOnClickListener(this);
        henanLayout.setOnClickListener(this);
        sichuanLayout.setOnClickListener(this);
        hubeiLayout.setOnClickListener(this);
        sanxiLayout.setOnClickListener(this);
        shanxiLayout.setOnClickListener(this);
    }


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

    /**
     * Dispatches on the tapped view's id. The value put under ec_url replaces whatever the
     * previous tap left on the reused Intent. For example, tapping the shanghai tile puts "8", and
     * a later tap on henan changes it to "4".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jiudayuan:
                proIntent.putExtra("ec_url", ID_jiudayuan);
                break;
            case R.id.dongsansheng:
                proIntent.putExtra("ec_url", ID_dongsansheng);
                break;
            case R.id.beijing:
                proIntent.putExtra("ec_url", ID_beijing);
                break;
            case R.id.tianjing:
                proIntent.putExtra("ec_url", ID_tianjing);
                break;
            case R.id.shanghai:
                proIntent.putExtra("ec_url", ID_shanghai);
                break;
            case R.id.guangdong:
                proIntent.putExtra("ec_url", ID_guangdong);
                break;
            case R.id.shandong:
                proIntent.putExtra("ec_url", ID_shandong);
                break;
            case R.id.jiangshu:
                proIntent.putExtra("ec_url", ID_jiangshu);
                break;
            case R.id.zhejiang:
                proIntent.putExtra("ec_url", ID_zhejiang);
                break;
            case R.id.henan:
                proIntent.putExtra("ec_url", ID_henan);
                break;
            case R.id.sichuan:
                proIntent.putExtra("ec_url", ID_sichuan);
                break;
            case R.id.hubei:
                proIntent.putExtra("ec_url", ID_hubei);
                break;
            case R.id.sanxi:
                proIntent.putExtra("ec_url", ID_sanxi);
                break;
            case R.id.shanxi:
                proIntent.putExtra("ec_url", ID_shanxi);
                break;
        }
        // Runs after whichever case matched. Each of the fourteen ids registered in initView has a
        // case, so ec_url is set by the current tap before launch.
        startActivity(proIntent);
    }
}
