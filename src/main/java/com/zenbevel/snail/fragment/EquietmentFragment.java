/*
 * Lists twenty-five equipment categories and, on a tap, opens EquipmentWebActivity. The Intent
 * carries the category's numeric code as the ec_url string extra, plus an equiet_more flag set to
 * true. onCreate runs initView, which finds each LinearLayout and attaches the single shared
 * onClick listener, and then creates the one Intent that every tap reuses. The listener picks the
 * code by view id, writes the code and the flag onto that Intent, and starts the activity.
 * DealData and DealDataError are empty, so no response data is processed here.
 */
package com.zenbevel.snail.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.briribex.common.conn.Response;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.BaseFragment;
import com.zenbevel.snail.activity.openweb.EquipmentWebActivity;

public class EquietmentFragment extends BaseFragment{

    /**
     * A single Intent is shared by all taps. Extras stay on it between taps, so each tap
     * overwrites ec_url and equiet_more instead of starting from an empty Intent.
     */
    private Intent proIntent;

    /**
     * These fields are held only so initView can attach the listener to them; no other method
     * reads them.
     */
    private LinearLayout guandaoLayout, guanjianLayout, famengLayout, baowenLayout,
            fanyingqiLayout, chuguanLayout, tangboliLayout, jiaobanqiLayout, lixinbengLayout, yashuojiLayout,
            pengzangjiLayout, kongqitiaojieLayout, lixingjiLayout, guolujiLayout, chuchengqiLayout, gongyeluLayout,
            huanreqiLayout, ganzaoqiLayout, diandongjiLayout, zhaomingLayout, zidongkongzhiLayout, yibiaoLayout,
            wuliushebeiLayout, gezhengqiLayout, zhijiLayout;
    /**
     * Category codes are passed as ec_url. They are strings, and they are neither sequential nor
     * sorted (guandao "1", guanjian "12", lixinbeng "39"), so pair each one with its view by name.
     * All twenty-five values differ, so no two tiles send the same code.
     */
    private final String ID_guandao = "1";
    private final String ID_guanjian = "12";
    private final String ID_fameng = "26";
    private final String ID_baowen = "34";
    private final String ID_fanyingqi = "55";
    private final String ID_chuguan = "62";
    private final String ID_tangboli = "63";
    private final String ID_jiaobanqi = "78";
    private final String ID_lixinbeng = "39";
    private final String ID_yashuoji = "139";
    private final String ID_pengzangji = "147";
    private final String ID_kongqitiaojie = "161";
    private final String ID_lixingji = "89";
    private final String ID_guoluji = "97";
    private final String ID_chuchengqi = "112";
    private final String ID_gongyelu = "104";
    private final String ID_huanreqi = "48";
    private final String ID_ganzaoqi = "125";
    private final String ID_diandongji = "167";
    private final String ID_zhaoming = "273";
    private final String ID_zidongkongzhi = "174";
    private final String ID_yibiao = "177";
    private final String ID_wuliushebei = "152";
    private final String ID_gezhengqi = "274";
    private final String ID_zhiji = "184";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_equit;
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        initView();
        // Created after the listeners are attached. That order is enough because the listener
        // reads proIntent only when a tap is handled, not when it is registered.
        proIntent = new Intent(activity, EquipmentWebActivity.class);
    }

    /**
     * The order of lookups and registrations does not matter, since each pair binds one id from
     * fragment_equit to the shared listener. Adding a category takes four matching edits: a layout
     * field, a code constant, a lookup with registration here and a case in onClick.
     */
    private void initView(){
        guandaoLayout = (LinearLayout) findViewById(R.id.guandao);
        guanjianLayout = (LinearLayout) findViewById(R.id.guanjian);
        famengLayout = (LinearLayout) findViewById(R.id.fameng);
        baowenLayout = (LinearLayout) findViewById(R.id.baowen);
        fanyingqiLayout = (LinearLayout) findViewById(R.id.fanyingqi);
        chuguanLayout = (LinearLayout) findViewById(R.id.chuguan);
        tangboliLayout = (LinearLayout) findViewById(R.id.tangboli);
        jiaobanqiLayout = (LinearLayout) findViewById(R.id.jiaobanqi);
        lixinbengLayout = (LinearLayout) findViewById(R.id.lixinbeng);
        yashuojiLayout = (LinearLayout) findViewById(R.id.yashuoji);
        pengzangjiLayout = (LinearLayout) findViewById(R.id.pengzangji);
        kongqitiaojieLayout = (LinearLayout) findViewById(R.id.kongqitiaojie);
        lixingjiLayout = (LinearLayout) findViewById(R.id.lixingji);
        guolujiLayout = (LinearLayout) findViewById(R.id.guoluji);
        chuchengqiLayout = (LinearLayout) findViewById(R.id.chuchengqi);
        gongyeluLayout = (LinearLayout) findViewById(R.id.gongyelu);
        huanreqiLayout = (LinearLayout) findViewById(R.id.huanreqi);
        ganzaoqiLayout = (LinearLayout) findViewById(R.id.ganzaoqi);
        diandongjiLayout = (LinearLayout) findViewById(R.id.diandongji);
        zhaomingLayout = (LinearLayout) findViewById(R.id.zhaoming);
        zidongkongzhiLayout = (LinearLayout) findViewById(R.id.zidongkongzhi);
        yibiaoLayout = (LinearLayout) findViewById(R.id.yibiao);
        wuliushebeiLayout = (LinearLayout) findViewById(R.id.wuliushebei);
        gezhengqiLayout = (LinearLayout) findViewById(R.id.gezhengqi);
        zhijiLayout = (LinearLayout) findViewById(R.id.zhiji);

        guandaoLayout.setOnClickListener(onClick);
        guanjianLayout.setOnClickListener(onClick);
        famengLayout.setOnClickListener(onClick);
        baowenLayout.setOnClickListener(onClick);
        fanyingqiLayout.setOnClickListener(onClick);
        chuguanLayout.setOnClickListener(onClick);
        tangboliLayout.setOnClickListener(onClick);
        jiaobanqiLayout.setOnClickListener(onClick);
        lixinbengLayout.setOnClickListener(onClick);
        yashuojiLayout.setOnClickListener(onClick);
        pengzangjiLayout.setOnClickListener(onClick);
        kongqitiaojieLayout.setOnClickListener(onClick);
        lixingjiLayout.setOnClickListener(onClick);
        guolujiLayout.setOnClickListener(onClick);
        chuchengqiLayout.setOnClickListener(onClick);
        gongyeluLayout.setOnClickListener(onClick);
        huanreqiLayout.setOnClickListener(onClick);
        ganzaoqiLayout.setOnClickListener(onClick);
        diandongjiLayout.setOnClickListener(onClick);
        zhaomingLayout.setOnClickListener(onClick);
        zidongkongzhiLayout.setOnClickListener(onClick);
        yibiaoLayout.setOnClickListener(onClick);
        wuliushebeiLayout.setOnClickListener(onClick);
        gezhengqiLayout.setOnClickListener(onClick);
        zhijiLayout.setOnClickListener(onClick);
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
     * The anonymous listener is stored in a field so initView can pass the same instance to all
     * twenty-five layouts. It reads proIntent and the ID_ constants of the enclosing fragment.
     */
    View.OnClickListener onClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // For example, tapping the view with id R.id.yashuoji puts "139" under ec_url, and a
            // later tap on zhaoming replaces it with "273" on the same Intent.
            switch (v.getId()){
                case R.id.guandao:
                    proIntent.putExtra("ec_url", ID_guandao);
                    break;
                case R.id.guanjian:
                    proIntent.putExtra("ec_url", ID_guanjian);
                    break;
                case R.id.fameng:
                    proIntent.putExtra("ec_url", ID_fameng);
                    break;
                case R.id.baowen:
                    proIntent.putExtra("ec_url", ID_baowen);
                    break;
                case R.id.fanyingqi:
                    proIntent.putExtra("ec_url", ID_fanyingqi);
                    break;
                case R.id.chuguan:
                    proIntent.putExtra("ec_url", ID_chuguan);
                    break;
                case R.id.tangboli:
                    proIntent.putExtra("ec_url", ID_tangboli);
                    break;
                case R.id.jiaobanqi:
                    proIntent.putExtra("ec_url", ID_jiaobanqi);
                    break;
                case R.id.lixinbeng:
                    proIntent.putExtra("ec_url", ID_lixinbeng);
                    break;
                case R.id.yashuoji:
                    proIntent.putExtra("ec_url", ID_yashuoji);
                    break;
                case R.id.pengzangji:
                    proIntent.putExtra("ec_url", ID_pengzangji);
                    break;
                case R.id.kongqitiaojie:
                    proIntent.putExtra("ec_url", ID_kongqitiaojie);
                    break;
                case R.id.lixingji:
                    proIntent.putExtra("ec_url", ID_lixingji);
                    break;
                case R.id.guoluji:
                    proIntent.putExtra("ec_url", ID_guoluji);
                    break;
                case R.id.chuchengqi:
                    proIntent.putExtra("ec_url", ID_chuchengqi);
                    break;
                case R.id.gongyelu:
                    proIntent.putExtra("ec_url", ID_gongyelu);
                    break;
                case R.id.huanreqi:
                    proIntent.putExtra("ec_url", ID_huanreqi);
                    break;
                case R.id.ganzaoqi:
                    proIntent.putExtra("ec_url", ID_ganzaoqi);
                    break;
                case R.id.diandongji:
                    proIntent.putExtra("ec_url", ID_diandongji);
                    break;
                case R.id.zhaoming:
                    proIntent.putExtra("ec_url", ID_zhaoming);
                    break;
                case R.id.zidongkongzhi:
                    proIntent.putExtra("ec_url", ID_zidongkongzhi);
                    break;
                case R.id.yibiao:
                    proIntent.putExtra("ec_url", ID_yibiao);
                    break;
                case R.id.wuliushebei:
                    proIntent.putExtra("ec_url", ID_wuliushebei);
                    break;
                case R.id.gezhengqi:
                    proIntent.putExtra("ec_url", ID_gezhengqi);
                    break;
                case R.id.zhiji:
                    proIntent.putExtra("ec_url", ID_zhiji);
                    break;
            }
            // Set after the switch so it applies to every tap, whichever case ran. Because it is
            // written to the shared Intent, it holds true from the first tap onward.
            proIntent.putExtra("equiet_more", true);
            // Every id registered in initView has a case above, so ec_url has been set by the
            // current tap before the launch.
            startActivity(proIntent);
        }
    };

}
