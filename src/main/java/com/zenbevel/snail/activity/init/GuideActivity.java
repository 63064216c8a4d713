/*
 * Shows a three-page intro and then starts the login flow. A ViewPager pages through background
 * images, and its scroll callback moves a HorizontalScrollView of three float images in step with
 * it. On each page change the dot row is rebuilt and the title and content text fade into that
 * page's text. The button on the last page starts login: either an auto-login request or a service
 * login request. DealData routes the reply by service ID; both success paths save the user's data
 * in KxAppConfig and open MainActivity, and an error opens RegisterActivity. Without a network, or
 * with no saved user and no flag, other screens open.
 */
package com.zenbevel.snail.activity.init;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.briribex.activity.application.ApplicationBase;
import com.briribex.common.conn.Request;
import com.briribex.common.conn.Response;
import com.briribex.common.multicard.StorageUtil;
import com.briribex.common.util.NetworkUtil;
import com.briribex.common.util.StringUtil;
import com.briribex.data.localdata.KxAppConfig;
import com.briribex.data.localdata.KxAppConfigBase;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.BaseActivity;
import com.zenbevel.snail.activity.MainActivity;
import com.zenbevel.snail.data.ZenbeVelRequestData;
import com.zenbevel.snail.data.RequestData;
import com.zenbevel.snail.data.bean.UserInfoBean;
import com.zenbevel.snail.im.IMSessionUtil;
import com.zenbevel.snail.utils.EcAppConfig;
import com.zenbevel.snail.utils.VersionUtil;

import org.briribex.appservice.domain.request.LoginUserRq;
import org.briribex.appservice.domain.response.LoginUserRsp;
import org.briribex.appservice.protocol.IService;
import org.briribex.appservice.protocol.IUserOperatePro;
import com.zenbevel.snail.conn.Command;

public class GuideActivity extends BaseActivity {
    private ViewPager viewpager;
    private HorizontalScrollView horiview;
    private LinearLayout conlayout;
    private ImageView img1,img2,img3;
    /**
     * Both arrays hold one entry per intro page, and bgarry.length sets the page and dot counts.
     * The three float ImageViews are fixed, so flarry has to keep three entries.
     */
    private int[] flarry = {R.drawable.float_1, R.drawable.float_2, R.drawable.float_3};
    private int[] bgarry = {R.drawable.lunche_1,R.drawable.lunche_2,R.drawable.lunche_3};
    private LinearLayout container;
    private Button clickbtn;
    private TextView title,content;
    /**
     * Preference key; only a stored value of 1 makes goLogin send a login when no last user ID is
     * saved.
     */
    private final static String SHOWLUNCHER = "showluncher";

    @Override
    public int getLayoutId() {
        return R.layout.activity_viewpager;
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        container = (LinearLayout) findViewById(R.id.fragment_point);
        clickbtn= (Button) findViewById(R.id.clickbtn);
        title = (TextView) findViewById(R.id.title);
        content = (TextView) findViewById(R.id.content);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        horiview = (HorizontalScrollView) findViewById(R.id.horiview);
        conlayout = (LinearLayout) findViewById(R.id.linlayout);
        img1 = (ImageView) findViewById(R.id.img_01);
        img2 = (ImageView) findViewById(R.id.img_02);
        img3 = (ImageView) findViewById(R.id.img_03);
        img1.setImageResource(flarry[0]);
        img2.setImageResource(flarry[1]);
        img3.setImageResource(flarry[2]);
        // The adapter supplies the background pages; the listener below keeps the floats, dots,
        // button and text in step with them.
        viewpager.setAdapter(new ImgPager());
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Each scroll step sizes all three float images to the scroll view's measured
                // size, then scrolls by one view width per page. Width 1080, position 1 and offset
                // 0.25 give scrollTo(1350). One LayoutParams object is applied to all three
                // images, so they share one size.
                int height = horiview.getMeasuredHeight();
                int width = horiview.getMeasuredWidth();
                ViewGroup.LayoutParams localLayoutParams = img1.getLayoutParams();
                localLayoutParams.width = width;
                localLayoutParams.height = height;
                img1.setLayoutParams(localLayoutParams);
                img2.setLayoutParams(localLayoutParams);
                img3.setLayoutParams(localLayoutParams);
                horiview.scrollTo((int) (width * (position + positionOffset)), 0);
            }
            @Override
            public void onPageSelected(int position) {
                System.out.println("33333333");
                // Only the last page, index 2, shows the button that starts login.
                if (position == 2) {
                    clickbtn.setVisibility(View.VISIBLE);
                } else {
                    clickbtn.setVisibility(View.GONE);
                }
                setCurPage(position);
                startAnimation(position);
            }
            @Override
            public void onPageScrollStateChanged(int i) { }
        });
        // Page 0's text and dots are set here to match case 0 of startAnimation, so the screen is
        // filled before any page change.
        title.setText("必备神器");
        content.setText("众多行业计算,总有你想要的");
        setCurPage(0);
        clickbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goGuide();
            }
        });
    }

    /**
     * Rebuilds the dot row from scratch: one ImageView per bgarry entry, using the selected
     * drawable at index page and the unselected one elsewhere. For page 1 that is unselected,
     * selected, unselected. Each dot's id is its index.
     */
    private void setCurPage(int page) {
        container.removeAllViews();
        for (int i = 0; i < bgarry.length; i++) {
            ImageView imgCur = new ImageView(this);
            imgCur.setId(i);
            if (i == page) {
                imgCur.setBackgroundResource(R.drawable.moon_page_selected);
            } else {
                imgCur.setBackgroundResource(R.drawable.moon_page_unselected);
            }
            container.addView(imgCur);
        }
    }


    private class ImgPager extends PagerAdapter {
        public ImgPager() {

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page view is tagged with its position so destroyItem can find it among the
            // container's children.
            ImageView localImageView = new ImageView(GuideActivity.this);
            localImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            localImageView.setImageResource(bgarry[position]);
            localImageView.setTag(position);
            container.addView(localImageView);
            return localImageView;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the child whose Integer tag, parsed back from text, equals position;
            // children without a tag are left alone.
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child != null) {
                    if (child.getTag() != null && Integer.parseInt(child.getTag().toString()) == position) {
                        container.removeView(child);
                    }
                }
            }
        }
        @Override
        public int getCount() {
            return bgarry.length;
        }
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return arg0 == arg1;
        }
    }

    private void Animation(){
        AlphaAnimation aa = new AlphaAnimation(1.0f,0.5f);
        aa.setDuration(500);
        title.startAnimation(aa);
        content.startAnimation(aa);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                System.out.println("动画开始...");
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
                System.out.println("动画重复...");
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                System.out.println("动画结束...");
            }
        });
    }

    private void startAnimation(final int i) {
        // Fades both text views from full to 0.2 alpha over 300 ms. With no fill-after set they
        // return to full alpha at the end, as the listener swaps in page i's text and starts a 500
        // ms fade from 0.5 to 1.0.
        AlphaAnimation aa = new AlphaAnimation(1.0f,0.2f);
        aa.setDuration(300);
        title.startAnimation(aa);
        content.startAnimation(aa);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                System.out.println("动画结束...");
                // A position outside 0 to 2 keeps the current text but still runs the fade-in.
                switch (i) {
                    case 0:
                        title.setText("必备神器");
                        content.setText("众多行业计算,总有你想要的");
                        break;
                    case 1:
                        title.setText("轻松协同");
                        content.setText("厂商专家云集,疑难问题轻松解决");
                        break;
                    case 2:
                        title.setText("海量资料");
                        content.setText("规范标准,书籍文献,随时查阅");
                        break;
                }
                AlphaAnimation a = new AlphaAnimation(0.5f,1.0f);
                a.setDuration(500);
                title.startAnimation(a);
                content.startAnimation(a);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public String setTitle() {
        return null;
    }

    @Override
    public void DealFregata(Response response) {
        super.DealFregata(response);
        switch (response.getCommandID()) {
            case Command.COMMAND_AUTOLOGIN://登陆状态
                // Auto-login reply: the user record is read from the "data" key. A null record
                // leaves the screen as it is.
                UserInfoBean userInfoBean = response.getObjectWhitKey("data", UserInfoBean.class);
                if (null != userInfoBean) {
                    // The same keys are written in DealData's service login branch. Keep both in
                    // step, because onSendLogin reads "currUserId_kx" and getLoginInfo reads
                    // "lst_member_kx" back.
                    KxAppConfig.put("lst_mmbid_kx", KxAppConfig.getLastUserId());
                    KxAppConfig.putLastUser(EcAppConfig.getLastUserId(),
                            KxAppConfig.getPwdByUserName(KxAppConfig.getLastUserId()));
                    // getLoginInfo later parses this string with JSON.parseObject into
                    // LoginUserRsp, so toString has to yield JSON for the stored password to be
                    // found. The same holds for the LoginUserRsp stored in DealData.
                    KxAppConfig.put("lst_member_kx", userInfoBean.toString());
                    KxAppConfig.put("currUserId_kx", userInfoBean.getUserid());
                    KxAppConfig.put("token", userInfoBean.getToken());
                    KxAppConfig.put("luck_code", userInfoBean.getLuckycode());
                    KxAppConfig.put("app_level", userInfoBean.getApplevel());
                    ApplicationBase.getInstance().login(KxAppConfig.getLastUserId());
                    //  开启im
                    IMSessionUtil.getInstance().loginOfIM(this, userInfoBean.getAccid(),
                            userInfoBean.getAcctoken(), null);
                    goMain();
                }
                break;
        }
    }

    @Override
    public void DealData(Response response) {
        // Service -1 marks an auto-login reply and goes to DealFregata. Services other than -1 and
        // CMD_USER_OPERATE, and other commands, are ignored.
        switch (response.getService()) {
            case -1:
                DealFregata(response);
                break;
            case IService.CMD_USER_OPERATE:
                switch (response.getCommandID()) {
                    case IUserOperatePro.CMD_OPERATE_LOGIN:
                        // Service login reply: the body is parsed from the "body" key. A null body
                        // leaves the screen as it is.
                        LoginUserRsp rsp = response.getObjectWhitKey("body", LoginUserRsp.class);
                        if (rsp != null) {
                            KxAppConfig.put("lst_mmbid_kx", KxAppConfig.getLastUserId());
                            KxAppConfig.putLastUser(EcAppConfig.getLastUserId(),
                                    KxAppConfig.getPwdByUserName(KxAppConfig.getLastUserId()));
                            KxAppConfig.put("lst_member_kx", rsp.toString());
                            KxAppConfig.put("currUserId_kx", rsp.getUserid());
                            KxAppConfig.put("token", rsp.getToken());
                            KxAppConfig.put("luck_code", rsp.getLuckycode());
                            KxAppConfig.put("app_level", rsp.getApplevel());
                            ApplicationBase.getInstance().login(KxAppConfig.getLastUserId());
                            goMain();
                        }
                        break;
                }
                break;
        }
    }

    /**
     * A failed login goes on to registration; goLogin would send the same login again.
     */
    @Override
    protected void DealDataError(String strMsg) {
        super.DealDataError(strMsg);
        Intent gos = new Intent(this, RegisterActivity.class);
        startActivity(gos);
        onFinish();
    }



    private void goMain() {
        Intent login = new Intent(this, MainActivity.class);
        startActivity(login);
        onFinish();
    }

    private void goGuide(){
        // Records 0 under "key_guideluncher_kx", then waits 500 ms on a Handler created on the UI
        // thread before choosing a path.
        KxAppConfig.put("key_guideluncher_kx",0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A saved last user ID goes straight to onSendLogin; an empty one goes through
                // goLogin.
                if (!KxAppConfig.getLastUserId().equals("")) {
                    onSendLogin();
                } else {
                    goLogin();
                }
            }
        }, 500);
    }


    private void goLogin() {
//        showLuncher自动
        if (KxAppConfig.get(SHOWLUNCHER, -1) == 1) {
            onSendLogin();
        } else {

            Intent gos= new Intent(this,RegisterActivity.class);
            startActivity(gos);
            onFinish();
            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);//缩放动画
        }
    }

    /**
     * With no network, this opens NetExceptionActivity and finishes this screen. Otherwise the
     * password comes from the member JSON stored under "lst_member_kx", or without one from the
     * password stored for the last user. VersionUtil.isFregataLogin
     * then chooses between the RequestData auto-login keyed by "currUserId_kx" and the service 4
     * login keyed by the last user ID.
     */
    private void onSendLogin() {
        if (NetworkUtil.isNetworkConnected(this)) {
            showProgress(null);
            LoginUserRsp bean = getLoginInfo();
            String password = bean != null ? bean.getPassword() : KxAppConfig.getPwdByUserName(KxAppConfig.getLastUserId());
            if (VersionUtil.isFregataLogin()) {
                Request request = RequestData.getRequestByAutoLogin(KxAppConfig.get("currUserId_kx"),
                        password);
                sendData(request, false);
            } else {
                sendLoginMsg(KxAppConfig.getLastUserId(), password);
            }
        } else {
            Intent netset = new Intent(this, NetExceptionActivity.class);
            startActivity(netset);
            finish();
        }
    }

    private LoginUserRsp getLoginInfo() {
        String strData = KxAppConfigBase.get("lst_member_kx");
        // Returns null when no member string is stored.
        if (!StringUtil.isEmpty(strData)) {
            return JSON.parseObject(strData, LoginUserRsp.class);
        }
        return null;
    }
    private void sendLoginMsg(String phone, String password) {
        // kxcode is set to the ID passed in, imei is read from stored mobile info, and mobinfo
        // joins brand and model with a hyphen: brand A and model B give "A-B".
        LoginUserRq req = new LoginUserRq();
        req.setImei(StorageUtil.readMobileInfoWithKey(ApplicationBase.getInstance().getApplicationContext(), "imei"));
        req.setKxcode(phone);
        req.setMobinfo(StorageUtil.readMobileInfoWithKey(ApplicationBase.getInstance().getApplicationContext(), "brand") + "-" +
                StorageUtil.readMobileInfoWithKey(ApplicationBase.getInstance().getApplicationContext(), "model"));
        req.setPassword(password);
        ZenbeVelRequestData data = new ZenbeVelRequestData();
        // This service and command pair is exactly what DealData's CMD_USER_OPERATE branch
        // matches, so the reply is handled there.
        data.setService(IService.CMD_USER_OPERATE);
        data.setCommand(IUserOperatePro.CMD_OPERATE_LOGIN);
        data.setData(req.toString());
        sendZenbeVelData(data, false);
    }

    @Override
    public boolean getFullScreen() {
        return true;
    }
}
