/*
 * Sets up each page's window in onCreate. It applies full screen and the status bar colour from
 * the subclass hooks, then places the layout from getLayoutId() either straight in the window or
 * in a SlidingMenu's content layer. The hooks are read only there, once. Back presses close an
 * open menu before leaving the page.
 */
package com.briribex.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.briribex.common.conn.Response;

/**
 * 所有页面的基类：由 getLayoutId() 设置布局，处理全屏、状态栏颜色和侧滑菜单，并声明数据回调。
 */
public abstract class EcBaseActivity extends FragmentActivity {

    /**
     * Created only in onCreate when isSlidingMenu() returns true; otherwise it stays null for the
     * whole page.
     */
    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 每个页面的布局自带标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window flags and features go in before setContentView, since Android refuses to request
        // a window feature once content has been added.
        if (getFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // setStatusBarColor exists from API 21, and the colour only shows when the window draws
        // the system bar backgrounds itself.
        if (getStatusBarTintColor() != 0 && Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getStatusBarTintColor());
        }
        if (isSlidingMenu()) {
            slidingMenu = new SlidingMenu(this);
            // attachToRoot is true, so the page layout becomes a child of the menu's content
            // layer; the menu view comes later through setBehindContentView.
            getLayoutInflater().inflate(getLayoutId(), slidingMenu.getAbove(), true);
            setContentView(slidingMenu);
        } else {
            setContentView(getLayoutId());
        }
    }

    /**
     * 设置Activity Layout
     *
     * @return layout文件Id for example: return R.layout.main;
     */
    public abstract int getLayoutId();

    /**
     * 实例化对象，在布局设置之后调用
     */
    public abstract void onCreate(Context context, Bundle savedInstanceState);

    /**
     * @return 标题内容
     */
    public abstract String setTitle();

    /**
     * 获取处理后台返回数据
     */
    public abstract void DealData(Response response);

    /**
     * 处理 fregata 接口返回数据，默认空实现
     */
    public void DealFregata(Response response) {
    }

    /**
     * 后台数据错误处理，默认空实现
     */
    protected void DealDataError(String strMsg) {
    }

    /**
     * @return true 时页面带侧滑菜单
     */
    public boolean isSlidingMenu() {
        return false;
    }

    /**
     * @return true 时全屏显示（隐藏状态栏）
     */
    public boolean getFullScreen() {
        return false;
    }

    /**
     * @return 状态栏颜色，0 表示不改变
     */
    public int getStatusBarTintColor() {
        return 0;
    }

    /**
     * 设置侧滑菜单的视图
     */
    public void setBehindContentView(View view) {
        // Precondition: isSlidingMenu() returned true, because slidingMenu is made only then.
        slidingMenu.setMenu(view);
    }

    /**
     * @return 侧滑菜单，isSlidingMenu() 为 false 时为 null
     */
    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    /**
     * 隐藏软键盘
     *
     * @param view 输入框，为 null 时取当前焦点
     */
    public void hideSoftInput(View view) {
        View v = view != null ? view : getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (v != null && imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 返回上一步，默认同返回键
     */
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open menu; only a second press leaves the page.
        if (slidingMenu != null && slidingMenu.isMenuShowing()) {
            slidingMenu.toggle();
        } else {
            super.onBackPressed();
        }
    }
}
