package com.zenbevel.snail.ecwebview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briribex.common.conn.JsonTools;
import com.briribex.common.conn.Response;
import com.briribex.common.util.StringUtil;
import com.briribex.common.util.ToastUtil;
import com.zenbevel.snail.utils.xml.ConfigUtil;
import com.briribex.data.cfg.Server;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.WebBaseActivity;
import com.zenbevel.snail.activity.openweb.CalcProjectUtil;
import com.zenbevel.snail.data.ZenbeVelRequestData;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.briribex.appservice.domain.request.ScoreToVipRq;
import org.briribex.appservice.domain.request.TakeActivityRq;
import org.briribex.appservice.domain.response.LoginUserRsp;
import org.briribex.appservice.protocol.IService;
import org.briribex.appservice.protocol.IUserOperatePro;

/**
 * Web activity that loads a project page and, for share pages, drives a chain of server requests.
 * onCreate resolves the passed path against the project server and shows a share button only when
 * the full URL ends with action=share. A successful WeChat moments share calls sendJoinActivity.
 * DealData answers that reply with sendVipForFree, and it answers the second reply by marking the
 * cached login user as all-pass and finishing. Share results only arrive because onActivityResult
 * forwards them to UMShareAPI.
 */
public class OpenWebActivity extends WebBaseActivity {

    /**
     * Activity id from the tag_id extra; it is -1 when the extra is absent, which the share button
     * treats as not eligible.
     */
    private int actid;
    /**
     * Holds the joined full URL after onCreate, and isShowProgressWithPageLoad tests that value
     * later.
     */
    private String url;
    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        super.onCreate(context, savedInstanceState);
        // The ec_url extra is the path set by EcWebDealData.openWeb, and it is replaced a few
        // lines below by the address joined to the project server head.
        url = getIntent().getStringExtra("ec_url");
        actid = getIntent().getIntExtra("tag_id", -1);
        Server server = ConfigUtil.newInstance(this).getLinkByType("project");
        url = StringUtil.joinUrl(server.getUrlhead(), url);
        ecWebView.loadUrl(url);

        // The check runs on the joined URL, so a path ending in action=share enables the button
        // whatever the server head is.
        if (url.endsWith("action=share")) {

            sharedbtn.setVisibility(View.VISIBLE);
            sharedbtn.setOnClickListener(new View.OnClickListener() {//分享

                @Override
                public void onClick(View v) {
                    // A negative actid means no activity id was supplied, so sharing is refused
                    // with a toast instead of starting the join flow.
                    if (actid < 0) {
                        ToastUtil.showToast(OpenWebActivity.this, "暂不能参与该活动!");
                    } else {
                        UMImage image = new UMImage(OpenWebActivity.this, R.drawable.share_icon);
                        UMWeb web = new UMWeb(CalcProjectUtil.URL_SHARE_URL);
                        web.setTitle("易算宝");//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription("嗨,这个APP超赞的,赶紧来看看!");//描述

                        UMShareAPI mShareAPI = UMShareAPI.get(OpenWebActivity.this.getApplication());
                        // WeChat moments is the only share target; if it is not installed the user
                        // is told so and nothing is shared.
                        boolean isFriend = mShareAPI.isInstall(OpenWebActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE);
                        if (!isFriend) {
                            ToastUtil.showToast(OpenWebActivity.this, "请先安装微信");
                        } else {
                            web.setTitle("我在用易算宝APP,很强大的工程师必备神器,强烈推荐来用!");
                            new ShareAction(OpenWebActivity.this)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .withText("分享")
                                    .withMedia(web)
                                    .setCallback(umShareListener)
                                    .share();
                        }

                    }
                }
            });

        }
    }

    private void sendVipForFree() {

        ScoreToVipRq rq = new ScoreToVipRq();
        // Sends score 0 with the current user id. This request goes out only after the join reply
        // reaches DealData.
        rq.setAppscore(0);
        rq.setUserid(KxAppConfig.getUserIdByUser());
        ZenbeVelRequestData data = new ZenbeVelRequestData();
        data.setService(IService.CMD_USER_OPERATE);
        data.setCommand(IUserOperatePro.CMD_SCORE_VIP_FREE);
        data.setData(rq.toString());
        sendZenbeVelData(data, false);
    }

    private void sendJoinActivity() {

        TakeActivityRq rq = new TakeActivityRq();
        // actid is non-negative here, because this runs only from a successful share, and the
        // share button refuses negative ids before any share starts.
        rq.setAid(actid);
        rq.setUserid(KxAppConfig.getUserIdByUser());
        ZenbeVelRequestData data = new ZenbeVelRequestData();
        data.setService(IService.CMD_USER_OPERATE);
        data.setCommand(IUserOperatePro.CMD_TAKEPART_ACTIVITY);
        data.setData(rq.toString());
        sendZenbeVelData(data, false);
    }

    @Override
    public void DealData(Response response) {
        // Replies are matched by service and then by command; anything other than the two
        // user-operate commands is ignored.
        switch (response.getService()) {
            case IService.CMD_USER_OPERATE:
                switch (response.getCommandID()) {
                    case IUserOperatePro.CMD_TAKEPART_ACTIVITY:
                        sendVipForFree();
                        break;
                    case IUserOperatePro.CMD_SCORE_VIP_FREE:
                        ToastUtil.showToast(this, "领取成功");
                        // The cached login user under lst_member_kx is parsed, given isallpass 1
                        // and written back, so later reads see the new status. If parsing yields
                        // null the cache is left unchanged, and the activity finishes in either
                        // case.
                        String userinfostr = KxAppConfig.get("lst_member_kx");
                        LoginUserRsp bean = JsonTools.getBean(userinfostr, LoginUserRsp.class);

                        if (bean != null) {
                            bean.setIsallpass(1);
                            KxAppConfig.put("lst_member_kx", bean.toString());
                        }
                        this.finish();
                        break;
                    default:
                        break;
                }

                break;

            default:
                break;
        }

    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            ToastUtil.showToast(OpenWebActivity.this, " 分享成功");
            sendJoinActivity();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            ToastUtil.showToast(OpenWebActivity.this, " 分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            ToastUtil.showToast(OpenWebActivity.this, " 分享取消");
        }

        @Override
        public void onStart(SHARE_MEDIA arg0) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This forwarding is needed for UMShareAPI to deliver share results to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isShowProgressWithPageLoad() {

        // Progress is shown only when the joined URL counts as an http URL according to
        // StringUtil.
        return StringUtil.isHttpUrl(url);
    }

    @Override
    protected void refreshWebview() {
        // The null check keeps a refresh that comes before the web view exists from throwing.
        if (ecWebView != null) {
            ecWebView.reload();
        }

    }
}
