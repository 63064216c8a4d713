/*
 * Shows a fixed list of nineteen equipment rows from activity_yqtl. Each row, when tapped, opens
 * EquipmentWebActivity for one hard-coded numeric id. onCreate looks up every row and attaches a
 * single shared click listener, then creates one Intent that is reused for every tap. The listener
 * chooses the id by the tapped view's resource id, stores it under "ec_url", sets "equiet_more" to
 * false and starts the activity. DealData handles no service codes.
 */
package com.zenbevel.snail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.briribex.common.conn.Response;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.openweb.EquipmentWebActivity;

/**
 * 烟气脱硫设备列表
 */
public class YQTLActivity extends BaseActivity {
    /**
     * Each row field is assigned in initView from the view id that has the same name.
     */
    LinearLayout dlsjyLayout;
    LinearLayout gcgsLayout;
    LinearLayout bLayout;
    LinearLayout gdfmLayout;
    LinearLayout jbqLayout;
    LinearLayout jxqdLayout;
    LinearLayout ffbwLayout;
    LinearLayout yfjLayout;
    LinearLayout dmbLayout;
    LinearLayout ydpzjLayout;
    LinearLayout plcLayout;
    LinearLayout cwqLayout;
    LinearLayout yhfjLayout;
    LinearLayout shssssbLayout;
    LinearLayout qmjLayout;
    LinearLayout sgtsjLayout;
    LinearLayout xlqLayout;
    LinearLayout tsjLayout;
    LinearLayout wngbjLayout;
    /**
     * One Intent is shared by every tap. Each click overwrites the same "ec_url" key, so the
     * extras carry only the latest row's id.
     */
    private Intent proIntent;  //申明一个Intent，用于访问EquipmentWebActivity
    /**
     * 各设备的ID号
     */
    private final String ID_dlsjy = "238";
    /**
     * The ids run one by one from 238 to 256 in the same order as the fields. Each is sent as a
     * string under "ec_url", not as a full URL.
     */
    private final String ID_gcgs = "239";
    private final String ID_b = "240";
    private final String ID_gdfm = "241";
    private final String ID_jbq = "242";
    private final String ID_jxqd = "243";
    private final String ID_ffbw = "244";
    private final String ID_yfj = "245";
    private final String ID_dmb = "246";
    private final String ID_ydpzj = "247";
    private final String ID_plc = "248";
    private final String ID_cwq = "249";
    private final String ID_yhfj = "250";
    private final String ID_shssssb = "251";
    private final String ID_qmj = "252";
    private final String ID_sgtsj = "253";
    private final String ID_xlq = "254";
    private final String ID_tsj = "255";
    private final String ID_wngbj = "256";
    @Override
    public int getLayoutId() {
        // initView expects all nineteen row ids in this layout, because every lookup result is
        // used without a null check.
        return R.layout.activity_yqtl;
    }
    @Override
    public void onCreate(Context context, Bundle bundle) {
        // Rows get their listener before proIntent exists. The listener only reads proIntent when
        // a click happens, so it must be assigned before any click is delivered.
        initView();
        proIntent = new Intent(this, EquipmentWebActivity.class);
    }
    private void initView() {
        dlsjyLayout = (LinearLayout) findViewById(R.id.dlsjy);
        gcgsLayout = (LinearLayout)findViewById(R.id.gcgs);
        bLayout = (LinearLayout)findViewById(R.id.b);
        gdfmLayout = (LinearLayout)findViewById(R.id.gdfm);
        jbqLayout = (LinearLayout)findViewById(R.id.jbq);
        jxqdLayout = (LinearLayout)findViewById(R.id.jxqd);
        ffbwLayout = (LinearLayout)findViewById(R.id.ffbw);
        yfjLayout = (LinearLayout) findViewById(R.id.yfj);
        dmbLayout = (LinearLayout) findViewById(R.id.dmb);
        ydpzjLayout = (LinearLayout)findViewById(R.id.ydpzj);
        plcLayout = (LinearLayout)findViewById(R.id.plc);
        cwqLayout = (LinearLayout)findViewById(R.id.cwq);
        yhfjLayout = (LinearLayout)findViewById(R.id.yhfj);
        shssssbLayout = (LinearLayout)findViewById(R.id.shssssb);
        qmjLayout = (LinearLayout)findViewById(R.id.qmj);
        sgtsjLayout = (LinearLayout)findViewById(R.id.sgtsj);
        xlqLayout = (LinearLayout)findViewById(R.id.xlq);
        tsjLayout = (LinearLayout)findViewById(R.id.tsj);
        wngbjLayout = (LinearLayout)findViewById(R.id.wngbj);
        // All rows share the one listener, which tells them apart by view id.
        dlsjyLayout.setOnClickListener(onClick);
        gcgsLayout.setOnClickListener(onClick);
        bLayout.setOnClickListener(onClick);
        gdfmLayout.setOnClickListener(onClick);
        jbqLayout.setOnClickListener(onClick);
        jxqdLayout.setOnClickListener(onClick);
        ffbwLayout.setOnClickListener(onClick);
        yfjLayout.setOnClickListener(onClick);
        dmbLayout.setOnClickListener(onClick);
        ydpzjLayout.setOnClickListener(onClick);
        plcLayout.setOnClickListener(onClick);
        cwqLayout.setOnClickListener(onClick);
        yhfjLayout.setOnClickListener(onClick);
        shssssbLayout.setOnClickListener(onClick);
        qmjLayout.setOnClickListener(onClick);
        sgtsjLayout.setOnClickListener(onClick);
        xlqLayout.setOnClickListener(onClick);
        tsjLayout.setOnClickListener(onClick);
        wngbjLayout.setOnClickListener(onClick);
    }
    @Override
    public String setTitle() {
        return "烟气脱硫";
    }
    @Override
    public void DealData(Response response) {
        // The switch has no service cases, so every response reaches default and is ignored.
        int service = response.getService();
        switch (service) {
            default:
                break;

        }
    }
    /**
     * As a field initializer, this listener is built when the instance is constructed, before
     * onCreate. initView therefore never registers null.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A view id that is not listed reaches default. It leaves "ec_url" at the previous
            // tap's value, or unset on the first tap, and still starts the activity.
            switch (v.getId()) {
                case R.id.dlsjy:
                    // For example, tapping the row with id plc puts "248" under "ec_url".
                    proIntent.putExtra("ec_url", ID_dlsjy);
                    break;
                case R.id.gcgs:
                    proIntent.putExtra("ec_url", ID_gcgs);
                    break;
                case R.id.b:
                    proIntent.putExtra("ec_url", ID_b);
                    break;
                case R.id.gdfm:
                    proIntent.putExtra("ec_url", ID_gdfm);
                    break;
                case R.id.jbq:
                    proIntent.putExtra("ec_url", ID_jbq);
                    break;
                case R.id.jxqd:
                    proIntent.putExtra("ec_url", ID_jxqd);
                    break;
                case R.id.ffbw:
                    proIntent.putExtra("ec_url", ID_ffbw);
                    break;
                case R.id.yfj:
                    proIntent.putExtra("ec_url", ID_yfj);
                    break;
                case R.id.dmb:
                    proIntent.putExtra("ec_url", ID_dmb);
                    break;
                case R.id.ydpzj:
                    proIntent.putExtra("ec_url", ID_ydpzj);
                    break;
                case R.id.plc:
                    proIntent.putExtra("ec_url", ID_plc);
                    break;
                case R.id.cwq:
                    proIntent.putExtra("ec_url", ID_cwq);
                    break;
                case R.id.yhfj:
                    proIntent.putExtra("ec_url", ID_yhfj);
                    break;
                case R.id.shssssb:
                    proIntent.putExtra("ec_url", ID_shssssb);
                    break;
                case R.id.qmj:
                    proIntent.putExtra("ec_url", ID_qmj);
                    break;
                case R.id.sgtsj:
                    proIntent.putExtra("ec_url", ID_sgtsj);
                    break;
                case R.id.xlq:
                    proIntent.putExtra("ec_url", ID_xlq);
                    break;
                case R.id.tsj:
                    proIntent.putExtra("ec_url", ID_tsj);
                    break;
                case R.id.wngbj:
                    proIntent.putExtra("ec_url", ID_wngbj);
                    break;
                default:break;
            }
            // This is set after the switch, so every tap from this screen, matched or not, sends
            // false.
            proIntent.putExtra("equiet_more", false);
            // The same Intent instance is started on every tap.
            startActivity(proIntent);
        }
    };
}
