/*
 * Searches equipment makers as the user types and lists the matches. Edits that leave non-empty
 * trimmed text are checked one second later by a SearchEquiteTask. It sends a request only if the
 * box is unchanged and the text is not the key last searched. DealData reads the factorylist array
 * from the reply body into the shared list and signals mhand to show the list or a not-found line.
 * Tapping a row opens EquipmentWebActivity with the factory's intro URL.
 */
package com.zenbevel.snail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briribex.common.conn.Response;
import com.briribex.common.util.StringUtil;
import com.briribex.common.widget.slidelistview.EcSlideTListView;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.openweb.EquipmentWebActivity;
import com.zenbevel.snail.adapter.EquitementAdapter;
import com.zenbevel.snail.adapter.IAdapterListener;
import com.zenbevel.snail.data.ZenbeVelRequestData;
import com.zenbevel.snail.data.bean.FactoryBean;

import java.util.ArrayList;
import java.util.List;

import org.briribex.appservice.domain.request.FactorySearchRq;
import org.briribex.appservice.protocol.IService;
import org.briribex.appservice.protocol.IUserOperatePro;

/**
 * 设备厂商
 */
public class SearchEquietmentActivity extends BaseActivity implements IAdapterListener{


    private EditText searchedit;

    private EcSlideTListView listview;
    /**
     * Backing data for equitadapter. It is cleared by the task and refilled by DealData, and the
     * adapter shows changes only after notifyDataSetChanged on the main thread.
     */
    private List<FactoryBean> list = new ArrayList<FactoryBean>();
    private EquitementAdapter equitadapter;

    private TextView searchNone;

    private String searchKeyNow = ""; //当前输入框中的文字
    /**
     * Key of the most recent search. New keys equal to it send no request, and the not-found text
     * quotes it.
     */
    private String beforText = "";   //上一次搜索文字

    @Override
    public int getLayoutId() {
        return R.layout.activity_searchequietment;
    }

    @Override
    public void onCreate(Context context,
                         Bundle savedInstanceState) {
        initView();
    }

    private void initView() {

        searchedit = (EditText) findViewById(R.id.searchedit);
        listview = (EcSlideTListView) findViewById(R.id.t_listview);

        searchNone = (TextView) findViewById(R.id.searchnone);
        equitadapter = new EquitementAdapter(this, list,this);
        listview.setAdapter(equitadapter);
        searchedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //文本改变之前调用
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //文本改变调用
            }

            @Override
            public void afterTextChanged(final Editable s) {
                //文本改变之后调用
                final String book = s.toString().trim();
                // Nothing is scheduled for empty or blank text, so the last results stay visible
                // after the box is cleared.
                if (!StringUtil.isEmpty(book)) {
                    // The Handler is bound to the main thread, where the text watcher runs, so
                    // each delayed run starts the task from there. Runs are never cancelled.
                    // Typing "ab" then backspacing to "a" within a second queues runs for "a",
                    // "ab" and "a". The first "a" searches, "ab" no longer matches the box, and
                    // the last "a" is skipped as a repeat.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            SearchEquiteTask task = new SearchEquiteTask();
                            task.execute(book);
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Called off the main thread from the task. The answer comes back through DealData as
     * CMD_SEARCH_FACTORY.
     */
    private void sendSearchData(String title) {
        FactorySearchRq rq = new FactorySearchRq();
        rq.setTitle(title);

        ZenbeVelRequestData data = new ZenbeVelRequestData();
        data.setService(IService.CMD_USER_OPERATE);
        data.setCommand(IUserOperatePro.CMD_SEARCH_FACTORY);
        data.setData(rq.toString());
        sendZenbeVelData(data, false);
    }

    @Override
    public String setTitle() {
        return "设备厂商-搜索";
    }

    @Override
    public void DealData(Response rspData) {
        switch (rspData.getService()) {
            case IService.CMD_USER_OPERATE:
                switch (rspData.getCommandID()) {
                    case IUserOperatePro.CMD_SEARCH_FACTORY: {
                        String str = rspData.getObjectWhitKey("body", String.class);

                        // The factories sit under "factorylist" in the JSON body. A null parse
                        // result leaves the list and views unchanged and sends no message.
                        List<FactoryBean> li = JSONArray.parseArray(JSONObject.parseObject(str).getString("factorylist"), FactoryBean.class);
                        if(li != null) {
                            list.clear();
                            list.addAll(li);
                            //根据是否有搜索结果统一放至此处
                            Message msg = mhand.obtainMessage();
                            // 0 when any factory came back, 1 when the array is empty.
                            msg.what = li.size() > 0 ? 0 : 1;
                            mhand.sendMessage(msg);
                        }
                        break;
                    }
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Main-thread handler that applies the search outcome to the views.
     */
    private Handler mhand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    equitadapter.notifyDataSetChanged();
                    listview.setVisibility(View.VISIBLE);
                    searchNone.setVisibility(View.GONE);
                }
                break;
                case 1: {
                    //没有搜索到结果
                    String str = "没有找到<font color='#00B0FF'>" + "\"" + TextUtils.htmlEncode(beforText) + "\"</font>相关结果";
                    // htmlEncode escapes the searched key before Html.fromHtml, so input such as
                    // "a<b" is shown as typed rather than read as a tag.
                    searchNone.setText(Html.fromHtml(str));
                    searchNone.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                }
                break;
                default:
                    break;
            }

        }
    };

    /**
     * Decides after the delay whether the key posted one second earlier is still current and new.
     * Only then is the list cleared and a request sent.
     */
    class SearchEquiteTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // Read after the delay and trimmed to compare against the trimmed key this run was
            // posted with.
            searchKeyNow = searchedit.getText().toString().trim();
            //延时后输入框文字未变时才重新搜索
            String searchKey = params[0];
            if (searchKeyNow.equals(searchKey)) {
                // The request is skipped, and the results stay, when the key matches the last
                // search. The clear is posted before the request, so it runs before the reply.
                if (!beforText.equals(searchKey)) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            list.clear();
                            equitadapter.notifyDataSetChanged();
                        }
                    });
                    sendSearchData(searchKey);
                }
                // Updated whenever the box still matches, including skipped repeats.
                beforText = searchKey;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread once the check ends. The reply may still be pending, so this
            // refresh may show the cleared list.
            equitadapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onItemClick(int position) {
        // Rows map one to one onto the shared list, and the factory's intro URL is passed as
        // "ec_url".
        FactoryBean fa = list.get(position);
        if (fa != null) {
            Intent fac = new Intent(this, EquipmentWebActivity.class);
            fac.putExtra("ec_url", fa.getFactintrourl());
            startActivity(fac);
        }
    }

    /**
     * Delete and resend clicks have no effect on this screen.
     */
    @Override
    public void onItemDeleteClick(int position) {

    }

    @Override
    public void OnItemReSendMsgClick(int position) {

    }
}
