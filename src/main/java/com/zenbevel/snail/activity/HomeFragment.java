/*
 * Builds the home screen: a banner pager filled from the host activity's advert list, a flipping
 * news strip with titles from a server reply, a grid of tiles that open a project list page, and
 * an entry to the unit converter. Requests go out through sendData or the activity's
 * sendZenbeVelData, and replies come back into DealData. DealData passes service -1 to DealFregata
 * for the news list and sends user-operate replies into the advert dialog flow. Two seconds after
 * setup a background thread asks for the latest activity; a type 1 reply opens a dialog whose
 * confirm sends a take-part request, and that reply opens a second dialog. The news red point
 * depends on the AppConfig key key_lst_home_news_readflag, which is set to 1 when the list is
 * opened and checked for 0 when news arrives.
 */
package com.zenbevel.snail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.briribex.common.conn.Response;
import com.briribex.common.util.ScreenUtil;
import com.briribex.common.util.StringUtil;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.openweb.BannerAppWebActivity;
import com.zenbevel.snail.activity.openweb.ProjListWebActivity;
import com.zenbevel.snail.activity.pandora.cfg.PandoraEntCfg;
import com.zenbevel.snail.activity.user.UnitSlidingActivity;
import com.zenbevel.snail.adapter.BannerSelectedListener;
import com.zenbevel.snail.adapter.BannerViewPagerView;
import com.zenbevel.snail.conn.Command;
import com.zenbevel.snail.conn.OnSendActivityListener;
import com.zenbevel.snail.data.AppConfig;
import com.zenbevel.snail.data.ZenbeVelRequestData;
import com.zenbevel.snail.data.RequestData;
import com.zenbevel.snail.data.bean.AppAdvBean;
import com.zenbevel.snail.data.bean.LstNewsBean;
import com.zenbevel.snail.ecwebview.OpenWebActivity;
import com.zenbevel.snail.utils.ImageLoaderPicture;
import com.zenbevel.snail.utils.SystemUtils;
import com.zenbevel.snail.widget.AdvertDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import org.briribex.appservice.domain.EcActivity;
import org.briribex.appservice.domain.request.GetLastActivityRq;
import org.briribex.appservice.domain.request.LogOperateRq;
import org.briribex.appservice.domain.request.TakeActivityRq;
import org.briribex.appservice.domain.response.GetLastActivityRsp;
import org.briribex.appservice.protocol.IService;
import org.briribex.appservice.protocol.IUserOperatePro;

public class HomeFragment extends BaseFragment implements BannerSelectedListener{
	private ViewPager vViewPageBanner;
	private LinearLayout vViewPagePoint;
	private BannerViewPagerView bannerViewPagerView;
	private ViewFlipper viewFlipper;
	private RelativeLayout vBannerView;
	/**
	 * Pages handed to BannerViewPagerView. Each advert page carries its link as its view tag,
	 * which onBannerSelected reads back; the local fallback pages have no tag.
	 */
	private List<View> bannerViewList = new ArrayList<View>(); 
	private View vRedPointNews;
	private RelativeLayout title1,title2,title3,title4;
	private LinearLayout bottom1,bottom2,bottom3,bottom4,bottom5;
	private ImageView image1,image2,image3,image4;
	private ImageView news_icon1,news_icon2,news_icon3,news_icon4;
	private TextView news_txt1,news_txt2,news_txt3,news_txt4;
	private Button unitBtn;
	private RelativeLayout unitCalcLayout;
	
	@Override
	public void onCreate(Context context, Bundle savedInstanceState) {
		if (btnTitleBack != null) {
			btnTitleBack.setVisibility(View.INVISIBLE);
		}
		initView();
	}
	
	private void initView() {
		vRedPointNews = findViewById(R.id.red_point_news);
		vRedPointNews.setVisibility(View.GONE);
		
		viewFlipper = (ViewFlipper)findViewById(R.id.news_viewFlipper);
		viewFlipper.setInAnimation(activity, R.anim.news_in);
    	viewFlipper.setOutAnimation(activity, R.anim.news_out);
    	viewFlipper.setAutoStart(true);
    	// Waits five thousand milliseconds between news items, and setAutoStart lets the flipper
    	// begin cycling on its own.
    	viewFlipper.setFlipInterval(5000);
    	
    	//进入News列表页
    	findViewById(R.id.news_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, OpenWebActivity.class); 
				// Formats the stored token into the news list URL, so the page opens for the
				// current user.
				String url = String.format(PandoraEntCfg.Url_RoomNews_List, KxAppConfig.get("token"));
		        intent.putExtra("ec_url", url);
		        startActivity(intent);
		        
		        //进入新闻列表之后, 清除新闻红点
		        AppConfig.put("key_lst_home_news_readflag", "1");
		        activity.setRedPointByIndex(0, false);
		        vRedPointNews.setVisibility(View.GONE);
			}
		});
    	
    	news_icon1 = (ImageView)findViewById(R.id.news_icon1); 
    	news_icon2 = (ImageView)findViewById(R.id.news_icon2);
    	news_icon3 = (ImageView)findViewById(R.id.news_icon3);
    	news_icon4 = (ImageView)findViewById(R.id.news_icon4);
    	
    	news_txt1 = (TextView)findViewById(R.id.news_txt1); 
    	news_txt2 = (TextView)findViewById(R.id.news_txt2);
    	news_txt3 = (TextView)findViewById(R.id.news_txt3);
    	news_txt4 = (TextView)findViewById(R.id.news_txt4);
    	
		vViewPageBanner = (ViewPager)findViewById(R.id.id_viewpager);
		vBannerView = (RelativeLayout)findViewById(R.id.fragment_buy_banner);
		title1 = (RelativeLayout)findViewById(R.id.layout_title_1);
		title2 = (RelativeLayout)findViewById(R.id.layout_title_2);
		title3 = (RelativeLayout)findViewById(R.id.layout_title_3);
		title4 = (RelativeLayout)findViewById(R.id.layout_title_4);
		bottom1 = (LinearLayout)findViewById(R.id.layout_bottom_1);
		bottom2 = (LinearLayout)findViewById(R.id.layout_bottom_2);
		bottom3 = (LinearLayout)findViewById(R.id.layout_bottom_3);
		bottom4 = (LinearLayout)findViewById(R.id.layout_bottom_4);
		bottom5 = (LinearLayout)findViewById(R.id.layout_bottom_5);
		image1 = (ImageView)findViewById(R.id.third);
		image2 = (ImageView)findViewById(R.id.third1);
		image3 = (ImageView)findViewById(R.id.third2);
		image4 = (ImageView)findViewById(R.id.third3);
		vViewPagePoint = (LinearLayout)findViewById(R.id.fragment_buy_banner_viewpager_point);
		
		//点击
		title1.setOnClickListener(onClick);
		title2.setOnClickListener(onClick);
		title3.setOnClickListener(onClick);
		title4.setOnClickListener(onClick);
		bottom1.setOnClickListener(onClick);
		bottom2.setOnClickListener(onClick);
		bottom3.setOnClickListener(onClick);
		bottom4.setOnClickListener(onClick);
		bottom5.setOnClickListener(onClick);
		image1.setOnClickListener(onPageClick);
		image2.setOnClickListener(onPageClick);
		image3.setOnClickListener(onPageClick);
		image4.setOnClickListener(onPageClick);
		
		//Banner
		bannerViewList.clear();
		// Copies the activity's advert list so the loop works on its own list.
		List<AppAdvBean> li = new ArrayList<AppAdvBean>();
		li.addAll(activity.getAdvList());

		System.out.println("================================");
		
		for (int i = 0; i < li.size(); i++) {
			AppAdvBean b = li.get(i);
			// Skips entries that are null or have no image URL, so the page count can be smaller
			// than the advert list.
			if (b == null) continue;
			if (StringUtil.isEmpty(b.getValue())) continue;

			ImageView img = new ImageView(activity);
			ImageLoader.getInstance().displayImage(b.getValue(), img, new ImageLoaderPicture(activity).getOptions(),
					new SimpleImageLoadingListener());
			// Stores the link on the view so a tap can find it later. An empty link is treated as
			// no link by onBannerSelected.
			img.setTag(b.getValuelink());
			SystemUtils.print("LinkValue: " + b.getValuelink());
			bannerViewList.add(img);
		}
		
		//没有广告时默认用本地图片代替
		if (bannerViewList.size() == 0) {
			ImageView img1 = new ImageView(getActivity());
			img1.setBackgroundResource(R.drawable.main_1);
			
			ImageView img2 = new ImageView(getActivity());
			img2.setBackgroundResource(R.drawable.main_2);
			
			ImageView img3 = new ImageView(getActivity());
			img3.setBackgroundResource(R.drawable.main_3);
			bannerViewList.add(img1);
			bannerViewList.add(img2);
			bannerViewList.add(img3);
		}

		bannerViewPagerView = new BannerViewPagerView(activity, this, vViewPageBanner, vViewPagePoint, bannerViewList);
		bannerViewPagerView.showFileMediaView(true);  
		
		//计算Banner高度
		int dViewHeight = ScreenUtil.calcImageHeight(ScreenUtil.getDisplayWidth(), 720.0, 300.0);
		// The cast requires the banner container to sit inside a LinearLayout; under any other
		// parent this line throws ClassCastException.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vBannerView.getLayoutParams();
		layoutParams.height = dViewHeight;
		vBannerView.setLayoutParams(layoutParams);
		
		//单位换算
		unitBtn = (Button)findViewById(R.id.unit_btn);
		unitBtn.setOnClickListener(onUnitClick);
		unitCalcLayout = (RelativeLayout)findViewById(R.id.unit_calc_layout);
		unitCalcLayout.setOnClickListener(onUnitClick);
		
		// Requests the latest news, whose reply is handled in DealFregata under
		// COMMAND_PANDORA_HOME_LSTNEWS.
		sendData(RequestData.getRequestByLstNews(), false);
		
		try {
			// Sends the advert request two seconds later on a separate thread, so it goes out
			// after the news request. An interrupt only cuts the wait short; the request is still
			// sent.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					onGetAdvertDialog();
				}
				
			}).start();
		} catch (Exception e) {}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	View.OnClickListener onUnitClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			//日志上报
			sendOpeartorLog("1997843974");
			
			Intent intent = new Intent(getActivity(), UnitSlidingActivity.class);
			startActivity(intent);
		}
	};
	
	View.OnClickListener onPageClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Ignores the tap when the host activity is absent.
			if (activity == null) return;
			
			// Maps image ids third, third1, third2 and third3 to host pages 0 to 3.
			switch (v.getId()) {
			case R.id.third:
				activity.setCurrentPage(0);
				break;
			case R.id.third1:
				activity.setCurrentPage(1);
				break;
			case R.id.third2:
				activity.setCurrentPage(2);
				break;
			case R.id.third3:
				activity.setCurrentPage(3);
				break;
			}
		}
	};
	
	View.OnClickListener onClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Maps each tile id to a fixed ec_url value. Two pairs of tiles share a value: title 1
			// with bottom 3, and title 2 with bottom 2. An unmatched id leaves ec_url unset but
			// still starts the activity.
			Intent intent = new Intent(getActivity(), ProjListWebActivity.class);
			switch (v.getId()) {
			case R.id.layout_title_1:
				intent.putExtra("ec_url", "329555564");
				break;
			case R.id.layout_title_2:
				intent.putExtra("ec_url", "3917257207");
				break;
			case R.id.layout_title_3:
				intent.putExtra("ec_url", "72170048");
				break;
			case R.id.layout_title_4:
				intent.putExtra("ec_url", "1849989465");
				break;
			case R.id.layout_bottom_1:
				intent.putExtra("ec_url", "3607903423");
				break;
			case R.id.layout_bottom_2:
				intent.putExtra("ec_url", "3917257207");
				break;
			case R.id.layout_bottom_3:
				intent.putExtra("ec_url", "329555564");
				break;
			case R.id.layout_bottom_4:
				intent.putExtra("ec_url", "3341817470");
				break;
			case R.id.layout_bottom_5:
				intent.putExtra("ec_url", "3819561318");
				break;
			}
			intent.putExtra("calc_main_in", true);
			startActivity(intent);
		}
	};
	
	private void onGetAdvertDialog() {
		// Asks the user-operate service for the latest activity of type 1 for the current user.
		// The reply returns through DealData under CMD_GETLAST_ACTIVITY.
		GetLastActivityRq rq = new GetLastActivityRq();
		rq.setType(1);
		rq.setUserid(KxAppConfig.getUserIdByUser());
		
		ZenbeVelRequestData data = new ZenbeVelRequestData();
		data.setService(IService.CMD_USER_OPERATE);
		data.setCommand(IUserOperatePro.CMD_GETLAST_ACTIVITY);
		data.setData(rq.toString());
		activity.sendZenbeVelData(data, false);
	}
	
	/**
	 * Sends a take-part request for the activity's aid. DealData answers CMD_TAKEPART_ACTIVITY by
	 * opening the type 1 dialog.
	 */
	private void takeActivity(EcActivity adBean) {
		TakeActivityRq rq = new TakeActivityRq();
		rq.setAid(adBean.getAid());
		rq.setUserid(KxAppConfig.getUserIdByUser());

		ZenbeVelRequestData data = new ZenbeVelRequestData();
		data.setService(IService.CMD_USER_OPERATE);
		data.setCommand(IUserOperatePro.CMD_TAKEPART_ACTIVITY);
		data.setData(rq.toString());
		activity.sendZenbeVelData(data, false);
	}
	
	/**
	 * Holds the most recently shown dialog; each call to displayAdvertDialog replaces it with a
	 * new instance.
	 */
	private AdvertDialog AdvertDL;
	private void displayAdvertDialog(final EcActivity adBean, final int type) {
		AdvertDL = new AdvertDialog(activity, adBean, R.layout.dialog_advert, R.style.easy_dialog_style1, type);
		AdvertDL.show();
		AdvertDL.setOnActivityListener(new OnSendActivityListener() {
			
			@Override
			public void sendActivity() {
				// Only the type 0 dialog, built from a server activity, sends a take-part request.
				// The type 1 dialog shown after taking part does nothing on confirm, so the chain
				// stops after two dialogs.
				if (type == 0) {
					takeActivity(adBean);
				}
			}
			
			@Override
			public void closeActivity() {
			}
		});
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The pager exists only after initView, so visibility changes before then are ignored.
		// After that, banner rotation runs only while the fragment is visible to the user.
		if (bannerViewPagerView != null) {
			if (isVisibleToUser) {
				bannerViewPagerView.startTask();
			} else {
				bannerViewPagerView.stopTask();
			}
		}
	}

	/**
	 * 操作日志上报
	 */
	private void sendOpeartorLog(String projid) {
		// Builds a log record of user id and project id and sends it without a handler for its
		// reply.
		LogOperateRq rq = new LogOperateRq();
		rq.setUserid(KxAppConfig.getUserIdByUser());
		rq.setProjid(projid);
		
		ZenbeVelRequestData data = new ZenbeVelRequestData();
		data.setService(IService.CMD_USER_OPERATE);
		data.setCommand(IUserOperatePro.CMD_OPERATE_LOGINFO);
		data.setData(rq.toString());
		activity.sendZenbeVelData(data, false);
	}
	
	@Override
	public void DealData(Response response) {
		switch (response.getService()) {
		// Service -1 replies go to DealFregata, which handles the news list.
		case -1:
			DealFregata(response);
			break;
		case IService.CMD_USER_OPERATE:
			switch (response.getCommandID()) {
			case IUserOperatePro.CMD_GETLAST_ACTIVITY:
				// Reads the body as GetLastActivityRsp. A missing body or activity, or any type
				// other than 1, shows no dialog.
				GetLastActivityRsp rsp = response.getObjectWhitKey("body", GetLastActivityRsp.class);
				if (rsp != null) {
					EcActivity adBean = rsp.getActivity();
					if (adBean != null && adBean.getType() == 1) {
						displayAdvertDialog(adBean, 0);
					}
				}
				break;
			case IUserOperatePro.CMD_TAKEPART_ACTIVITY:
				// Does not read the reply body; a blank EcActivity with dialog type 1 drives the
				// follow-up dialog.
				displayAdvertDialog(new EcActivity(), 1);
				break;
			}
			break;
		}
	}

	@Override
	public void DealDataError(String returnmsg) {
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_main;
	}

	@Override
	public String setTitle() {
		return "易算宝";
	}
	
	@Override
	public void onBannerSelected(int position) {
		// Wraps the position because the pager may report positions past the list size; with three
		// pages, position 7 gives index 1.
		int i = position%bannerViewList.size();
		if (bannerViewList != null) {
			if (i < bannerViewList.size()) {
				View view = bannerViewList.get(i);
				Object object = view.getTag();
				// Only advert pages carry a tag, so a fallback image or an empty link opens
				// nothing.
				if (object != null) {
					String url = (String) object;
					if (StringUtil.isEmpty(url)) {
						return;
					}

					Intent intent = new Intent(activity, BannerAppWebActivity.class);
					intent.putExtra("ec_url", url);
					activity.startActivity(intent);
				}
			}
		}
	}
	
	@Override
	public void DealFregata(Response response) {
		// Runs the base handling first, then fills the news strip.
		super.DealFregata(response);
		
		switch (response.getCommandID()) {
		case Command.COMMAND_PANDORA_HOME_LSTNEWS:
			List<LstNewsBean> newsList = response.getListWithKey("data", LstNewsBean.class);
			// With fewer than four news items, the existing texts and the red point are left
			// untouched. Items past the fourth are ignored.
			if (newsList != null && newsList.size() >= 4) {
				news_txt1.setText(newsList.get(0).getTitle());
				news_txt2.setText(newsList.get(1).getTitle());
				news_txt3.setText(newsList.get(2).getTitle());
				news_txt4.setText(newsList.get(3).getTitle());
				
				// Joins the four modification times as t1,t2,t3,t4 and passes them to
				// AppConfig.checkNeweastHomeNews. This call runs before the read flag is checked,
				// for every list of four or more items.
				AppConfig.checkNeweastHomeNews(String.format("%s,%s,%s,%s", 
						newsList.get(0).getModifytime(), 
						newsList.get(1).getModifytime(), 
						newsList.get(2).getModifytime(), 
						newsList.get(3).getModifytime()));
				
				//如果未阅读, 加红点
				if (AppConfig.get("key_lst_home_news_readflag", "0").equals("0")) {
					activity.setRedPointByIndex(0, true);
					vRedPointNews.setVisibility(View.VISIBLE);
				}
			}
			break;
		}
	}
}
