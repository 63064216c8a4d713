/*
 * Hosts the four bottom tabs in one content container and creates each tab's fragment lazily the
 * first time it is selected. After that, tabs are only shown or hidden, so each keeps its state.
 * The four parallel arrays (fragments, toolbar views, images, buttons) share one index order, and
 * that order must match newTab. Server replies and errors arrive at the activity and are fanned
 * out to every tab fragment that is currently added. An EventBus subscription updates the unread
 * badge and is released in onDestroy.
 */
package com.zenbevel.snail.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.briribex.common.conn.Response;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.calccenter.CalcFragment;
import com.zenbevel.snail.activity.comps.CompsFragment;
import com.zenbevel.snail.activity.pandora.PandoraFragment;
import com.zenbevel.snail.eventbus.UnReadMsg;
import com.zenbevel.snail.utils.VersionUtil;
import com.zenbevel.snail.utils.umeng.UMengPushUtil;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

/**
 * 主界面：底部工具栏的四个页签（首页、资源库、计算中心、我的），每个页签一个 fragment。
 * fragment 发出的请求的回复都到本页，再转给已添加的页签。
 */
public class MainActivity extends BaseActivity {

    /**
     * Index 0 is home, 1 the resource library, 2 the calculation centre and 3 the user tab; an
     * entry stays null until its tab is first opened.
     */
    private final BaseFragment[] tabs = new BaseFragment[4];
    private View[] tabViews;
    private ImageView[] tabImgs;
    private Button[] tabBtns;

    @Override
    public int getLayoutId() {
        return R.layout.main;
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        tabViews = new View[] {vToolBarHome, vToolBarFind, vToolBarContact, vToolBarUser};
        tabImgs = new ImageView[] {vToolbarImgHome, vToolbarImgFind, vToolbarImgContact, vToolbarImgUser};
        tabBtns = new Button[] {vToolbarBtnHome, vToolbarBtnFind, vToolbarBtnContact, vToolbarBtnUser};
        // 退出登录、账号被踢时一并关闭
        MyApplication.getInstance().addActivity(this);
        // Paired with the unregister in onDestroy; without it onEventMainThread is never called.
        EventBus.getDefault().register(this);
        UMengPushUtil.init(context);
        onClickToolbar(vToolBarHome);
    }

    /**
     * 返回键：任务退到后台，主界面留着，再点图标时回到这里
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 切换页签：第一次切到时添加它的 fragment，显示它、隐藏其余的，并标记页签
     */
    @Override
    protected void onChgToolbar(View v) {
        // A view that is not one of the four toolbar views gives -1 here and the array access
        // below throws.
        int index = Arrays.asList(tabViews).indexOf(v);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Created only once; later switches reuse the same fragment, so its state survives tab
        // changes.
        if (tabs[index] == null) {
            tabs[index] = newTab(index);
            ft.add(R.id.main_content, tabs[index]);
        }
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] != null) {
                if (i == index) {
                    ft.show(tabs[i]);
                } else {
                    ft.hide(tabs[i]);
                }
                // A fragment created in this same transaction is not added yet, so it gets no
                // visibility hint on its first showing.
                if (tabs[i].isAdded()) {
                    tabs[i].setUserVisibleHint(i == index);
                }
            }
            tabImgs[i].setSelected(i == index);
            tabBtns[i].setSelected(i == index);
        }
        ft.commit();
        // commit only schedules the transaction; running it now means a newly created tab is
        // already added when this method returns, so the next forwarded reply reaches it.
        getSupportFragmentManager().executePendingTransactions();
    }

    private BaseFragment newTab(int index) {
        switch (index) {
            case 1:
                // The choice is made once, on first open; a later change of the flag does not
                // replace an existing tab.
                return VersionUtil.isPandoraEnable() ? new PandoraFragment() : new CompsFragment();
            case 2:
                return new CalcFragment();
            case 3:
                return new UserCenterFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * 打开资源库页签并翻到第 pageidx 页（首页的四个快捷图片）
     */
    @Override
    protected void setCurrentPage(int pageidx) {
        super.setCurrentPage(pageidx);
        // The page index is passed on only when tab 1 is a CompsFragment; if Pandora was chosen or
        // the tab has not been created, only super's handling applies.
        if (tabs[1] instanceof CompsFragment) {
            ((CompsFragment) tabs[1]).setCurrent(pageidx);
        }
    }

    /**
     * 未读消息数显示在工具栏上
     */
    public void onEventMainThread(UnReadMsg msg) {
        unreadText.setText(String.valueOf(msg.getMsg()));
        // The badge hides for a count of zero or less.
        unreadText.setVisibility(msg.getMsg() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void DealData(Response response) {
        // Every added tab, hidden or visible, receives every reply; a tab that was never opened
        // receives nothing.
        for (BaseFragment tab : tabs) {
            if (tab != null && tab.isAdded()) {
                tab.DealData(response);
            }
        }
    }

    @Override
    public void DealFregata(Response response) {
        for (BaseFragment tab : tabs) {
            if (tab != null && tab.isAdded()) {
                tab.DealFregata(response);
            }
        }
    }

    @Override
    protected void DealDataError(String strMsg) {
        // The activity's own handling runs first, then each added tab gets the same message.
        super.DealDataError(strMsg);
        for (BaseFragment tab : tabs) {
            if (tab != null && tab.isAdded()) {
                tab.DealDataError(strMsg);
            }
        }
    }

    @Override
    public String setTitle() {
        return null;
    }
}
