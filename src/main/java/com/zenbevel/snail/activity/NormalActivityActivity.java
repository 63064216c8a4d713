/*
 * Runs a promotion flow that ends in a free VIP grant. A button click checks the activity id
 * passed in the intent, then shares a fixed web page to WeChat Moments through the Umeng share
 * API. Only a successful share sends the join request for that activity. When the server's reply
 * to the join arrives in DealData, a free VIP request follows. Its reply sets isallpass to 1 on
 * the locally stored member record and closes the screen, so each step is started by the previous
 * reply rather than called directly.
 */
package com.zenbevel.snail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.briribex.common.conn.JsonTools;
import com.briribex.common.conn.Response;
import com.briribex.common.util.ToastUtil;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.openweb.CalcProjectUtil;
import com.zenbevel.snail.data.ZenbeVelRequestData;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

import org.briribex.appservice.domain.request.ScoreToVipRq;
import org.briribex.appservice.domain.request.TakeActivityRq;
import org.briribex.appservice.domain.response.LoginUserRsp;
import org.briribex.appservice.protocol.IService;
import org.briribex.appservice.protocol.IUserOperatePro;

/**
 * 推广活动
 */
public class NormalActivityActivity extends BaseActivity {

    private String userid;
    private String token;
    private Map<String, String> parammap;
    private String urlNow;
    private int actid;
    private Button sharedBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_normalactivity;
    }

    @Override
    public String setTitle() {
        return "参与活动";
    }

    @Override
    public void onCreate(Context context,
                         Bundle savedInstanceState) {

        // The stored user id and token are read under fixed keys and copied into parammap under
        // the names userid and token.
        userid = KxAppConfig.get("currUserId_kx");
        token = KxAppConfig.get("token");
        parammap = new HashMap<String, String>();
        parammap.put("userid", userid);
        parammap.put("token", token);

        urlNow = getIntent().getStringExtra("tag_url");
        // -1 is the default when the intent carries no "tag_id", and the click handler treats any
        // negative id as an activity that cannot be joined. A valid id is later sent as the aid of
        // the join request.
        actid = getIntent().getIntExtra("tag_id", -1);

        sharedBtn = (Button) findViewById(R.id.button);
        sharedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actid < 0) {  //-1时，不能参与该活动
                    ToastUtil.showToast(NormalActivityActivity.this, "暂不能参与该活动!");
                    return;
                }
                UMImage image = new UMImage(NormalActivityActivity.this, R.drawable.share_icon);//本地图片
                UMWeb web = new UMWeb(CalcProjectUtil.URL_SHARE_URL);//分享的网页
                web.setTitle("易算宝");//标题
                web.setThumb(image);  //缩略图
                web.setDescription("移动云计算第一品牌，世界繁杂，为你简单");//描述
                // Only WeChat Moments is checked and used. When it is not installed the user is
                // asked to install WeChat and nothing is shared, so no join request can follow.
                boolean isFriend = UMShareAPI.get(NormalActivityActivity.this.getApplication()).isInstall(NormalActivityActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE);
                if (!isFriend) {
                    ToastUtil.showToast(NormalActivityActivity.this, "请先安装微信");
                } else {
                    // The short title set above is replaced with one that carries the description,
                    // just before the share starts.
                    web.setTitle("易算宝:移动云计算第一品牌，世界繁杂，为你简单");//标题
                    new ShareAction(NormalActivityActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withText("分享")
                            .withMedia(web)
                            .setCallback(umShareListener)
                            .share();
                }
            }
        });
    }

    /**
     * Second server step, sent only from DealData once the join reply arrives. It asks for VIP
     * with an appscore of 0 and takes the user id from getUserIdByUser, not from the userid field
     * read in onCreate.
     */
    private void sendVipForFree() {
        ScoreToVipRq voRq = new ScoreToVipRq();
        voRq.setAppscore(0);
        voRq.setUserid(KxAppConfig.getUserIdByUser());
        ZenbeVelRequestData data = new ZenbeVelRequestData();
        data.setService(IService.CMD_USER_OPERATE);
        data.setCommand(IUserOperatePro.CMD_SCORE_VIP_FREE);  //领取VIP
        data.setData(voRq.toString());
        sendZenbeVelData(data, false);
    }

    /**
     * First server step, sent only from the share listener after a successful share. The reply is
     * handled in DealData under CMD_TAKEPART_ACTIVITY.
     */
    private void sendJoinActivity() {
        TakeActivityRq takeRq = new TakeActivityRq();
        takeRq.setAid(actid);
        takeRq.setUserid(KxAppConfig.getUserIdByUser());
        ZenbeVelRequestData data = new ZenbeVelRequestData();
        data.setService(IService.CMD_USER_OPERATE);
        data.setCommand(IUserOperatePro.CMD_TAKEPART_ACTIVITY);
        data.setData(takeRq.toString());
        sendZenbeVelData(data, false);
    }

    /**
     * Only onResult moves the flow forward. Error and cancel just show a toast, so the user can
     * press the button and share again.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override


        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast(NormalActivityActivity.this, " 分享成功");
            sendJoinActivity();
        }

        @Override

        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast(NormalActivityActivity.this, " 分享失败");
        }

        @Override

        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast(NormalActivityActivity.this, " 分享取消");
        }


        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

    };


    @Override
    public void DealData(Response rspData) {
        switch (rspData.getService()) {
            case IService.CMD_USER_OPERATE:
                switch (rspData.getCommandID()) {
                    // The join reply starts the VIP request without reading the response body.
                    case IUserOperatePro.CMD_TAKEPART_ACTIVITY: {
                        sendVipForFree();
                        break;
                    }
                    case IUserOperatePro.CMD_SCORE_VIP_FREE: {
                        ToastUtil.showToast(this, "领取成功");
                        //更新本地保存的会员信息
                        String userinfostr = KxAppConfig.get("lst_member_kx");
                        LoginUserRsp user = JsonTools.getBean(userinfostr, LoginUserRsp.class);
                        if (user != null) {
                            user.setIsallpass(1);
                            KxAppConfig.put("lst_member_kx", user.toString());
                        }
                        finish();
                    }
                    default:
                        break;
                }
                break;
            default:
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so the share SDK can finish a share that opened
        // another app and report it to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
