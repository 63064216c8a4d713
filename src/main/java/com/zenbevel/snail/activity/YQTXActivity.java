/*
 * Shows fifteen equipment rows from activity_yqtx, each mapped to a fixed numeric id from 258 to
 * 272. onCreate wires every row to one shared click listener and then creates a single reusable
 * Intent for EquipmentWebActivity. A tap writes the row's id under "ec_url", sets "equiet_more" to
 * false and starts that activity. Responses reaching DealData are ignored.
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
 * 烟气脱硝设备列表
 */
public class YQTXActivity extends BaseActivity {
    /**
     * These view ids share names with those in the other list screen, but each lookup resolves
     * inside this activity's own layout.
     */
    LinearLayout dlsjyLayout;
    LinearLayout gcgsLayout;
    LinearLayout cfdlcmnLayout;
    LinearLayout bLayout;
    LinearLayout gdfmLayout;
    LinearLayout jxqdLayout;
    LinearLayout jrbwLayout;
    LinearLayout gjgjgLayout;
    LinearLayout chjLayout;
    LinearLayout chqLayout;
    LinearLayout ydpzjLayout;
    LinearLayout rjlLayout;
    LinearLayout cgLayout;
    LinearLayout ysjLayout;
    LinearLayout qtLayout;
    /**
     * The Intent is reused for every tap, so "ec_url" always holds the most recent row's id.
     */
    private Intent proIntent;  //申明一个Intent，用于访问EquipmentWebActivity
    /**
     * 各设备的ID号
     */
    private final String ID_dlsjy = "258";
    /**
     * These fifteen ids are consecutive strings from 258 to 272, listed in field order.
     */
    private final String ID_gcgs = "259";
    private final String ID_cfdlcmn = "260";
    private final String ID_b = "261";
    private final String ID_gdfm = "262";
    private final String ID_jxqd = "263";
    private final String ID_jrbw = "264";
    private final String ID_gjgjg = "265";
    private final String ID_chj = "266";
    private final String ID_chq = "267";
    private final String ID_ydpzj = "268";
    private final String ID_rjl = "269";
    private final String ID_cg = "270";
    private final String ID_ysj = "271";
    private final String ID_qt = "272";
    @Override
    public int getLayoutId() {
        // Every one of the fifteen row ids must exist in this layout, because initView calls
        // setOnClickListener on each lookup result without a null check.
        return R.layout.activity_yqtx;
    }
    @Override
    public void onCreate(Context context, Bundle bundle) {
        initView();
        // Created after the listeners are attached. The listener reads it only when a click
        // happens, so it must exist before the first click is delivered.
        proIntent = new Intent(this, EquipmentWebActivity.class);
    }
    private void initView() {
        dlsjyLayout = (LinearLayout) findViewById(R.id.dlsjy);
        gcgsLayout = (LinearLayout)findViewById(R.id.gcgs);
        cfdlcmnLayout = (LinearLayout)findViewById(R.id.cfdlcmn);
        bLayout = (LinearLayout)findViewById(R.id.b);
        gdfmLayout = (LinearLayout)findViewById(R.id.gdfm);
        jxqdLayout = (LinearLayout)findViewById(R.id.jxqd);
        jrbwLayout = (LinearLayout) findViewById(R.id.jrbw);
        gjgjgLayout = (LinearLayout) findViewById(R.id.gjgjg);
        chjLayout = (LinearLayout)findViewById(R.id.chj);
        chqLayout = (LinearLayout)findViewById(R.id.chq);
        ydpzjLayout = (LinearLayout)findViewById(R.id.ydpzj);
        rjlLayout = (LinearLayout)findViewById(R.id.rjl);
        cgLayout = (LinearLayout)findViewById(R.id.cg);
        ysjLayout = (LinearLayout)findViewById(R.id.ysj);
        qtLayout = (LinearLayout)findViewById(R.id.qt);
        // One listener serves every row and branches on the tapped view's id.
        dlsjyLayout.setOnClickListener(onClick);
        gcgsLayout.setOnClickListener(onClick);
        cfdlcmnLayout.setOnClickListener(onClick);
        bLayout.setOnClickListener(onClick);
        gdfmLayout.setOnClickListener(onClick);
        jxqdLayout.setOnClickListener(onClick);
        jrbwLayout.setOnClickListener(onClick);
        gjgjgLayout.setOnClickListener(onClick);
        chjLayout.setOnClickListener(onClick);
        chqLayout.setOnClickListener(onClick);
        ydpzjLayout.setOnClickListener(onClick);
        rjlLayout.setOnClickListener(onClick);
        cgLayout.setOnClickListener(onClick);
        ysjLayout.setOnClickListener(onClick);
        qtLayout.setOnClickListener(onClick);
    }
    @Override
    public String setTitle() {
        return "烟气脱硝";
    }
    @Override
    public void DealData(Response response) {
        // No service codes are matched, so every response falls to default.
        int service = response.getService();
        switch (service) {
            default:
                break;

        }
    }
    /**
     * Built as a field initializer during construction, so it is already non-null when initView
     * registers it.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The case order differs from the field order, but matching is by view id, so order
            // has no effect. For example, tapping cfdlcmn sends "260".
            switch (v.getId()) {
                case R.id.dlsjy:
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
                case R.id.jxqd:
                    proIntent.putExtra("ec_url", ID_jxqd);
                    break;
                case R.id.ydpzj:
                    proIntent.putExtra("ec_url", ID_ydpzj);
                    break;
                case R.id.cfdlcmn:
                    proIntent.putExtra("ec_url", ID_cfdlcmn);
                    break;
                case R.id.jrbw:
                    proIntent.putExtra("ec_url", ID_jrbw);
                    break;
                case R.id.gjgjg:
                    proIntent.putExtra("ec_url", ID_gjgjg);
                    break;
                case R.id.chj:
                    proIntent.putExtra("ec_url", ID_chj);
                    break;
                case R.id.chq:
                    proIntent.putExtra("ec_url", ID_chq);
                    break;
                case R.id.rjl:
                    proIntent.putExtra("ec_url", ID_rjl);
                    break;
                case R.id.cg:
                    proIntent.putExtra("ec_url", ID_cg);
                    break;
                case R.id.ysj:
                    proIntent.putExtra("ec_url", ID_ysj);
                    break;
                case R.id.qt:
                    proIntent.putExtra("ec_url", ID_qt);
                    break;
                // A view id that is not listed keeps the previous "ec_url" value and still
                // launches the activity.
                default:break;
            }
            // This is written after the switch, so every launch from this screen carries false.
            proIntent.putExtra("equiet_more", false);
            startActivity(proIntent);
        }
    };
}
