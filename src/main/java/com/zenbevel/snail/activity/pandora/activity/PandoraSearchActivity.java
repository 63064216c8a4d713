/*
 * Runs a search screen that has a tab strip, per-tab blocks of saved history and recommendations,
 * and a search box. onCreate builds one list of SearchRecBean per tab into searchRecMap, and
 * loadTabinfo then renders the tabs and the blocks of tab 0. The index of the shown tab is kept as
 * an Integer tag on vSearchHistoryLayout. That tag is how onAddFlowHis and onDelFlowHis know which
 * tab's history to save to or clear in PandoraSearchCfg. A new search is added to the first
 * rendered block, which is always the history block, because history sits in slot 0 of every list.
 */
package com.zenbevel.snail.activity.pandora.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briribex.common.conn.Response;
import com.briribex.common.util.StringUtil;
import com.briribex.common.widget.slidelistview.EcSlideTListView;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.BaseActivity;
import com.zenbevel.snail.activity.pandora.cfg.PandoraSearchCfg;
import com.zenbevel.snail.activity.pandora.entity.SearchRecBean;
import com.zenbevel.snail.activity.pandora.entity.SearchRecItemBean;
import com.zenbevel.snail.widget.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PandoraSearchActivity extends BaseActivity {

    private LinearLayout vSearchTabLayout;
    private LinearLayout vSearchHistoryLayout;
    private EditText vSearchEdit;
    private EcSlideTListView vSearchResultListView;
    private int currSelIndex;

    @Override
    public void DealData(Response response) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pandora_search;
    }

    @Override
    public String setTitle() {

        return null;
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        initSelfTitle();
        initTabinfos();

        // A tab's position in this list is its key in searchRecMap and its view tag.
        List<String> tabDataList = new ArrayList<String>();
        tabDataList.add("产品手册");
        tabDataList.add("综合");
        tabDataList.add("设备");
        tabDataList.add("厂商");
        tabDataList.add("书籍");
        tabDataList.add("设计院");
        tabDataList.add("专题");

        for (int i = 0; i < tabDataList.size(); i++) {
            List<SearchRecBean> searchRecBeanList = new ArrayList<SearchRecBean>();
            // History always takes slot 0. onSwitchTab replaces exactly this slot, and
            // onDelFlowHis clears the first rendered block, so history must stay first.
            searchRecBeanList.add(PandoraSearchCfg.loadSearchHis(i));
            // Odd tabs (1, 3 and 5) also get a recommendation block that cannot be cleared and
            // holds i items. For i = 3 the tab "厂商" gets "厂商0", "厂商1" and "厂商2". Even tabs show
            // history only.
            if (i % 2 == 1) {
                SearchRecBean searchRecBean = new SearchRecBean();
                searchRecBean.setCanclear(false);
                searchRecBean.setRecname("推荐" + tabDataList.get(i));
                List<SearchRecItemBean> searchRecItemBeenList = new ArrayList<SearchRecItemBean>();
                for (int j = 0; j < i; j++) {
                    SearchRecItemBean searchRecItemBean = new SearchRecItemBean();
                    searchRecItemBean.setRecitemname(tabDataList.get(i) + j);
                    searchRecItemBeenList.add(searchRecItemBean);
                }
                searchRecBean.setItemlist(searchRecItemBeenList);
                searchRecBeanList.add(searchRecBean);
            }
            searchRecMap.put(i, searchRecBeanList);
        }
        loadTabinfo(tabDataList, 0);
    }

    /**
     * Although declared after onCreate, this field is initialised at construction, so the map
     * exists when onCreate fills it.
     */
    private Map<Integer, List<SearchRecBean>> searchRecMap = new HashMap<Integer, List<SearchRecBean>>();

    private void initSelfTitle() {
        View leftView = findViewById(R.id.pandora_search_leftbtn);
        leftView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onReturnBack();
            }
        });

        vSearchEdit = (EditText) findViewById(R.id.pandora_search_edit_view);
        vSearchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                // Acting only on ACTION_UP fires the search once per ENTER press rather than on
                // both down and up. Returning false leaves the key for the EditText to handle as
                // well.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    onSearch();
                }
                return false;
            }
        });

        View clearView = findViewById(R.id.pandora_search_edit_clear);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClearEdit();
            }
        });

    }

    private void initTabinfos() {
        vSearchTabLayout = (LinearLayout) findViewById(R.id.pandora_search_tab_layout);
        vSearchHistoryLayout = (LinearLayout) findViewById(R.id.pandora_search_layout_history);
        vSearchResultListView = (EcSlideTListView) findViewById(R.id.pandora_search_list_result);
    }

    /**
     * A null tabName leaves the label unchanged. onSwitchTab relies on this to move only the
     * underline.
     */
    private void onSetTabItemInfo(View view, String tabName, boolean isSel) {
        View lineView = view.findViewById(R.id.pandora_search_tab_item_line);

        if (tabName != null) {
            TextView textView = (TextView) view.findViewById(R.id.pandora_search_tab_item_text);
            textView.setText(tabName);
        }

        lineView.setVisibility(isSel ? View.VISIBLE : View.INVISIBLE);
    }

    private void onSwitchTab(int selIndex) {
        // Out-of-range indexes are ignored. With seven tabs, an index of 7 or -1 returns without
        // any change.
        if (selIndex < 0 || vSearchTabLayout.getChildCount() <= selIndex) return;
        currSelIndex = selIndex;
        for (int i = 0; i < vSearchTabLayout.getChildCount(); i++) {
            View currView = vSearchTabLayout.getChildAt(i);
            if (currView != null) {
                onSetTabItemInfo(currView, null, selIndex == i);
            }
        }

        //载入历史记录
        vSearchHistoryLayout.removeAllViews();
        if (searchRecMap.containsKey(selIndex)) {
            // onAddFlowHis and onDelFlowHis cast this tag back to int, so it must stay an Integer.
            // The tab views use String tags instead.
            vSearchHistoryLayout.setTag(selIndex);
            List<SearchRecBean> allRecList = searchRecMap.get(selIndex);
            // Slot 0 is reloaded from PandoraSearchCfg, so searches saved or cleared while another
            // tab was shown are reflected here. The recommendation beans are reused as they are.
            allRecList.set(0, PandoraSearchCfg.loadSearchHis(selIndex));
            for (SearchRecBean itemBean : allRecList) {
                loadHistory(itemBean.getRecname(), itemBean.isCanclear(), itemBean.getItemlist());
            }
        }
    }

    private void loadTabinfo(List<String> tabItems, int selIndex) {
        vSearchTabLayout.removeAllViews();
        for (int i = 0; i < tabItems.size(); i++) {
            String tabName = tabItems.get(i);
            View view = View.inflate(this, R.layout.item_pandora_search_tab_item, null);
            onSetTabItemInfo(view, tabName, selIndex == i);
            // The index is stored as a String and parsed back with Integer.valueOf when the tab is
            // clicked.
            view.setTag("" + i);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    onSwitchTab(Integer.valueOf(v.getTag().toString()));

                }
            });
            vSearchTabLayout.addView(view);
        }

        //载入历史记录
        if (searchRecMap.containsKey(selIndex)) {
            vSearchHistoryLayout.setTag(selIndex);
            vSearchHistoryLayout.removeAllViews();
            List<SearchRecBean> allRecList = searchRecMap.get(selIndex);
            for (SearchRecBean itemBean : allRecList) {
                loadHistory(itemBean.getRecname(), itemBean.isCanclear(), itemBean.getItemlist());
            }
        }
    }

    private void loadHistory(String lableName, boolean canClear, List<SearchRecItemBean> hisList) {
        View view = View.inflate(this, R.layout.item_pandora_search_his_item, null);
        TextView textView = (TextView) view.findViewById(R.id.pandora_search_his_item_lable);
        textView.setText(lableName);
        View clearView = view.findViewById(R.id.pandora_search_his_item_clear);
        clearView.setVisibility(canClear ? View.VISIBLE : View.INVISIBLE);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whichever block's button is tapped, onDelFlowHis acts on the first block.
                onDelFlowHis();
            }
        });

        FlowLayout flowLayout = (FlowLayout) view.findViewById(R.id.pandora_search_his_item_content);
        // These items are passed with isAddHis false: they are appended in order, are not checked
        // for repeats and are not saved again.
        if (hisList != null && hisList.size() > 0) {
            for (SearchRecItemBean item : hisList) {
                onAddFlowHis(item.getRecitemname(), flowLayout, false);
            }
        }

        vSearchHistoryLayout.addView(view);
    }

    private void onSearch() {

        String text = vSearchEdit.getText().toString();
        if (StringUtil.isEmpty(text)) {
            return;
        }
        // Passing a null flowLayout makes onAddFlowHis add the term to the first rendered block.
        onAddFlowHis(text, null, true);
    }

    private void onClearEdit() {
        vSearchEdit.setText("");
    }

    private void onAddFlowHis(String text, FlowLayout flowLayout, boolean isAddHis) {

        Object indexObj = vSearchHistoryLayout.getTag();
        int repeatIndex = -1;
        int flag = -1;
        // flag becomes the tab index only for a new search made after a tab tag has been set.
        // Otherwise flag stays -1, repeatIndex stays -1 and nothing is saved.
        if (indexObj != null && isAddHis) {
            flag = (int) vSearchHistoryLayout.getTag();
            repeatIndex = PandoraSearchCfg.repeatIndex(flag, text);
        }

        // Nothing happens for a new search when no flowLayout is given and no block has been
        // rendered, since there is no view to attach the term to.
        if (flowLayout != null || vSearchHistoryLayout.getChildCount() != 0 || !isAddHis) {
            if (flowLayout == null) {
                flowLayout = (FlowLayout) vSearchHistoryLayout.getChildAt(0).findViewById(R.id.pandora_search_his_item_content);
            }
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_pandora_search_his_item_flowtext, flowLayout,
                    false);
            tv.setText(text);

            tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Toast.makeText(getApplicationContext(), tv.getText().toString(), Toast.LENGTH_LONG).show();
                }
            });

            // A repeated search term is removed before being put back in front.
            if (repeatIndex > -1 && flowLayout.getChildCount() > repeatIndex) {
                // With children [a, b, c] and repeatIndex 1, b's view is removed here and the new
                // view is inserted first, giving [b, a, c]. If repeatIndex is not below the child
                // count, nothing is removed.
                flowLayout.removeViewAt(repeatIndex);
            }
            if (isAddHis) {
                // New searches go to the front of the block; items loaded from a bean keep their
                // list order at the end.
                flowLayout.addView(tv, 0);
            } else {
                flowLayout.addView(tv);
            }
            // The term is saved only after its view is shown, and only when a tab index was read
            // from the tag.
            if (flag > -1) {
                SearchRecItemBean searchRecItemBean = new SearchRecItemBean();
                searchRecItemBean.setRecitemname(text);
                PandoraSearchCfg.addHistory(flag, searchRecItemBean);
            }

        }

    }

    private void onDelFlowHis() {

        // At least one block must exist. This method is reached only from a block's clear button,
        // which guarantees that.
        FlowLayout flowLayout = (FlowLayout) vSearchHistoryLayout.getChildAt(0).findViewById(R.id.pandora_search_his_item_content);
        flowLayout.removeAllViews();
        Object indexObj = vSearchHistoryLayout.getTag();
        int flag = -1;
        if (indexObj != null) {
            flag = (int) vSearchHistoryLayout.getTag();
        }
        if (flag > -1) {
            // The stored history is cleared, but slot 0 of searchRecMap keeps the old bean until
            // onSwitchTab reloads it from PandoraSearchCfg.
            PandoraSearchCfg.clearHistory(flag);
        }

    }
}
