/*
 * Shows a company list screen with five hot-device tiles, a row of filter selectors and a
 * pull-to-refresh list of EnterPrisesBean rows. onCreate wires the tiles, the selectors and the
 * list, and the list's rows come from entListData, the list object handed to EntListAdapter. Rows
 * are added on the main thread in two ways: onResume adds one directly, and each pull starts a
 * LoadDataThread whose bean reaches the list through the handler. Every row is the same sample
 * bean, with a name that ends in the list size at the time it is built. Tapping a row opens
 * OpenWebActivity on a detail URL built from PandoraEntCfg and the stored token.
 */
package com.zenbevel.snail.activity.pandora.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.briribex.common.conn.Response;
import com.briribex.common.widget.slidelistview.EcSlideTListView;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.BaseActivity;
import com.zenbevel.snail.activity.pandora.cfg.PandoraEntCfg;
import com.zenbevel.snail.activity.pandora.entity.EnterPrisesBean;
import com.zenbevel.snail.adapter.EntListAdapter;
import com.zenbevel.snail.adapter.IAdapterListener;
import com.zenbevel.snail.ecwebview.OpenWebActivity;

import java.util.ArrayList;
import java.util.List;

public class PandoraEntListActivity extends BaseActivity implements IAdapterListener {

    private EcSlideTListView entListView;
    private EntListAdapter entListAdapter;
    private SwipeRefreshLayout entListRefreshView;
    /**
     * The adapter receives this same list object in initEntList. Every append to it is followed by
     * notifyDataSetChanged, so the list view redraws.
     */
    private List<EnterPrisesBean> entListData = new ArrayList<EnterPrisesBean>();

    private View vDevice1, vDevice2, vDevice3, vDevice4, vDevice5;
    /**
     * initCondition hides selectors 2 and 3. Only selectors 1 and 4 get labels and click
     * listeners.
     */
    private View vCondition1, vCondition2, vCondition3, vCondition4;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pandora_entlist;
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        // onResume dereferences entListAdapter, so initEntList has to have run before the activity
        // resumes.
        initHotDevices();
        initCondition();
        initEntList();
    }

    @Override
    public String setTitle() {
        return "厂商";
    }

    @Override
    public void DealData(Response response) {

    }

    // 热门设备.
    private void initHotDevices() {
        vDevice1 = findViewById(R.id.pandora_entlist_device_1);
        ((TextView) vDevice1.findViewById(R.id.pandora_entlist_device_text)).setText(R.string.pandora_entlist_device_1);
        vDevice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        vDevice2 = findViewById(R.id.pandora_entlist_device_2);
        ((TextView) vDevice2.findViewById(R.id.pandora_entlist_device_text)).setText(R.string.pandora_entlist_device_2);
        vDevice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        vDevice3 = findViewById(R.id.pandora_entlist_device_3);
        ((TextView) vDevice3.findViewById(R.id.pandora_entlist_device_text)).setText(R.string.pandora_entlist_device_3);
        vDevice3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        vDevice4 = findViewById(R.id.pandora_entlist_device_4);
        ((TextView) vDevice4.findViewById(R.id.pandora_entlist_device_text)).setText(R.string.pandora_entlist_device_4);
        vDevice4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        vDevice5 = findViewById(R.id.pandora_entlist_device_5);
        ((TextView) vDevice5.findViewById(R.id.pandora_entlist_device_text)).setText(R.string.pandora_entlist_device_5);
        vDevice5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    private void initCondition() {
        vCondition1 = findViewById(R.id.pandora_entlist_seletor_1);
        ((TextView) vCondition1.findViewById(R.id.pandora_entlist_seletor_text)).setText(R.string.pandora_entlist_seletor_1);
        vCondition1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        vCondition2 = findViewById(R.id.pandora_entlist_seletor_2);
        // INVISIBLE rather than GONE keeps the hidden selectors' space in the layout, so selectors
        // 1 and 4 hold their places.
        vCondition2.setVisibility(View.INVISIBLE);

        vCondition3 = findViewById(R.id.pandora_entlist_seletor_3);
        vCondition3.setVisibility(View.INVISIBLE);

        vCondition4 = findViewById(R.id.pandora_entlist_seletor_4);
        ((TextView) vCondition4.findViewById(R.id.pandora_entlist_seletor_text)).setText(R.string.pandora_entlist_seletor_4);
        vCondition4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    private void initEntList() {
        entListView = (EcSlideTListView) findViewById(R.id.ent_list_view);
        entListAdapter = new EntListAdapter(this, entListData, this);
        entListView.setAdapter(entListAdapter);
        entListRefreshView = (SwipeRefreshLayout) findViewById(R.id.ent_list_refresh);
        entListRefreshView.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        entListRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Every pull starts a separate thread, which makes one entry and hands it to the
                // handler about two seconds later; the handler appends it on the main thread.
                new LoadDataThread().start();
            }
        });
    }

    /**
     * The handler is created with no Looper while the activity is being constructed, so it binds
     * to that thread's looper. handleMessage therefore runs on the UI thread, where the list and
     * the adapter may be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The entry is only added, and the list notified, while the spinner is showing. A
            // message that arrives after refreshing has stopped changes nothing.
            if (entListRefreshView.isRefreshing()) {
                // The cast holds because LoadDataThread posts an EnterPrisesBean as obj.
                entListData.add((EnterPrisesBean) msg.obj);
                entListAdapter.notifyDataSetChanged();
                entListRefreshView.setRefreshing(false);
            }
        }
    };

    /**
     * The thread builds one sample bean off the UI thread, waits two seconds and posts the bean to
     * the handler. It never touches the views itself.
     */
    class LoadDataThread extends Thread {
        @Override
        public void run() {
            EnterPrisesBean entInfoBean = new EnterPrisesBean();
            entInfoBean.setBrief("示范样本企业致力于行业计算软件的开发...");
            entInfoBean.setBusiness("公司的主营业务是基于云服务的行业应用数据平台的软件开发、运营管理和维护,包括行业应用定制化开发、数据管理和决策(数据处理和辅助决策)、云客户服务等。");
            // The suffix is the list size when the thread runs. With three rows already shown, the
            // name ends in "-3".
            entInfoBean.setEntname(String.format("%s-%d", getString(R.string.app_name), entListData.size()));
            entInfoBean.setEntlvl("2");
            try {
                // If the thread is interrupted, the stack trace is printed and the bean is still
                // posted at once.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // handleMessage does not inspect the what value 0; only obj is used.
            handler.obtainMessage(0, entInfoBean).sendToTarget();
        }
    }

    @Override
    public void onItemClick(int index) {
        Intent intent = new Intent(this, OpenWebActivity.class);
        // The index is not used. Every row formats Url_Enterprises_Detail with "1" and the token
        // read from KxAppConfig, and passes the result as the "ec_url" extra.
        intent.putExtra("ec_url", String.format(PandoraEntCfg.Url_Enterprises_Detail, "1", KxAppConfig.get("token")));
        startActivity(intent);
    }

    @Override
    public void onItemDeleteClick(int index) {

    }

    @Override
    public void OnItemReSendMsgClick(int index) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, including each return from OpenWebActivity, so each return
        // adds another row. An empty list first gets "<app_name>-0", and the next resume adds
        // "<app_name>-1".
        EnterPrisesBean entInfoBean = new EnterPrisesBean();
        entInfoBean.setBrief("示范样本企业致力于行业计算软件的开发...");
        entInfoBean.setBusiness("公司的主营业务是基于云服务的行业应用数据平台的软件开发、运营管理和维护,包括行业应用定制化开发、数据管理和决策(数据处理和辅助决策)、云客户服务等。");
        entInfoBean.setEntname(String.format("%s-%d", getString(R.string.app_name), entListData.size()));
        entInfoBean.setEntlvl("2");
        entListData.add(entInfoBean);
        entListAdapter.notifyDataSetChanged();
    }
}
