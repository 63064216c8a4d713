/*
 * Shared base for the app's screens. On creation it optionally starts Umeng push, keeps the screen
 * on, wires the title bar and bottom toolbar views found by id, registers itself with
 * EcActivityManager, and prepares a progress dialog plus photo, date and area pickers before
 * handing off to the subclass's onCreate overload. Network work goes through sendData, an async
 * library request, or sendZenbeVelData, on its own worker thread; both return to the UI thread and
 * route results to DealData or DealDataError, with the progress dialog gated by
 * bIsShowProgressDlg. A version-check response is intercepted and turned into an update dialog
 * that leads either to a download or to the goToMain and cancleUpdate hooks. Many methods are
 * empty hooks that subclasses override.
 */
package com.zenbevel.snail.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briribex.activity.EcBaseActivity;
import com.briribex.activity.application.ApplicationBase;
import com.briribex.common.area.AreaCaptureCallback;
import com.briribex.common.area.AreaCaptureMode;
import com.briribex.common.area.AreaCaptureView;
import com.briribex.common.conn.Response;
import com.briribex.common.conn.async.AsyncCacheTask;
import com.briribex.common.conn.async.AsyncHttpRequest;
import com.briribex.common.conn.async.AsyncObserverCallback;
import com.briribex.common.datepicker.DatePickerView;
import com.briribex.common.photocapture.PhotoCaptureCallback;
import com.briribex.common.photocapture.PhotoCaptureMode;
import com.briribex.common.photocapture.PhotoCaptureView;
import com.briribex.common.util.HttpUtil;
import com.briribex.common.util.NetworkUtil;
import com.briribex.common.util.StringUtil;
import com.briribex.data.bean.CityBean;
import com.briribex.data.bean.KxRecordFriend;
import com.zenbevel.snail.utils.xml.ConfigUtil;
import com.briribex.data.conn.KxRequestDataHttp;
import com.briribex.data.localdata.KxAppConfig;
import com.briribex.data.localdata.KxAppDBRecordMsg;
import com.briribex.org.widget.webview.EcWebView;
import com.briribex.org.widget.webview.utils.EcActivityManager;
import com.zenbevel.snail.R;
import com.zenbevel.snail.conn.UpdateManager;
import com.zenbevel.snail.data.ZenbeVelRequestData;
import com.zenbevel.snail.data.bean.AppAdvBean;
import com.zenbevel.snail.eventbus.UnReadMsg;
import com.zenbevel.snail.utils.ZenbeVelHttpUtils;
import com.zenbevel.snail.utils.OnCancleDownloadListener;
import com.zenbevel.snail.utils.SystemUtils;
import com.zenbevel.snail.utils.VersionUtil;
import com.zenbevel.snail.widget.AlertDialogBase;
import com.zenbevel.snail.widget.MyProgressDialog;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.briribex.appservice.domain.AppVersion;
import org.briribex.appservice.domain.Request;
import org.briribex.appservice.domain.request.AppVersionRq;
import org.briribex.appservice.domain.response.AppVersionRsp;
import org.briribex.appservice.protocol.IService;
import org.briribex.appservice.protocol.IUserOperatePro;

public abstract class BaseActivity extends EcBaseActivity implements PhotoCaptureCallback,DatePickerView.OnDataChangeFinishedListenr,AreaCaptureCallback,
AsyncCacheTask,OnCancleDownloadListener{ 
    /**
     * Gates both showProgress and cancelProgress: while false, neither shows nor dismisses the
     * dialog. sendData overwrites it on every call with its isShowDlg argument.
     */
    private boolean bIsShowProgressDlg = false;
    public final static String IMAGEURL="http://www.appvendor.example/";
    public static String iconpicurl="";
    protected Button btnTitleBack,btnTitleRight,btnTitleRightSubmit;
    protected Button vToolbarBtnHome;
    protected Button vToolbarBtnContact;
    protected Button vToolbarBtnUser;
    protected Button vToolbarBtnFind;
    
    protected ImageView vToolbarImgHome;
    protected ImageView vToolbarImgContact;
    protected ImageView vToolbarImgUser;
    protected ImageView vToolbarImgFind;
    protected TextView unreadText;
    
    protected View vToolBarHome, vToolBarFind, vToolBarContact, vToolBarUser ;
    protected View vTitleLayout, titleLine;
    protected TextView titleTextView;
    protected InputMethodManager imm;
    protected MyProgressDialog progressDialog;
    private PhotoCaptureView photoCaptureView;
    private DatePickerView datePickerView;
    private AreaCaptureView areaCaptureView;
    private LinearLayout mlayout;
    private PowerManager.WakeLock mWakeLock;

    /**
     * Static, so one list is shared by every BaseActivity instance; the instance getter and setter
     * below read and replace this shared reference.
     */
    public static List<AppAdvBean> advList = new ArrayList<AppAdvBean>();
       
    /**
     * Red-dot views on the home and user tabs, hidden in initToolbar and toggled by
     * setRedPointByIndex; they stay null when the layout lacks them.
     */
    public View vRedPointHome;
    public View vRedPointUser;
    
    /**
     * Must be set to true before showProgress or sendZenbeVelData can show the dialog, since
     * neither of those sets the flag itself.
     */
    public void setShowProgressDlg(boolean bShow){
        this.bIsShowProgressDlg = bShow;
    }
    
    public List<AppAdvBean> getAdvList() {
        return advList;
    }

    public void setAdvList(List<AppAdvBean> advList) {
        BaseActivity.advList = advList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Umeng push start runs only when VersionUtil enables it; a failed enable is ignored and
        // the rest of onCreate runs either way.
        if (VersionUtil.isUMPushEnable()) {
            final PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
            mPushAgent.onAppStart();
            mPushAgent.enable(new IUmengCallback() {

                @Override
                public void onSuccess() {
                    // After enable succeeds, onAppStart is posted a second time through a Handler
                    // bound to the looper of the thread running this callback.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            mPushAgent.onAppStart();
                        }
                    });
                }

                @Override
                public void onFailure(String arg0, String arg1) {
                }
            });
        }
        // Keeps the screen on while this window is visible. The wake lock created below is a
        // further hold that onResume acquires and onPause releases, so it is held only between
        // those two callbacks.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Overwrites the action of the intent that started this activity, so any later
        // getIntent().getAction() sees this value instead of the launcher's.
        getIntent().setAction("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY");
        PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");   
        
        // initTitle and initToolbar find views by id, so they only see views already in the
        // content view at this point; missing views stay null, and most later uses check for that.
        initTitle();
        initToolbar();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Registers this activity on the EcActivityManager stack; onFinish pops it again.
        EcActivityManager.getInstance().pushActivity(this);
        initProgressDialog();
        // The pickers are built here with the one-argument constructor; the show methods rebuild
        // them with the two-argument constructor only if they are null.
        photoCaptureView = new PhotoCaptureView(this);
        datePickerView = new DatePickerView(this);
        areaCaptureView = new AreaCaptureView(this);
        // Subclass setup runs last, after the title, toolbar, dialog and pickers exist.
        onCreate(getApplicationContext(), savedInstanceState);      
    }
    
    /**
     * Builds the dialog once; the null check makes repeated calls harmless. The message set here
     * is replaced by showProgress each time the dialog is shown.
     */
    private void initProgressDialog(){
        if ( progressDialog == null ) {
            progressDialog = new MyProgressDialog(this);
            progressDialog.setBackCancel(true);
            //确定进度条风格
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle("");
            progressDialog.setMessage("正在上传照片...");
            //模糊进度
            progressDialog.setIndeterminate(false);
            // The back key can cancel the dialog, but touches outside it cannot.
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }        
    }
    
    @Override
    protected void onResume() {   
        super.onResume();        
        if (mWakeLock != null)
        mWakeLock.acquire();
    }  
    
    /**
     * Selects through onClickToolbar with the find tab view for any pageidx.
     */
    protected void setCurrentPage(int pageidx)
    {
        onClickToolbar(vToolBarFind);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SystemUtils.print("===============   454");
        // Balances the acquire in onResume; the null check mirrors that one, since mWakeLock is
        // set once in onCreate.
        if (mWakeLock != null)
           mWakeLock.release();
    }  
    
    /**
     * Only indexes 0 (home) and 3 (user) have red dots, and any other index is ignored. A true
     * visible shows the dot; false removes it from the layout with GONE.
     */
    public void setRedPointByIndex(int index, boolean visible) {
        int state = visible ? View.VISIBLE : View.GONE;
        switch (index) {
            case 0:
                if (vRedPointHome != null) {
                    vRedPointHome.setVisibility(state);
                }
                break;           
            case 3:
                if (vRedPointUser != null) {
                    vRedPointUser.setVisibility(state);
                }
                break;
        }
    }
    
    /**
     * Each tab view gets a listener that forwards to onClickToolbar, so subclasses react to tab
     * taps by overriding onChgToolbar. Views absent from the layout are skipped.
     */
    private void initToolbar() {
        vToolBarHome = this.findViewById(R.id.toolbar_home);
        vToolBarUser = this.findViewById(R.id.toolbar_user);
        vToolBarFind = this.findViewById(R.id.toolbar_find);
        vToolBarContact = this.findViewById(R.id.toolbar_contact);
        vRedPointUser = this.findViewById(R.id.red_point_user);
        if (vRedPointUser != null) {
            vRedPointUser.setVisibility(View.GONE);
        }
        vRedPointHome = this.findViewById(R.id.red_point_home);
        if (vRedPointHome != null) {
            vRedPointHome.setVisibility(View.GONE);
        }
        
        unreadText = (TextView) this.findViewById(R.id.msgcount);
        mlayout = (LinearLayout) this.findViewById(R.id.tool_bar_layout);
        vToolbarImgHome = (ImageView) this.findViewById(R.id.toolbar_home_img);
        vToolbarImgContact = (ImageView) this.findViewById(R.id.toolbar_contact_img);
        vToolbarImgUser = (ImageView) this.findViewById(R.id.toolbar_user_img);
        vToolbarImgFind = (ImageView) this.findViewById(R.id.toolbar_find_img);           
        
        vToolbarBtnHome = (Button) this.findViewById(R.id.toolbar_home_btn);
        vToolbarBtnContact = (Button) this.findViewById(R.id.toolbar_contact_btn);
        vToolbarBtnUser = (Button) this.findViewById(R.id.toolbar_user_btn);
        vToolbarBtnFind = (Button) this.findViewById(R.id.toolbar_find_btn);
        if (vToolBarHome != null) {
            vToolBarHome.setOnClickListener(new View.OnClickListener() {                
                @Override
                public void onClick(View v) {
                    onClickToolbar(v);            
                }
            });
        }
        if (vToolBarUser != null) {
            vToolBarUser.setOnClickListener(new View.OnClickListener() {                
                @Override
                public void onClick(View v) {
                    onClickToolbar(v);            
                }
            });
        }
        if (vToolBarFind != null) {
            vToolBarFind.setOnClickListener(new View.OnClickListener() {                
                @Override
                public void onClick(View v) {
                    onClickToolbar(v);            
                }
            });
        }
        if (vToolBarContact != null) {
            vToolBarContact.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    onClickToolbar(v);            
                }
            });
        }
    }
    
    /**
     * The value goes to setBackgroundColor, so it must be a color int rather than a drawable id.
     */
    protected void setTitleBg(int resid) {
        if (vTitleLayout != null) {
            vTitleLayout.setBackgroundColor(resid);
        }
    }
    
    protected void setBackBtnImg(int rid) {
        if (btnTitleBack != null) {
            btnTitleBack.setBackgroundResource(rid);
        }
    }
    
    protected void showTitleLine(boolean bShow) {
        titleLine.setVisibility(bShow ? View.VISIBLE : View.GONE);
    }
    
    /**
     * A positive resid shows the button with that background; zero or a negative value makes it
     * INVISIBLE, keeping its space in the layout. A null listener leaves any earlier listener in
     * place.
     */
    public void setTitleRightBg(int resid, View.OnClickListener onClickCallBack) {
        if (btnTitleRight != null) {            
            if (resid > 0) {
                btnTitleRight.setVisibility(View.VISIBLE);
                btnTitleRight.setBackgroundResource(resid);
            } else {
                btnTitleRight.setVisibility(View.INVISIBLE);
            }
            if (onClickCallBack != null) {
                btnTitleRight.setOnClickListener(onClickCallBack);
            }
        }        
    }
    
    /**
     * Looks up the title bar views, then applies the title returned by the no-argument setTitle();
     * a null title leaves the layout's text untouched.
     */
    protected void initTitle() {
        titleLine = (View)this.findViewById(R.id.title_line);
        btnTitleBack = (Button)this.findViewById(R.id.leftBtn);
        btnTitleRight = (Button)this.findViewById(R.id.rightBtn);
        vTitleLayout = this.findViewById(R.id.title_bar_layout);
        // The back button always starts with the left-arrow background and calls onReturnBack when
        // tapped.
        if (btnTitleBack != null) {
            btnTitleBack.setBackgroundResource(R.drawable.arrow_left_nor);
            btnTitleBack.setVisibility(View.VISIBLE);
            btnTitleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    onReturnBack();
                }
            });
        }
        
        btnTitleRightSubmit= (Button)this.findViewById(R.id.rightSubmit);
        // 初始化标题
        setTitle(setTitle());
    }
    
    /**
     * Empty hook that every toolbar tap reaches through onClickToolbar; subclasses override it to
     * switch tabs.
     */
    protected void onChgToolbar(View v) {
        
    }
    
    protected void onClickToolbar(View v) {
        onChgToolbar(v);
    }
    
    /**
     * Hides the soft keyboard before closing, then returns false in every case.
     */
    protected boolean onReturnBack(){
        hideSoftInput(null);
        onFinish();
        return false;
    }
    
    /**
     * Stores a chat record for the logged-in user through KxAppDBRecordMsg. Only a non-zero
     * unreadcount triggers a recount: the user's total unread count is read back from the database
     * and posted on EventBus as UnReadMsg, so listeners receive the full total, not this message's
     * count.
     */
    protected void sendMsgToFriend(String friendid, String lastmsg, long timeline, String nickname, String headurl, int msgtype, int msgmediatype, int unreadcount) {
        KxRecordFriend friend = new KxRecordFriend();                    
        friend.setUserid(KxAppConfig.getUserIdByUser());
        friend.setFriendid(friendid);
        friend.setLstmsg(lastmsg); //lstmsg
        friend.setTimeline(timeline); //timeline
        friend.setNickname(nickname); //nickname
        friend.setHeadurl(headurl); //headurl
        friend.setMsgtype(msgtype); //msgtype
        friend.setType(msgmediatype); // type
        friend.setMsgunread(unreadcount); //msgunread
        
        KxAppDBRecordMsg.newInstance().addRecordFriend(friend);
        if (unreadcount != 0) {
            int count = KxAppDBRecordMsg.newInstance().selectUnreadMsgCount(KxAppConfig.getUserIdByUser());
            EventBus.getDefault().post(new UnReadMsg(count));
        }
    }
    

    
    /**
     * popActivity is tried first; finish is called directly only when it returns false.
     */
    protected void onFinish() {
        if(!EcActivityManager.getInstance().popActivity(this)) {
            finish();
        }
    }
    
    /**
     * Does nothing unless bIsShowProgressDlg is true. The dismiss is posted to the UI thread, so
     * this may be called from worker threads, as the catch block in sendZenbeVelData does.
     */
    public void cancelProgress(){
        if(bIsShowProgressDlg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            });
        }        
    }

    @Override
    protected void DealDataError(String strMsg) {
        // With the default auto-cancel of true, the callbacks in sendData and sendZenbeVelData
        // have already dismissed the dialog before calling this, so it is not dismissed again
        // here. A subclass returning false keeps the dialog open on success but still has it
        // closed on errors.
        if (IsAutoCancelProgressDlg() != true) {
            cancelProgress();
        }
    }
    
    /**
     * IsAutoCancelProgressDlg
     * <p>设置是否在接收到数据时自动关闭页面等待框</p>
     * @return 设为true时,自动关闭页面等待框，设为false时,不自动关闭页面等待框
     */
    protected boolean IsAutoCancelProgressDlg() {
        return true;
    }

    /**
     * Skips null titles. The title view is looked up on each call and kept in titleTextView, which
     * setTitleTextColor needs, so color changes take effect only after a non-null title has been
     * set.
     */
    public void setTitle(String strTitle)
    {
        if (strTitle != null) {
            titleTextView = (TextView)this.findViewById(R.id.title_text);
            if (titleTextView != null) {
                titleTextView.setText(strTitle);
            }
        }
    }
    
    public void setTitleTextColor(int color) {
        if (titleTextView != null) {
            titleTextView.setTextColor(color);
        }
    }
    
    /**
     * showProgress
     * @param strMsg 提示消息
     */
    public void showProgress(final String strMsg){
            // The flag is read on the calling thread, but the show is posted to the UI thread. A
            // null strMsg falls back to the dialog_msg_process string, and nothing is posted while
            // the dialog is already showing or the activity is finishing.
            if (bIsShowProgressDlg) {
                final String msg = strMsg == null ? getString(R.string.dialog_msg_process) : strMsg;
                if(!progressDialog.isShowing() && !isFinishing())
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setMessage(msg);
                            progressDialog.show();
                        }
                    });
            }
    }    

    /**
     * Unlike sendData, this does not set bIsShowProgressDlg, so bIsShowDlg shows the dialog only
     * if the flag is already true. The request is sent synchronously on a new thread, and its
     * result is handled on the UI thread.
     */
    public void sendZenbeVelData(final ZenbeVelRequestData requestData,final boolean bIsShowDlg){
        if(bIsShowDlg) {
            showProgress(null);
        }
        new Thread(new Runnable() {              
            @Override
            public void run() {
                try{                                                  
                    Request request=new Request();
                    request.setService(requestData.getService());
                    request.setCommandID(requestData.getCommand());
                    request.setData(requestData.getData());
                     request.setUrl(requestData.getUrl());
                     String userid=requestData.getUserId();
                     // A null or empty user id on the request data falls back to the logged-in
                     // user id from KxAppConfig.
                     if(userid==null || userid.equals("")){
                         userid=KxAppConfig.getUserIdByUser();
                     }
                     
                     request.setUserid(userid);
                   // Blocking call on this worker thread; the raw result string is parsed only
                   // after switching to the UI thread.
                   final String result=ZenbeVelHttpUtils.sendData(request.getUrl(), request.toString());
                   runOnUiThread(new Runnable() { //子线程更新UI
                       @Override
                       public void run() {
                           // The dialog is dismissed before parsing, whatever
                           // IsAutoCancelProgressDlg returns.
                           cancelProgress();
                            Response response= new Response();
                               response.setEntity(result);
                             if(!response.isSuccess()){
                                 DealDataError(response.getReturnmsg());
                             }else{
                                 // service 4 / command 7: version update check
                                 if(response.getService()== IService.CMD_USER_OPERATE && response.getCommandID()== IUserOperatePro.CMD_OPERATE_GETVERSION){
                                     // A version response with a non-empty download URL opens the
                                     // update dialog; a missing body, a missing appversion or an
                                     // empty URL goes straight to goToMain.
                                     AppVersionRsp rs= response.getObjectWhitKey("body", AppVersionRsp.class);
                                   if( rs!=null && rs.getAppversion()!=null){
                                     String url=rs.getAppversion().getDownurl();
                                     if(!StringUtil.isEmpty(url)){
                                         showVersionUpdateDialog(url, rs.getAppversion());                                               
                                     }else{
                                         goToMain();
                                     }
                                 }else{
                                     goToMain();
                                 }
                               }else{
                                   // Responses for any other service or command reach DealData as
                                   // usual.
                                   DealData(response);
                               }                           
                           }                    
                       }
                    });     
                } catch(final Exception ex){
                    // Only exceptions thrown on the worker thread land here; they dismiss the
                    // dialog and are printed, without calling DealDataError.
                    cancelProgress();
                    ex.printStackTrace();
                }
            }                                 
        }).start();
    }
    
    /**
     * Shorthand that always asks for the progress dialog.
     */
    public void sendData(com.briribex.common.conn.Request request) {
        sendData(request, true);
    }
    

    public void sendData(com.briribex.common.conn.Request request, boolean isShowDlg) {
        // Without network, the error hook gets a fixed message and no request is sent; the dialog
        // has not been shown yet, so nothing needs dismissing.
        if (!NetworkUtil.isNetAvailable(this)) {
            DealDataError("网络错误！请检查网络配置");
            return;
        }
        // A null request or an empty URI returns silently, so neither DealData nor DealDataError
        // is called.
        if (request == null || StringUtil.isEmpty(request.getUri())) {
            return;
        }
        // Stored before showProgress so the same flag later governs whether the callback dismisses
        // the dialog.
        bIsShowProgressDlg = isShowDlg;
        if (isShowDlg) {
            showProgress(null);
        }        
        // The final this is the AsyncCacheTask argument, whose cacheTask is empty in this class.
        AsyncHttpRequest.sendData(this, request, new AsyncObserverCallback() {
            @Override
            public void response(final Response response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (IsAutoCancelProgressDlg()) {
                            cancelProgress();
                        }
                        // A null response is dropped after the optional dismiss, so neither
                        // handler runs.
                        if (response != null) {
                            if (!response.isSuccess()) {
                                DealDataError(response.getReturnmsg());
                            } else {
                                DealData(response);
                            }
                        }
                    }
                });
            }            
        }, this);
    }

      /**
       * app must not be null, since its update log and isupgrade flag are read unconditionally; an
       * empty URL returns before either is used.
       */
      public void showVersionUpdateDialog(final String versionurl,final AppVersion app ) {
    	  if(StringUtil.isEmpty(versionurl)){
    		  return;
    	  }
    	  String log=app.getUpdatelog();
    	 if(log!=null){
    	  // Turns each two-character sequence of a backslash followed by n in the log text into a
    	  // real line break.
    	  log=log.replace("\\n", "\n");
    	 }
          final AlertDialogBase alertDialogBase = new AlertDialogBase(this);
          alertDialogBase.setMessage(log);
          alertDialogBase.setTitle(R.string.dialog_title_update);
          // Together with setCancelable(false) below, this means the dialog can close only through
          // its two buttons, not by outside touches or the back key.
          alertDialogBase.setCanceledOnTouchOutside(false);
          String canclestr = getString(R.string.download_cancle);
          // An isupgrade value of 1 swaps the negative label to the logout string and makes that
          // button call cancleUpdate(true); any other value keeps the plain cancel label and
          // cancleUpdate(false).
          if (app.getIsupgrade() == 1) {
              canclestr = getString(R.string.download_logout);
          }        
          alertDialogBase.addPositiveButton(getString(R.string.download_submit), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialogBase.dismiss();
                // Writes -1 under key_guideluncher_kx in KxAppConfig before the download starts.
                KxAppConfig.put("key_guideluncher_kx", -1);
                UpdateManager update = new UpdateManager(BaseActivity.this);
                update.setApkUrl(versionurl);
                update.showDownloadDialog();
                // Registering this activity means that cancelling the download dialog reaches
                // cancleListener, which calls cancleUpdate(false).
                update.setCancleDownloadListener(BaseActivity.this);
            }
          } );
          
          alertDialogBase.addNegativeButton(canclestr, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBase.dismiss();
                if (app.getIsupgrade() == 1) {
                    cancleUpdate(true);
                } else {
                    cancleUpdate(false);
                }
            }
          });
          alertDialogBase.setCancelable(false);
          alertDialogBase.show();
      }
      
      /**
       * Empty hook that runs when a version check yields no download URL.
       */
      protected void goToMain() {
          
      }
      /**
       * Empty hook that runs when the user declines the update dialog or cancels the download;
       * islogout is true only for the negative button of a forced upgrade.
       */
      protected void cancleUpdate(boolean islogout){
          
      }
      /**
       * Asks the server about updates for the installed version name without a dialog; the reply
       * returns through the version branch of sendZenbeVelData rather than through DealData.
       */
      protected void getUpdateUrl() {
          String curVersion=ApplicationBase.getVersionName(this);
          AppVersionRq req=new AppVersionRq();
          req.setVersionname(curVersion);
          ZenbeVelRequestData data=new ZenbeVelRequestData();
          data.setCommand(IUserOperatePro.CMD_OPERATE_GETVERSION);
          data.setService(IService.CMD_USER_OPERATE);
          data.setData(req.toString());
          sendZenbeVelData(data, false);
      }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Activity results are offered to photoCaptureView first.
      if( photoCaptureView != null ){
          if(!photoCaptureView.onActivityResult(requestCode, resultCode, data)){
              if (resultCode == Activity.RESULT_OK) {
                  
              }
          }
      }      
    }
    
    /**
     * Empty photo callback; subclasses override it to receive the picked image paths and bitmaps.
     */
    @Override
    public void showImgWithPhoto(List<String> imgPathList, List<Bitmap> imgBitmapList) {
      
    }
    
    /**
     * Each call re-applies the callback, parameter map and mode, so one view can serve different
     * modes across calls.
     */
    public void showAreaPop(View parent,AreaCaptureMode areaCaptureMode,Map<String, Object> paramMap){
        if( areaCaptureView == null ){
            areaCaptureView = new AreaCaptureView(this,this);
        }
        areaCaptureView.setAreaCaptureCallback(this);
        areaCaptureView.setParamMap(paramMap);
        areaCaptureView.setAreaCaptureMode(areaCaptureMode);
        areaCaptureView.showAreaPop(parent, areaCaptureMode);
    }
    
    /**
     * Like showAreaPop, every call re-applies the callback, mode and crop choice before showing.
     */
    public void showPhotoPop(boolean isCropPic,View parent,PhotoCaptureMode photoCaptureMode) {
        if (photoCaptureView == null) {
            photoCaptureView = new PhotoCaptureView(this,this);
        }
        photoCaptureView.setPhotoCaptureCallback(this);
        photoCaptureView.setPhotoCaptureMode(photoCaptureMode);
        photoCaptureView.setCropPic(isCropPic);
        photoCaptureView.showPhotoPop(parent);
    }
    
    public void showDatePicker(View parent,String title) {
        if (datePickerView == null) {
            datePickerView = new DatePickerView(this,this);
        }
        datePickerView.setOnDataChangeFinishedListenr(this);
        datePickerView.showDatePop(parent, title);
    }
    
    /**
     * Empty date callback; subclasses override it to receive the date chosen in showDatePicker.
     */
    @Override
    public void onDataFinished(String date, int year, int month, int day, int hour,int minute, int second) {
        
    }
    
    /**
     * No network, or a null or empty path list, answers the web view at once with -1 and null on
     * the calling thread.
     */
    protected void onUploadImageWhitEcWeb(final EcWebView ecWebView,final List<String> imgPathList) {
        if (!NetworkUtil.isNetAvailable(this) || imgPathList==null || imgPathList.size()<=0) {
            ecWebView.loadPriceExcCallBackGetPhoto(-1, null);
            return;
        }
        
        Thread thread = new Thread(new Runnable() {
            
            @Override
            public void run() {
                // The upload and its response run synchronously on this background thread; only
                // the web view callbacks go back to the UI thread.
                com.briribex.common.conn.Request request=KxRequestDataHttp.getRequestByUploadImage(imgPathList, com.briribex.common.conn.Request.RequestType.Request_HttpFileDFS);
                Response response=HttpUtil.sendData(request);
                if ( response!= null && response.isSuccess()){
                    final List<String>  dataList=response.getListWithKey("data", String.class);
                    // Each returned entry gets the configured dfsdownloadurl head prepended; for
                    // example, head HEAD and entry a.jpg give HEADa.jpg.
                    for(int i=0;i<dataList.size();i++) {
                        dataList.set(i, String.format(ConfigUtil.newInstance(getApplicationContext()).getLinkUrlHeadByType("dfsdownloadurl") + "%s", dataList.get(i)));
                    }
                    runOnUiThread(new Runnable() {
                        
                        @Override
                        public void run() {
                            // Code 0 with the full URL list signals success; the failure paths
                            // send -1 with null.
                            ecWebView.loadPriceExcCallBackGetPhoto(0,dataList);
                        }
                    });
                }else {
                    runOnUiThread(new Runnable() {
                        
                        @Override
                        public void run() {
                            ecWebView.loadPriceExcCallBackGetPhoto(-1,null);
                        }
                    });
                    
                }
            }
        });
        thread.start();
    }
    
    /**
     * Empty area callback; subclasses override it to receive the province, city and county chosen
     * in showAreaPop.
     */
    @Override
    public void onAreaChangeFinished(CityBean provinceBean, CityBean cityBean,CityBean countyBean) {
        
    }
    
    /**
     * Defaults for the EcBaseActivity settings: no sliding menu, not full screen, and a tint color
     * of 0.
     */
    @Override
    public boolean isSlidingMenu() {
        return false;
    }
    
    @Override
    public boolean getFullScreen() {
        return false;
    }
    
    @Override
    public int getStatusBarTintColor() {
        return 0;
    }
    
    /**
     * Empty cache hook, passed as the cache task argument in sendData.
     */
    @Override
    public void cacheTask(Response response) {

    }

    /**
     * A cancelled download always counts as a non-logout cancel, even for a forced upgrade.
     */
    @Override
    public void cancleListener() {
        cancleUpdate(false);
    }
}
