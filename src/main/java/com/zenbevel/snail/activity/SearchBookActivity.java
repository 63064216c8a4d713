/*
 * Searches books as the user types and lists the matches. Each edit that leaves non-empty trimmed
 * text schedules a SearchBookTask one second later. The task sends a search request only if the
 * box still holds that text and it differs from the last searched key. The reply arrives in
 * DealData, which refills the shared list from the body's booklist array and posts a message to
 * mhand, and mhand shows either the list or a not-found line. Tapping a row opens BookWebActivity
 * with that book's id.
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
import com.zenbevel.snail.activity.openweb.BookWebActivity;
import com.zenbevel.snail.adapter.BiaozhunAdapter;
import com.zenbevel.snail.adapter.IAdapterListener;
import com.zenbevel.snail.data.ZenbeVelRequestData;
import com.zenbevel.snail.data.bean.BiaozhunBean;

import java.util.ArrayList;
import java.util.List;

import org.briribex.appservice.domain.request.BookSearchRq;
import org.briribex.appservice.protocol.IService;
import org.briribex.appservice.protocol.IUserOperatePro;

/**
 * 标准
 */
public class SearchBookActivity extends BaseActivity implements IAdapterListener {
    private EditText searchedit;

    private EcSlideTListView listview;
    private BiaozhunAdapter bzAdapter;
    /**
     * Backing list shared with bzAdapter. It is cleared from the task and refilled in DealData,
     * and each change needs notifyDataSetChanged on the main thread before the list view shows it.
     */
    private List<BiaozhunBean> list = new ArrayList<BiaozhunBean>();
    private TextView searchNone;

    private String searchKeyNow = ""; //当前输入框中的文字
    /**
     * Holds the last key a search ran for. It decides whether a new request is needed and is the
     * text quoted in the not-found message.
     */
    private String beforText = "";   //上一次搜索文字

    @Override
    public int getLayoutId() {
        return R.layout.activity_searchbook;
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
        bzAdapter = new BiaozhunAdapter(this, list, this);
        listview.setAdapter(bzAdapter);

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
                // Empty or space-only text schedules nothing, so clearing the box leaves the last
                // results on screen.
                if (!StringUtil.isEmpty(book)) {
                    // Every edit posts its own run and none is cancelled. Typing "a" then "ab"
                    // within a second queues two runs: the one for "a" finds the box at "ab" and
                    // does nothing, and the one for "ab" matches and searches.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            SearchBookTask task = new SearchBookTask();
                            task.execute(book);
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Called from the task's background thread. The reply comes back through DealData under
     * CMD_SEARCH_BOOK.
     */
    private void sendSearchData(String content) {
        BookSearchRq bookRq = new BookSearchRq();
        bookRq.setTitle(content);

        ZenbeVelRequestData data = new ZenbeVelRequestData();
        data.setService(IService.CMD_USER_OPERATE);
        data.setCommand(IUserOperatePro.CMD_SEARCH_BOOK);
        data.setData(bookRq.toString());
        sendZenbeVelData(data, false);
    }

    @Override
    public String setTitle() {
        return "书籍-搜索";
    }


    @Override
    public void DealData(Response rspData) {
        switch (rspData.getService()) {
            case IService.CMD_USER_OPERATE:
                switch (rspData.getCommandID()) {
                    case IUserOperatePro.CMD_SEARCH_BOOK: {
                        // The body is a JSON string whose books sit under "booklist". When parsing
                        // yields null, the list and views are left as they were and no message is
                        // sent.
                        String str = rspData.getObjectWhitKey("body", String.class);

                        List<BiaozhunBean> li = JSONArray.parseArray(JSONObject.parseObject(str).getString("booklist"), BiaozhunBean.class);
                        if (li != null) {
                            list.clear();
                            list.addAll(li);
                            //根据是否有搜索结果统一放至此处
                            Message msg = mhand.obtainMessage();
                            // 0 shows the refreshed list and 1 hides it in favour of the not-found
                            // text. The view work is left to mhand.
                            msg.what = li.size() > 0 ? 0 : 1;
                            mhand.sendMessage(msg);
                        }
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
     * Built when the activity is created on the main thread, so handleMessage runs there and may
     * touch the views.
     */
    private Handler mhand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    bzAdapter.notifyDataSetChanged();
                    listview.setVisibility(View.VISIBLE);
                    searchNone.setVisibility(View.GONE);
                }
                break;
                case 1: {
                    //没有搜索到结果
                    String str = "没有找到<font color='#00B0FF'>" + "\"" + TextUtils.htmlEncode(beforText) + "\"</font>相关结果";
                    // The searched text was escaped with htmlEncode above, so user input is not
                    // read as markup. For example, "a<b" becomes "a&lt;b" before Html.fromHtml.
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
     * Runs the check after the one-second wait. With beforText "pump" and the box still "pump",
     * nothing is sent. With the box changed to "pumps", this run for "pump" does nothing and
     * leaves the search to the run posted for "pumps".
     */
    class SearchBookTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // Read again after the delay and trimmed, so it can be compared with the trimmed key
            // captured when the run was posted.
            searchKeyNow = searchedit.getText().toString().trim();
            //延时后输入框文字未变时才重新搜索
            String searchKey = params[0];
            if (searchKeyNow.equals(searchKey)) {
                // Skips the request, and keeps the results shown, when the key equals the last one
                // searched. The clear is posted before the request, so it runs before the reply.
                if (!beforText.equals(searchKey)) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            list.clear();
                            bzAdapter.notifyDataSetChanged();
                        }
                    });
                    sendSearchData(searchKey);
                }
                // Recorded whenever the box still matches, whether or not a request went out.
                beforText = searchKey;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread after the check. The reply may not have arrived yet, so this
            // refresh shows whatever the list holds at that moment, often the cleared list.
            bzAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onItemClick(int position) {
        // position indexes the shared list, and the book id goes to BookWebActivity as the
        // "ec_url" extra.
        BiaozhunBean li = list.get(position);
        if (li != null) {
            //跳转至WebView
            Intent proIntent = new Intent(this, BookWebActivity.class);
            proIntent.putExtra("ec_url", li.getBookid());
            startActivity(proIntent);
        }
    }

    /**
     * Delete and resend do nothing on this screen.
     */
    @Override
    public void onItemDeleteClick(int position) {
    }

    @Override
    public void OnItemReSendMsgClick(int position) {
    }
}
