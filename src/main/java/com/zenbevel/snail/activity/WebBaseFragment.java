/*
 * Hosts an EcWebView inside a fragment, configures it in onCreate and registers this fragment as
 * its chrome, client, progress, error and bridge listener, so every WebView callback below lands
 * here for subclasses to override. Most callbacks are empty or return a neutral value. The
 * progress callbacks show and cancel the host activity's progress dialog, and the page-start
 * dialog appears only when the subclass's isShowProgressWithPageLoad returns true. Back navigation
 * follows the WebView's own history. Date and area picker results, and a resume event on becoming
 * visible, are pushed back into the page through the EcWebView bridge calls.
 */
package com.zenbevel.snail.activity;

import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.briribex.common.conn.Response;
import com.briribex.common.log.LogUtil;
import com.briribex.common.util.StringUtil;
import com.briribex.common.util.ToastUtil;
import com.briribex.data.bean.CityBean;
import com.briribex.org.widget.webview.EcWebView;
import com.briribex.org.widget.webview.iface.EcWebChromeClientListener;
import com.briribex.org.widget.webview.iface.EcWebPriceCallBack;
import com.briribex.org.widget.webview.iface.EcWebViewClientListener;
import com.briribex.org.widget.webview.iface.EcWebViewErrorListener;
import com.briribex.org.widget.webview.iface.EcWebViewProgressListener;
import com.briribex.org.widget.webview.price.EcPriceMode;
import com.briribex.org.widget.webview.utils.EcWebViewMode;
import com.briribex.org.widget.webview.webkit.EcWebChromeClient;
import com.briribex.org.widget.webview.webkit.EcWebViewClient;
import com.zenbevel.snail.R;

import java.util.Map;

/**
 * 自定义WebView业务类
 *
 */
public abstract class WebBaseFragment extends BaseFragment
                                      implements EcWebPriceCallBack,
                                                 EcWebChromeClientListener,
                                                 EcWebViewProgressListener,
                                                 EcWebViewClientListener,
                                                 EcWebViewErrorListener {

    /**
     * Null until onCreate assigns it. canGoBack, goBack and setUserVisibleHint check for null, but
     * onDataFinished and onAreaChangeFinished do not, so those two need onCreate to have run
     * first.
     */
    protected EcWebView ecWebView;
    protected String _sCurrPicPath;

    @Override
    public int getLayoutId() {
        // This layout must hold a view with id fragment_ecwebview, because onCreate casts that
        // view to EcWebView.
        return R.layout.fragment_web;
    }

    /**
     * 获取EcWebview webview
     * @return
     */
    public EcWebView getEcWebView() {
        return ecWebView;
    }

    /**
     * 是否加载页面时是否显示进度条
     * @return
     */
    abstract public boolean isShowProgressWithPageLoad();

    @Override
    public void onCreate(Context context, Bundle bundle) {
        // If the view with this id is not an EcWebView, the cast throws a ClassCastException and
        // none of the setup below runs.
        ecWebView = (EcWebView) findViewById(R.id.fragment_ecwebview);
        // 是否支持JS
        ecWebView.setJavascript(true);
        // 设置userAgent
        ecWebView.getSettings().setUserAgentString(ecWebView.getSettings().getUserAgentString() + "zenbevelAndroid");
        // 设置插件状态
        ecWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // 设置缓存模式
        ecWebView.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置webchrome客户端
        ecWebView.setWebChromeClient(new EcWebChromeClient(ecWebView));
        // 设置web客户端
        ecWebView.setWebViewClient(new EcWebViewClient(ecWebView));
        // 设置EcWebView WebChromeClient的回调监听
        ecWebView.setEcWebChromeClientListener(this);
        // 设置EcWebView 加载进度的回调监听
        ecWebView.setEcWebViewProgressListener(this);
        // 设置EcWebView WebViewClient的回调监听（可重写url加载拦截）
        ecWebView.setEcWebViewClientListener(this);
        // 设置EcWebView 加载错误的回调监听
        ecWebView.setEcWebViewErrorListener(this);
        // 设置EcWebView 交互的回调监听
        ecWebView.setEcWebPriceCallBack(this);
        // 使用宽视口
        ecWebView.getSettings().setUseWideViewPort(true);
        // 不滚动到顶部
        ecWebView.setScrollToTop(false);
    }

    @Override
    public boolean canGoBack() {
        // Before onCreate has assigned the view, this falls back to BaseFragment's answer.
        if (ecWebView != null) {
            return ecWebView.canGoBack();
        }
        return super.canGoBack();
    }

    @Override
    public void goBack() {
        // canGoBack can return the superclass's answer while ecWebView is still null, so the inner
        // null check keeps goBack from calling through a null view.
        if (canGoBack()) {
            if (ecWebView != null) {
                ecWebView.goBack();
            }
        }
    }

    /**
     * Empty so that subclasses can choose to handle network responses.
     */
    @Override
    public void DealData(Response response) {
    }

    /**
     * 获取WebView标题
     * @param title
     */
    @Override
    public void getWebViewTitle(String title) {

    }

    /**
     * webview 按键事件
     * @param event
     * @return
     */
    @Override
    public boolean overrideKeyEvent(KeyEvent event) {
        // Returning false leaves the key event unhandled here.
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning false means no URL is intercepted at this level.
        return false;
    }

    /**
     * 加载资源文件
     * @param url
     * @return
     */
    @Override
    public Object loadResourse(String url) {
        // Returning null means no substitute resource is supplied for the URL.
        return null;
    }

    /**
     * 错误页面展示回调
     * @param errorCode
     *            错误码
     * @param description
     *            错误码描述
     * @param failingUrl
     *            加载错误的页面
     */
    @Override
    public void loadError(int errorCode, String description, String failingUrl) {
        // The message puts the code in brackets after the description. For example, description
        // "Timeout" with errorCode -8 shows "Timeout(-8)". The dialog is then cancelled so a
        // failed load does not leave the page-start spinner showing.
        ToastUtil.showToast(activity, String.format("%s(%d)", description, errorCode));
        activity.cancelProgress();
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Returning true marks the console message as handled once it has been written to the
        // debug log with its line number and source.
        LogUtil.d("onConsoleMessage", String.format("msg: %s \r\n line: %d \r\n for %s", consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId()));
        return true;
    }

    @Override
    public void sslError(SslErrorHandler handler, SslError error) {
    }

    /**
     * 开始加载页面时的执行回调
     */
    @Override
    public void onPageStartProgress() {
        // The subclass flag controls only this dialog. onPageStopProgress cancels unconditionally,
        // whatever this flag says.
        if (isShowProgressWithPageLoad()) {
            activity.showProgress(getString(R.string.dialog_page_prgress));
        }
    }

    /**
     * 页面加载结束时执行回调
     */
    @Override
    public void onPageStopProgress() {
        // This runs whether or not onPageStartProgress showed a dialog.
        activity.cancelProgress();
    }

    /**
     * 加载进度回调
     * @param progress
     *            加载进度
     */
    @Override
    public void onShowProgress(int progress) {
    }

    /**
     * 加载提示回调
     * @param progress
     *            值为100为加载完成，0为加载开始
     */
    @Override
    public void onShowLoading(int progress) {
        // getString needs the fragment to be attached, so a detached fragment skips both showing
        // and cancelling. Only 0 and 100 act: 0 shows the request dialog, 100 cancels it, and a
        // value such as 50 does nothing.
        if (isAdded()) {
            if (progress == 0) {
                activity.showProgress(getString(R.string.dialog_req_prgress));
            } else if (progress == 100) {
                activity.cancelProgress();
            }
        }
    }

    /**
     * 交互回调
     * @param type
     * @param key
     * @param params
     * @return
     */
    @Override
    public Object onWebPriceCallBack(EcPriceMode bridgeAndroid, int type, String key, Map<String, Object> params) {
        // Returning null gives the page no result for any bridge call.
        return null;
    }

    /**
     * 加载首页
     */
    public void loadHome() {
    }

    @Override
    public String setTitle() {
        return null;
    }

    @Override
    public String setWebViewTitle() {
        return null;
    }

    @Override
    public void onReceive(int psTaskCode, int piEvent, Object poData) {
        super.onReceive(psTaskCode, piEvent, poData);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The superclass is updated first, and then the page is notified.
        super.setUserVisibleHint(isVisibleToUser);
        // 页面可见时通知网页恢复
        if (isVisibleToUser && getEcWebView() != null) {
            // The null check is needed because this hint can arrive before onCreate has assigned
            // the view. Each time the fragment becomes visible, a "resume" event with an empty
            // payload is sent to the page.
            getEcWebView().loadPriceExcEventCallBack("resume", "");
        }
    }

    @Override
    public boolean onJsShowDialog(EcWebViewMode ecWebViewMode, WebView webView, String url, final String message, final JsResult result) {
        // Returning false declines to handle the JavaScript dialog here.
        return false;
    }

    /**
     * 日期选择完成后，将结果回传给网页
     */
    @Override
    public void onDataFinished(String selectDate, int year, int month, int day, int hour, int minute, int second) {
        // The superclass handles the picker result first, and then the page is told. The numeric
        // date parts are not used; only selectDate is sent.
        super.onDataFinished(selectDate, year, month, day, hour, minute, second);
        // A null or empty selection is reported with code -1 and an empty string. Any other
        // selection is sent unchanged with code 0.
        if (StringUtil.isEmpty(selectDate)) {
            ecWebView.loadPriceExcCallBackGetDate(-1, "");
        } else {
            ecWebView.loadPriceExcCallBackGetDate(0, selectDate);
        }
    }

    /**
     * 地区选择完成后，将结果回传给网页
     */
    @Override
    public void onAreaChangeFinished(CityBean provinceBean, CityBean cityBean, CityBean areaBean) {
        super.onAreaChangeFinished(provinceBean, cityBean, areaBean);
        // Each field defaults to an empty string, so a missing level sends "" instead of null. For
        // example, if a province and city are chosen but areaBean is null, the page receives both
        // area fields as "".
        String provinceId = "";
        String provinceName = "";
        String cityId = "";
        String cityName = "";
        String areaId = "";
        String areaName = "";
        if (provinceBean != null) {
            provinceId = provinceBean.getAid();
            provinceName = provinceBean.getAreaname();
        }
        if (cityBean != null) {
            cityId = cityBean.getAid();
            cityName = cityBean.getAreaname();
        }
        if (areaBean != null) {
            areaId = areaBean.getAid();
            areaName = areaBean.getAreaname();
        }
        // The six strings are always sent in province, city, area order, each as id followed by
        // name.
        ecWebView.loadPriceExcCallBackGetAddr(provinceId, provinceName, cityId, cityName, areaId, areaName);
    }
}
