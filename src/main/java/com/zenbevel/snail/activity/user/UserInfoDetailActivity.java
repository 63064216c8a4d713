/*
 * Shows the signed-in user's profile screen and lets the user change the avatar or sign out. On
 * creation it reads the stored login record and fills the avatar, nickname, remark and email
 * views. On each resume it asks the server for the user's score, which DealData receives and posts
 * through the handler into the area text view. A picked photo is uploaded on a worker thread that
 * builds image_id from the reply, then onSendUserInfo sends the avatar-update command on the UI
 * thread, and its reply in DealData refreshes the icon and the stored login record. Row taps open
 * the modify screen with request codes 1003 or 1004, and the exit dialog clears the stored session
 * keys and opens the login screen.
 */
package com.zenbevel.snail.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.briribex.common.conn.Request;
import com.briribex.common.conn.Response;
import com.briribex.common.multicard.StorageUtil;
import com.briribex.common.photocapture.PhotoCaptureMode;
import com.briribex.common.util.HttpUtil;
import com.briribex.common.util.StringUtil;
import com.briribex.common.util.ToastUtil;
import com.zenbevel.snail.utils.xml.ConfigUtil;
import com.briribex.data.conn.KxRequestDataHttp;
import com.briribex.data.localdata.KxAppConfig;
import com.briribex.data.localdata.KxAppConfigBase;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.BaseActivity;
import com.zenbevel.snail.activity.MyApplication;
import com.zenbevel.snail.activity.init.LoginActivity;
import com.zenbevel.snail.data.ZenbeVelRequestData;
import com.zenbevel.snail.im.IMSessionUtil;
import com.zenbevel.snail.widget.AlertDialogBase;

import java.util.ArrayList;
import java.util.List;

import org.briribex.appservice.domain.request.GetAppScoreRq;
import org.briribex.appservice.domain.request.UserLogoRq;
import org.briribex.appservice.domain.response.GetAppScoreRsp;
import org.briribex.appservice.domain.response.LoginUserRsp;
import org.briribex.appservice.protocol.IService;
import org.briribex.appservice.protocol.IUserOperatePro;

/**
 * Keeps the views bound in initView plus upload and score state shared between the UI thread, the
 * upload thread and DealData.
 */
public class UserInfoDetailActivity extends BaseActivity {

    private LinearLayout layout1;

    private LinearLayout layout2;

    private LinearLayout layout3;

    private ImageView icon;

    private TextView nickname;

    private TextView mark;
    private TextView areatext;

    private LinearLayout emaillayout;
    private TextView emailtext;

    private Button submit;
    private RelativeLayout exitlayout;

    /**
     * Local path of the photo chosen in showImgWithPhoto; the right button refuses to submit while
     * it is empty, and the avatar-update reply clears it again.
     */
    private String _sCurrPicPath;
    /**
     * Download link of the uploaded avatar, written by the upload thread and read on the UI thread
     * by onSendUserInfo and DealData to decide whether to send and apply the new avatar.
     */
    private String image_id;
    /**
     * Score from the last score reply, written in DealData and shown by the handler for message 1.
     */
    private int points;
    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfodetail;
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so the score is fetched again after
        // returning from the modify screen or the photo chooser.
        getUserScore();
    }

    /**
     * 获取个人积分
     */
    private void getUserScore() {
        // The score request is sent under the user-operate service with the score command, and the
        // reply comes back to DealData under that same service and command pair.
        GetAppScoreRq re = new GetAppScoreRq();
        re.setUserid(KxAppConfig.getUserIdByUser());
        ZenbeVelRequestData data = new ZenbeVelRequestData();
        data.setService(IService.CMD_USER_OPERATE);
        data.setCommand(IUserOperatePro.CMD_GETAPP_SCORE);
        data.setData(re.toString());
        sendZenbeVelData(data, false);
    }

    private void initView() {
        layout1 = (LinearLayout) findViewById(R.id.layout1);
        layout2 = (LinearLayout) findViewById(R.id.layout2);
        layout3 = (LinearLayout) findViewById(R.id.layout3);
        icon = (ImageView) findViewById(R.id.usericon);
        nickname = (TextView) findViewById(R.id.nickname);
        mark = (TextView) findViewById(R.id.mark);
        submit = (Button) findViewById(R.id.rightBtn);
        areatext = (TextView)findViewById(R.id.area);

        emaillayout = (LinearLayout) findViewById(R.id.layout41);
        emailtext = (TextView)findViewById(R.id.email_text);
        exitlayout = (RelativeLayout) findViewById(R.id.exitlayout);
        layout1.setOnClickListener(onClick);
        layout2.setOnClickListener(onClick);
        submit.setOnClickListener(onClick);
        emaillayout.setOnClickListener(onClick);
        exitlayout.setOnClickListener(onClick);
        // Profile fields come only from the locally stored login record; when none is stored the
        // views keep their layout defaults.
        LoginUserRsp bean = getLoginInfo();
        if (bean != null) {
            String headurl = bean.getUserlogo();
            String nicknamestr = bean.getNickname();
            String moodstr = bean.getRemark();
            String snailbi = bean.getSnailbi() + "";
            String email = bean.getEmailaddr();
            // An empty logo path falls back to the default head drawable; otherwise the path is
            // joined to the app host and loaded with that drawable as the placeholder.
            if (!StringUtil.isEmpty(headurl)) {
                StorageUtil.showNormalImgWithStroage(this, StringUtil.joinUrl("http://www.app-host.example/", headurl), icon, false, getResources().getDrawable(R.drawable.userhead_default), true);
            } else {
                icon.setBackgroundResource(R.drawable.userhead_default);
            }
            if (nicknamestr != null) {
                if (nicknamestr.endsWith("@app-host.example")) {
                    // Keeps the part before the first "@", so "12345678901@app-host.example" gives
                    // "12345678901" and then "8901", while "tom@app-host.example" is shown as the
                    // prefix string plus "tom".
                    nicknamestr = "" + nicknamestr.subSequence(0, nicknamestr.indexOf("@"));
                    // an 11-character account name is shown by its last four characters
                    if (nicknamestr.length() == 11) {
                        nicknamestr = nicknamestr.substring(7, 11);
                    }
                    nickname.setText(getResources().getString(R.string.snailnickname_text) + nicknamestr);
                } else {
                    nickname.setText(nicknamestr);
                }
            }
            mark.setText(moodstr);
            emailtext.setText(email);
        }
    }

    /**
     * Parses the login record saved under lst_member_kx and returns null when that key holds an
     * empty value.
     */
    private LoginUserRsp getLoginInfo() {
        String strData = KxAppConfigBase.get("lst_member_kx");
        if (!StringUtil.isEmpty(strData))
            return JSON.parseObject(strData, LoginUserRsp.class);
        else
            return null;
    }

    /**
     * One listener serves the rows, the right button and the exit row, and it branches on the
     * clicked view's id.
     */
    View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout1:
                    // Opens the photo chooser; the picked image comes back through
                    // showImgWithPhoto.
                    showPhotoPop(true, icon, PhotoCaptureMode.PhotoCapture_All);
                    break;
                case R.id.layout2:
                    Intent nickname = new Intent(UserInfoDetailActivity.this, UserinfoModifyActivity.class);
                    nickname.putExtra("user_type", 1);
                    // Request code 1003 makes onActivityResult put the returned content into the
                    // nickname view.
                    startActivityForResult(nickname, 1003);
                    break;
                case R.id.rightBtn:
                    // Submitting needs a chosen photo path; without one a toast asks the user to
                    // change the avatar first.
                    if (StringUtil.isEmpty(_sCurrPicPath)) {
                        ToastUtil.showToast(UserInfoDetailActivity.this, "请先修改头像");
                    } else {
                        onSendSubmit();
                    }
                    break;
                case R.id.layout3:
                    Intent mark = new Intent(UserInfoDetailActivity.this, UserinfoModifyActivity.class);
                    mark.putExtra("user_type", 2);
                    startActivityForResult(mark, 1004);
                    break;
                case R.id.layout41:
                    Intent email = new Intent(UserInfoDetailActivity.this, UserinfoModifyActivity.class);
                    email.putExtra("user_type", 2);
                    // The result comes back under 1004, which onActivityResult writes into the
                    // email text view.
                    startActivityForResult(email, 1004);
                    break;
                case R.id.exitlayout:
                    // The confirmation dialog is not cancelable, so it closes only through its
                    // sign-out or give-up button.
                    final AlertDialogBase alertDialogBase = new AlertDialogBase(UserInfoDetailActivity.this);
                    alertDialogBase.setTitle("提示");
                    alertDialogBase.setMessage("是否退出当前账号？");
                    alertDialogBase.setTitle(R.string.dialog_text_title);
                    alertDialogBase.addPositiveButton("退出", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialogBase.dismiss();
                            // Blanks the stored session keys, including the login record read by
                            // getLoginInfo, before the IM logout and the switch to the login
                            // screen.
                            KxAppConfig.put("lst_mmbid_kx", "");
                            KxAppConfig.put("lst_member_kx", "");
                            KxAppConfig.put("currUserId_kx", "");
                            KxAppConfig.put("token", "");
                            KxAppConfig.put("luck_code", "");
                            KxAppConfig.put("app_level", "");
                            IMSessionUtil.getInstance().logoutOfNIM();
                            Intent login = new Intent(UserInfoDetailActivity.this, LoginActivity.class);
                            startActivity(login);
                            MyApplication.getInstance().finishActivity();
                        }
                    });
                    alertDialogBase.addNegativeButton("放弃", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialogBase.dismiss();
                        }
                    });
                    alertDialogBase.setCancelable(false);
                    alertDialogBase.show();
                    break;
            }
        }
    };

    @Override
    public void showImgWithPhoto(List<String> imgPathList, List<Bitmap> imgBitmapList) {
        super.showImgWithPhoto(imgPathList, imgBitmapList);
        if (imgPathList != null && imgPathList.size() > 0) {
            _sCurrPicPath = imgPathList.get(0);
            icon.setTag(_sCurrPicPath);
            onSendSubmit();
        }
    }

    /**
     * With a tagged icon it shows progress, uploads on a new thread and then returns to the UI
     * thread to call onSendUserInfo whether or not the upload produced a link. With no tag it
     * calls onSendUserInfo directly with whatever image_id holds.
     */
    private void onSendSubmit() {
        if (icon.getTag() != null) {
            progressDialog.setMessage("正在上传图片");
            progressDialog.show();
            image_id = null;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    List<String> uploadFileList = new ArrayList<>();
                    uploadFileList.add(_sCurrPicPath);
                    // The upload request is built and sent here on the worker thread, so the
                    // network call stays off the UI thread.
                    Request request = KxRequestDataHttp.getRequestByUploadImage(uploadFileList, Request.RequestType.Request_HttpFileDFS);
                    Response response = HttpUtil.sendData(request);
                    if (response != null) {
                        List<String> dataList = response.getListWithKey("data", String.class);
                        if (dataList != null && dataList.size() > 0) {
                            // image_id, cleared before the upload, is set only when the reply
                            // carries at least one "data" entry. The first entry gets the
                            // "dfsdownloadurl" link head put in front of it, so image_id ends up
                            // as a full download link.
                            image_id = dataList.get(0);
                            image_id = String.format(ConfigUtil.newInstance(getApplicationContext()).getLinkUrlHeadByType("dfsdownloadurl") + "%s", image_id);
                        }
                    }
                    // onSendUserInfo touches the progress dialog and sends the next request, so it
                    // is moved back to the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onSendUserInfo();
                        }
                    });
                }
            });
            thread.start();
        } else {
            onSendUserInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        String resultStr;
        switch (requestCode) {
            case 1003:
                resultStr = data.getStringExtra("content");
                nickname.setText(resultStr);
                break;
            case 1004:
                resultStr = data.getStringExtra("content");
                emailtext.setText(resultStr);
                break;
            default:
                break;
        }
    }

    @Override
    public String setTitle() {
        return "个人信息";
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Hides the right title button, because this screen submits through its own rightBtn view.
        btnTitleRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void DealData(Response response) {
        switch (response.getService()) {
            case IService.CMD_USER_OPERATE:
                switch (response.getCommandID()) {
                    case IUserOperatePro.CMD_GETAPP_SCORE:
                        GetAppScoreRsp rsp = response.getObjectWhitKey("body", GetAppScoreRsp.class);
                        if (rsp != null) {
                            points = rsp.getScore();
                            // Posts message 1 so the handler writes the score into the area view.
                            handler.sendEmptyMessage(1);
                        }
                        break;
                    case IUserOperatePro.CMD_HEADLOG_UP:
                        // The avatar-update reply clears the pending path, so the right button
                        // asks for a new photo again; the icon and the stored record change only
                        // when image_id holds a link.
                        _sCurrPicPath = null;
                        if (image_id != null) {
                            StorageUtil.showNormalImgWithStroage(this, StringUtil.joinUrl("http://www.app-host.example/", image_id), icon, false, getResources().getDrawable(R.drawable.userhead_default), true);
                            LoginUserRsp bean = getLoginInfo();
                            bean.setUserlogo(image_id);
                            // Saving the edited record back under lst_member_kx makes the next
                            // initView show the new logo.
                            KxAppConfig.put("lst_member_kx", bean.toString());
                            KxAppConfig.put("currUserId_kx", bean.getUserid());
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Message 1 is the only case, and it shows the points as plain text, so a score of 120
     * displays as "120".
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    areatext.setText(points + "");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Closes the upload progress first. An empty image_id means no link was built, so it shows an
     * upload-failure toast instead of sending. Otherwise it sends the avatar-update command with
     * the link, and the reply is handled in DealData.
     */
    private void onSendUserInfo() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (StringUtil.isEmpty(image_id)) {
            ToastUtil.showToast(UserInfoDetailActivity.this, "上传失败！");
            cancelProgress();
        } else {
            UserLogoRq re = new UserLogoRq();
            re.setUserid(KxAppConfig.getUserIdByUser());
            re.setUserlogo(image_id);
            ZenbeVelRequestData data = new ZenbeVelRequestData();
            data.setService(IService.CMD_USER_OPERATE);
            data.setCommand(IUserOperatePro.CMD_HEADLOG_UP);
            data.setData(re.toString());
            sendZenbeVelData(data, false);
        }
    }
}
