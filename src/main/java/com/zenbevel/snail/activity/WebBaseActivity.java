/*
 * Abstract base screen that hosts an EcWebView and bridges it to native features. onCreate
 * configures the web view, registers this activity for its chrome, progress, client, error and
 * JavaScript price callbacks, and sends the four toolbar entries to the overridable
 * onClickCalcbar. It also registers a connectivity receiver, which onDestroy unregisters.
 * JavaScript requests arrive in onWebPriceCallBack, which opens pickers for photos, dates and
 * areas. Their results come back through showImgWithPhoto, onDataFinished and
 * onAreaChangeFinished, which push them into the web view. Subclasses decide whether page loads
 * show progress.
 */
package com.zenbevel.snail.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.briribex.common.area.AreaCaptureMode;
import com.briribex.common.conn.Response;
import com.briribex.common.log.LogUtil;
import com.briribex.common.photocapture.PhotoCaptureMode;
import com.briribex.common.util.StringUtil;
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
import com.zenbevel.snail.ecwebview.EcWebDealData;

import java.util.List;
import java.util.Map;

/**
 * ecwebview 基础类
 *
 */
public abstract class WebBaseActivity extends BaseActivity implements EcWebPriceCallBack, EcWebChromeClientListener, EcWebViewProgressListener, EcWebViewClientListener, EcWebViewErrorListener{

    //ProgressBar
    protected ProgressBar ecWebProgressBar;
    //ecwebview
    protected EcWebView ecWebView;
    //底部标签
    protected LinearLayout calctool;
    //是否显示 进度条
    public abstract boolean isShowProgressWithPageLoad();
    // 底部按钮
    protected View vToolBarRun;
    protected ImageView vToolBarImgRun;
    protected View vToolBarBook;
    protected ImageView vToolBarImgBook;
    protected View vToolBarHelp;
    protected ImageView vToolBarImgHelp;
    protected View vToolBarFirst;
    protected ImageView vToolBarImgFirst;
    // 分享按钮
    protected Button sharedbtn;
	// 底部按钮（字体）
	protected Button vToolbarBtnRun;
	protected Button vToolbarBtnHelp;
	protected Button vToolbarBtnBook;
	protected Button vToolbarBtnFirst;
	
	/**
	 * Starts true. connectionReceiver sets it false when neither mobile nor Wi-Fi is connected,
	 * and sets it back to true, with a page reload, on the next connected broadcast.
	 */
	protected boolean isContected=true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void onCreate(Context mContext, Bundle savedInstanceState) {

        ecWebProgressBar=(ProgressBar)findViewById(R.id.web_progressbar);
        ecWebView=(EcWebView)findViewById(R.id.web_ecwebview);
        ecWebView.setJavascript(true);
        ecWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // The marker is appended straight onto the existing user-agent with no separator, so pages
        // can detect this app by the suffix.
        ecWebView.getSettings().setUserAgentString(ecWebView.getSettings().getUserAgentString()+"zenbevelAndroid");
        /* 不使用缓存加载网页内容 */
        ecWebView.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ecWebView.getSettings().setSupportZoom(false);
        ecWebView.getSettings().setBuiltInZoomControls(false);
        ecWebView.getSettings().setUseWideViewPort(false);
        // An initial scale of 100 means the page starts at 100 percent, not at a fitted size.
        ecWebView.setInitialScale(100);


        /* eccalc的WebViewClient */
        ecWebView.setWebViewClient(new EcWebViewClient(ecWebView));
        /* 设置支持JavaScript的ChromeClient */
        ecWebView.setWebChromeClient(new EcWebChromeClient(ecWebView));

        /* 监听JavaScript中对window.title的主动设置(需要EcWebChromeClient先行创建) */
        /* 或者利用EcWebView(Group)的接口，获取当前聚合网页中window.title的设定(如果当作操作EcWebView用的一部分，则可以忽略其内部的WebChromeClient) */
        //覆写不需要,交由接口实现
        ecWebView.setEcWebChromeClientListener(this);
        /* 监听网页加载进度 */
        ecWebView.setEcWebViewProgressListener(this);
        /* 监听网页加载状态 */
        ecWebView.setEcWebViewClientListener(this);
        /* 监听网页加载错误信息 */
        ecWebView.setEcWebViewErrorListener(this);

        /* 监听JavaScript中调用APK的消息函数 */
        //覆写不需要,交由接口实现
        ecWebView.setEcWebPriceCallBack(this);

        // This call comes after the false set above, so the wide viewport ends up enabled.
        ecWebView.getSettings().setUseWideViewPort(true);

        //底部工具栏
        calctool=(LinearLayout)findViewById(R.id.tool_second_layout);
        // 工具栏布局
        vToolBarRun = findViewById(R.id.toolbar_run);
        vToolBarHelp = findViewById(R.id.toolbar_help);
        vToolBarBook = findViewById(R.id.toolbar_book);
        vToolBarFirst = findViewById(R.id.toolbar_first);
        // 工具栏图标
        vToolBarImgRun = (ImageView) findViewById(R.id.toolbar_run_img);
        vToolBarImgHelp = (ImageView) findViewById(R.id.toolbar_help_img);
        vToolBarImgBook = (ImageView) findViewById(R.id.toolbar_book_img);
        vToolBarImgFirst = (ImageView) findViewById(R.id.toolbar_first_img);
        // 工具栏字体
        vToolbarBtnRun = (Button) findViewById(R.id.toolbar_run_btn);
        vToolbarBtnHelp = (Button) findViewById(R.id.toolbar_help_btn);
        vToolbarBtnBook = (Button) findViewById(R.id.toolbar_book_btn);
        vToolbarBtnFirst = (Button) findViewById(R.id.toolbar_first_btn);
        // 分享按钮
        sharedbtn = (Button) findViewById(R.id.sharebutton);

        // Each null check lets a layout without that toolbar entry still load. All four entries
        // call onClickCalcbar with the container view, so a subclass tells them apart by the
        // view's id.
        if (vToolBarRun != null) {
            vToolBarRun.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onClickCalcbar(v);
                }

            });
        }
        if (vToolBarHelp != null) {
            vToolBarHelp.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onClickCalcbar(v);
                }

            });
        }
        if (vToolBarBook != null) {
            vToolBarBook.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onClickCalcbar(v);
                }

            });
        }
        if (vToolBarFirst != null) {
            vToolBarFirst.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onClickCalcbar(v);
                }

            });
        }

        //注册网络判断广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with the unregisterReceiver in onDestroy, which expects this registration to have
        // taken place.
        registerReceiver(connectionReceiver,intentFilter);
    }

    //刷新网页
    protected void refreshWebview(){
    	if(ecWebView!=null){
    		ecWebView.reload();
    	}
    }

    @Override
	protected void onDestroy() {

    	super.onDestroy();
    	unregisterReceiver(connectionReceiver);
    }

	//是否显示工具栏
	protected void setToolShow(boolean isshow){
		if(isshow){
			calctool.setVisibility(View.VISIBLE);
		}else{
			calctool.setVisibility(View.GONE);
		}
	}

    /**
     * Empty hook for subclasses; v is the clicked toolbar container such as vToolBarRun, not its
     * inner image or button.
     */
    protected void onClickCalcbar(View v){

    }

    @Override
	protected boolean onReturnBack() {
		// Web history is used first; the base activity's back handling runs only when the web view
		// cannot go back.
		if(canGoBack()){
			ecWebView.goBack();
			return true;
		}
		return super.onReturnBack();
	}

    public boolean canGoBack(){
        // A missing web view reports false, so back falls through to the base activity.
        return ecWebView != null ? ecWebView.canGoBack() : false;
    }

    @Override
    public void goBack(){
        // Routes the interface's goBack to the same path as the hardware back key.
        onReturnBack();
    }

    @Override
    public void DealData(Response response) {

    }

    @Override
    public void getWebViewTitle(String strTitle) {
        if(titleTextView != null){
            titleTextView.setText(strTitle);
        }
        // Also forwards the title to the setTitle(String) override below.
        setTitle(strTitle);
    }

    @Override
    public String setTitle() {
        return null;
    }

    @Override
    public void setTitle(String strTitle){
        super.setTitle(strTitle);
        if (vTitleLayout != null) {
            // TODO: on costume view to show title, modify this
        }
    }

    @Override
    public boolean onJsShowDialog(EcWebViewMode ewmMode, WebView view, String url, String message, JsResult jrResult) {
        // Dialog handling is delegated to EcWebDealData, and its return value is passed back as
        // the handled flag.
        return EcWebDealData.onJsShowDialog(this, ewmMode, view, url, message, jrResult);
    }

    @Override
    public String setWebViewTitle() {
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the web view load every URL itself.
        return false;
    }

    @Override
    public void onPageStartProgress() {
        // When the subclass opts in, this sets the inherited progress-dialog flag and shows the
        // bar at 0.
        if(isShowProgressWithPageLoad()){
            setShowProgressDlg(true);
            showWebProgress(0);
        }
    }

    protected void showWebProgress(int progress){
        if(ecWebProgressBar != null ){
            ecWebProgressBar.setVisibility(View.VISIBLE);
            ecWebProgressBar.setProgress(progress);
        }
    }

    protected void cancelWebProgress(){
        if(ecWebProgressBar != null ){
            ecWebProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageStopProgress() {
        cancelWebProgress();
    }

    @Override
    public void onShowLoading(int tag) {
        // Tag 0 shows the request dialog, tag 100 dismisses it, and any other tag is ignored.
        if(tag == 0){
            showProgress(getString(R.string.dialog_req_prgress));
        }else if(tag == 100){
            cancelProgress();
        }
    }

    @Override
    public void onShowProgress(int progress) {
        // A progress of 42 shows the bar at 42, while 100 or more hides it.
        if(progress < 100){
            showWebProgress(progress);
        }else{
            cancelWebProgress();
        }
    }

    @Override
    public WebResourceResponse loadResourse(String url) {
        return EcWebDealData.loadResource(ecWebView, url);
    }

    @Override
    public boolean overrideKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public void loadError(int errorCode, String description, String failingUrl) {

        // A description "timeout" with code -8 is logged as "timeout(-8)".
        LogUtil.d("loadError", String.format("%s(%d)", description, errorCode));
        // Dismisses any loading dialog left from onShowLoading(0), so it does not stay up after a
        // failure.
        cancelProgress();
    }

    @Override
    public void sslError(SslErrorHandler handler, SslError error) {

    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        LogUtil.d("onConsoleMessage", String.format("msg: %s \r\n line: %d \r\n for %s", consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId()));
        // Returning true marks the console message as handled once it is logged.
        return true;
    }

    // *****************************************************************************************************************
	// 网络判断广播
	// *****************************************************************************************************************
    BroadcastReceiver connectionReceiver = new BroadcastReceiver() {

    	@Override
    	public void onReceive(Context context, Intent intent) {

    		ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

    		NetworkInfo mobNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    		NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

    		// 设备可能没有移动网络或WiFi，此时对应的NetworkInfo为null
    		if ((mobNetInfo == null || !mobNetInfo.isConnected()) && (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
    			Log.i("duanwang", "断网了");
    			// Only the flag changes when the network is lost; the page is not touched.
    			isContected = false;

    		} else {
    			Log.i("liangwang", "有来网了");

				// The reload happens only on a change from disconnected to connected. A broadcast
				// while the flag is already true does nothing more.
				if(!isContected){
					isContected = true;
					refreshWebview();
				}
    		}

    	}
    };

    // *****************************************************************************************************************
	// web 控制键盘
	// *****************************************************************************************************************
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is intercepted. Other keys, and back presses that
        // onReturnBack does not consume, go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (onReturnBack()) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    // *****************************************************************************************************************
	// js方法
	// *****************************************************************************************************************
    @Override
    public Object onWebPriceCallBack(EcPriceMode ecPrType, int callId, String method, Map<String, Object> datas) {
        switch(ecPrType){
            //打开网页
            case Price_OpenWeb:
            {
                // The url value is cast and passed on as given; if the key is missing, null is
                // passed.
                String url = (String)datas.get("url");
                EcWebDealData.openWeb(this, ecWebView, url);
            }
            break;
            //获取本地保存信息
            case Price_GetData:
            {
                // Each entry's value is used as a local key and overwrites value, so the result is
                // the lookup for the last entry. For example, {"k":"token"} returns
                // getLocal("token"), and an empty map returns "".
                String value = "";
                for (Map.Entry<String, Object> entry : datas.entrySet()) {
                    String dataKey = (String) entry.getValue();
                    value = EcWebDealData.getLocal(dataKey);
                }

                // This is the only case that returns a non-null value to JavaScript; every other
                // case reaches the return null below.
                return value;
            }
            //照片获取(全部)
            case Price_GetPhoto_All:
            {
                // The three photo cases differ only in capture mode. The chosen images come back
                // in showImgWithPhoto.
                showPhotoPop(false, ecWebView, PhotoCaptureMode.PhotoCapture_All);
            }
            break;
            //照片获取(相机)
            case Price_GetPhoto_Camera:
            {
                showPhotoPop(false, ecWebView, PhotoCaptureMode.PhotoCapture_Camera);
            }
            break;
            //照片获取(相册)
            case Price_GetPhoto_Album:
            {
                showPhotoPop(false, ecWebView, PhotoCaptureMode.PhotoCapture_Album);
            }
            break;
            //关闭页面
            case Price_CloseWeb:
                EcWebDealData.closeUrlView(this);
                break;
            //获取时间选择器
            case Price_GetDate:{
                // The format string from JavaScript goes to the picker, and the chosen date
                // returns through onDataFinished.
                String dateType = (String)datas.get("format");
                showDatePicker(ecWebView, dateType);
            }
            break;
            //区-路径
            case Price_GetAddr_Area:
            {
               
                // datas is passed through to the picker, and the selection returns through
                // onAreaChangeFinished.
                showAreaPop(ecWebView, AreaCaptureMode.AreaCapture_Area, datas);
            }
            break;
            //省-路径
            case Price_GetAddr_Province:
            {
                
                showAreaPop(ecWebView, AreaCaptureMode.AreaCapture_Province, datas);
            }
            break;
            //地址路径
            case Price_GetAddr:
            // Price_GetAddr shares the city-level picker with Price_GetAddr_City.
            case Price_GetAddr_City:
            {
                showAreaPop(ecWebView, AreaCaptureMode.AreaCapture_City, datas);
            }
            break;
            //触发调用
            case Price_Trigger:
                // The JavaScript method name and data are forwarded unchanged.
                EcWebDealData.Trigger(ecWebView, method, datas);
                break;
            default:
                break;
        }

        return null;
    }

    // *****************************************************************************************************************
    // 相机相关
    // *****************************************************************************************************************
    @Override
    public void showImgWithPhoto(List<String> listImgPath, List<Bitmap> listImg) {
        // The base class handles the photos first, then the image paths are uploaded to the web
        // view.
        super.showImgWithPhoto(listImgPath, listImg);

        //上传图片
        onUploadImageWhitEcWeb(ecWebView, listImgPath);
    }

    @Override
    public void onDataFinished(String data, int selectYeay, int selectMonthOfYear, int selectDayOfMonth, int hour, int minute, int second) {
        super.onDataFinished(data, selectYeay, selectMonthOfYear, selectDayOfMonth, hour, minute, second);

        // An empty or null selection is reported as code -1 with an empty string; otherwise code 0
        // is reported with the formatted text.
        if(StringUtil.isEmpty(data)){
            ecWebView.loadPriceExcCallBackGetDate(-1, "");
        }else{
            ecWebView.loadPriceExcCallBackGetDate(0, data);
        }
    }

    @Override
    public void onAreaChangeFinished(CityBean provinceBean, CityBean cityBean, CityBean areaBean) {
        super.onAreaChangeFinished(provinceBean, cityBean, areaBean);

        // Defaults are empty strings, so missing levels are sent as "". For example, a null city
        // and area send a province id and name with four empty values.
        String provinceId = "";
        String provinceName = "";
        String cityId = "";
        String cityName = "";
        String areaId = "";
        String areaName = "";

        if(provinceBean != null){
            provinceId = provinceBean.getAid();
            provinceName = provinceBean.getAreaname();
        }
        if(cityBean != null){
            cityId = cityBean.getAid();
            cityName = cityBean.getAreaname();
        }
        if(areaBean != null){
            areaId = areaBean.getAid();
            areaName = areaBean.getAreaname();
        }

        // All six values go back to the page in one callback, in province, city, area order.
        ecWebView.loadPriceExcCallBackGetAddr(provinceId, provinceName, cityId, cityName, areaId, areaName);
    }

    /**
     * Gives callers direct access to the hosted web view; it is null until onCreate has run.
     */
    public EcWebView getEcWebView() {
        return ecWebView;
    }
}
