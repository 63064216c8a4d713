/*
 * Searches design institutes as the user types and lists the matches. An edit leaving non-empty
 * trimmed text waits one second. Then a SearchDesignTask sends a request only when the box still
 * holds that text and it differs from beforText, the last key searched. DealData takes the body's
 * instituelist array, replaces the shared list and posts to mhand, which shows either the list or
 * a not-found line quoting beforText. A tapped row opens DesignWebActivity with that institute's
 * insturl.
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
import com.zenbevel.snail.activity.openweb.DesignWebActivity;
import com.zenbevel.snail.adapter.DesignSearchAdapter;
import com.zenbevel.snail.adapter.IAdapterListener;
import com.zenbevel.snail.data.ZenbeVelRequestData;
import com.zenbevel.snail.data.bean.InstituteBean;

import java.util.ArrayList;
import java.util.List;

import org.briribex.appservice.domain.request.InstituteSearchRq;
import org.briribex.appservice.protocol.IService;
import org.briribex.appservice.protocol.IUserOperatePro;

/**
 * 设计院
 */
public class SearchDesignActivity extends BaseActivity implements IAdapterListener {

    private EditText searchedit;

    private TextView searchNone;

    private EcSlideTListView listview;
    /**
     * Shared with designadapter, which reads it directly. The list is cleared from the task and
     * refilled in DealData, each time followed by notifyDataSetChanged on the main thread.
     */
    private List<InstituteBean> list = new ArrayList<InstituteBean>();
    private DesignSearchAdapter designadapter;

    private String searchKeyNow = ""; //当前输入框中的文字
    /**
     * Last key a search ran for. It is compared with each new key to skip repeats and quoted when
     * nothing is found.
     */
    private String beforText = "";   //上一次搜索文字

    @Override
    public int getLayoutId() {
        return R.layout.activity_searchdesign;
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
        designadapter = new DesignSearchAdapter(this, list, this);
        listview.setAdapter(designadapter);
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
                // Blank or space-only input schedules no search, so emptying the box keeps the
                // last results.
                if (!StringUtil.isEmpty(book)) {
                    // Each edit posts its own delayed run and none is cancelled. Typing "abc"
                    // quickly queues three runs, and after the wait only the one for "abc" still
                    // matches the box.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            SearchDesignTask task = new SearchDesignTask();
                            task.execute(book);
                        }
                    }, 1000);
                }

            }
        });


    }

    /**
     * Runs on the task's background thread. The server's answer returns through DealData as
     * CMD_SEARCH_INSTITUTE.
     */
    private void sendSearchData(String content) {
        InstituteSearchRq rq = new InstituteSearchRq();
        rq.setTitle(content);

        ZenbeVelRequestData data = new ZenbeVelRequestData();
        data.setService(IService.CMD_USER_OPERATE);
        data.setCommand(IUserOperatePro.CMD_SEARCH_INSTITUTE);
        data.setData(rq.toString());
        sendZenbeVelData(data, false);
    }

    @Override
    public String setTitle() {
        return "设计院-搜索";
    }

    @Override
    public void DealData(Response rspData) {
        switch (rspData.getService()) {
            case IService.CMD_USER_OPERATE:
                switch (rspData.getCommandID()) {
                    case IUserOperatePro.CMD_SEARCH_INSTITUTE: {
                        String str = rspData.getObjectWhitKey("body", String.class);
                        // The institutes sit under the "instituelist" key of the JSON body. If
                        // parsing gives null, the list and views are left untouched and no message
                        // is sent.
                        List<InstituteBean> li = JSONArray.parseArray(JSONObject.parseObject(str).getString("instituelist"), InstituteBean.class);
                        if(li != null) {
                            list.clear();
                            list.addAll(li);
                            //根据是否有搜索结果统一放至此处
                            Message msg = mhand.obtainMessage();
                            // An empty array gives 1, so the not-found text shows instead of an
                            // empty list.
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
     * Created with the activity on the main thread, so both cases may change views.
     */
    private Handler mhand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    designadapter.notifyDataSetChanged();
                    listview.setVisibility(View.VISIBLE);
                    searchNone.setVisibility(View.GONE);
                }
                break;
                case 1: {
                    //没有搜索到结果
                    String str = "没有找到<font color='#00B0FF'>" + "\"" + TextUtils.htmlEncode(beforText) + "\"</font>相关结果";
                    // beforText passes through htmlEncode before Html.fromHtml, so characters
                    // typed into the box show as text. For example, "a&b" becomes "a&amp;b" and is
                    // displayed as "a&b".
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
     * Example: after a search for "abc", deleting the last letter searches "ab" and sets beforText
     * to "ab". Retyping "c" then searches "abc" again, since only the immediately previous key is
     * skipped.
     */
    class SearchDesignTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // Read after the delay to tell whether the user kept typing. Trimmed like the key, so
            // spaces around the word don't count.
            searchKeyNow = searchedit.getText().toString().trim();
            //延时后输入框文字未变时才重新搜索
            String searchKey = params[0];
            if (searchKeyNow.equals(searchKey)) {
                // No request, and the results stay, when the key equals the previous search. The
                // clear is posted before the request, so it runs before the reply.
                if (!beforText.equals(searchKey)) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            list.clear();
                            designadapter.notifyDataSetChanged();
                        }
                    });
                    sendSearchData(searchKey);
                }
                // Set whenever the box still matches, even when the request was skipped.
                beforText = searchKey;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Main-thread refresh after the check. It shows whatever the list holds by then, often
            // the cleared list while the reply is pending.
            designadapter.notifyDataSetChanged();

        }
    }


    @Override
    public void onItemClick(int position) {
        // The institute's insturl is handed to DesignWebActivity under "ec_url".
        InstituteBean ins = list.get(position);
        if (ins != null) {
            Intent fac = new Intent(this, DesignWebActivity.class);
            fac.putExtra("ec_url", ins.getInsturl());
            startActivity(fac);
        }
    }

    /**
     * Row deletion and resend are not used here.
     */
    @Override
    public void onItemDeleteClick(int position) {

    }

    @Override
    public void OnItemReSendMsgClick(int position) {

    }
}
