/*
 * Runs the points screen: it shows the user's score and the prices for exchanging points, lets the
 * user spend points to unlock VIP, the study package or super VIP, and shows a promotional
 * activity banner. onCreate binds the views, and each onResume first locks the items already owned
 * (read from the cached member JSON) and then sends the score and activity requests. Every server
 * reply comes back through DealData, which updates the shared fields, the button states and the
 * cached member record. After each exchange it requests the score again. The prices travel from
 * the score reply to the click handler as string tags on the three price buttons.
 */
package com.zenbevel.snail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briribex.common.conn.JsonTools;
import com.briribex.common.conn.Response;
import com.briribex.common.util.StringUtil;
import com.briribex.common.util.ToastUtil;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.user.IntegralDetailActivity;
import com.zenbevel.snail.activity.user.SharedSnailActivity;
import com.zenbevel.snail.data.ZenbeVelRequestData;
import com.zenbevel.snail.ecwebview.OpenWebActivity;
import com.zenbevel.snail.utils.EcAppConfig;
import com.zenbevel.snail.utils.ImageLoaderPicture;
import com.zenbevel.snail.widget.AlertDialogBase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

import org.briribex.appservice.domain.EcActivity;
import org.briribex.appservice.domain.EcDic;
import org.briribex.appservice.domain.request.DeductScoreRq;
import org.briribex.appservice.domain.request.GetAppScoreRq;
import org.briribex.appservice.domain.request.GetLastActivityRq;
import org.briribex.appservice.domain.request.ScoreToVipRq;
import org.briribex.appservice.domain.response.BookHelpRsp;
import org.briribex.appservice.domain.response.GetAppScoreRsp;
import org.briribex.appservice.domain.response.GetLastActivityRsp;
import org.briribex.appservice.domain.response.LoginUserRsp;
import org.briribex.appservice.protocol.IService;
import org.briribex.appservice.protocol.IUserOperatePro;

public class MyPointsActivity extends BaseActivity {

	private RelativeLayout luckCodeLayout;
	private RelativeLayout integralLayout;
	/**
	 * txtPoints is only written through the handler; txLink receives the download link and
	 * password once the study package is owned.
	 */
	private TextView txtPoints,txLink;//积分
	/**
	 * Each *code button carries a price: its text is for display, and its tag holds the numeric
	 * string that the click handler parses.
	 */
	private Button vipbtn,bookbtn,sharebtn,vipcode,bookcode,supervipbtn,supervipcode;
	private LinearLayout actLayout;
	private ImageView activityimg;
	/**
	 * Holds the last score from CMD_GETAPP_SCORE and stays 0 until the first reply, so a click
	 * before that reply compares the price against 0.
	 */
	private int points;
	private final String tips="积分不足，请多多努力分享、邀请";
	// 是否购买学习包  是否已全网通过  是否购买超级vip
	private boolean isBuyBook=false;
	private boolean isAllPass=false;
	private boolean isBuyVip=false;

	@Override
	public int getLayoutId() {
		return R.layout.activity_mypoints;
	}

	@Override
	public void onCreate(Context context, Bundle savedInstanceState) {

		// Views are bound here so they exist before onResume wires the states and sends requests.
		initView();
	}

	@Override
	protected void onResume() {
		// Runs every time the screen returns to the foreground, so the owned state, points and
		// banner are refreshed, for example after visiting the share screen.
		super.onResume();
		//设置按钮点击事件
		setBtnClick();
		//获取用户积分
		getUserScore();
		//获取公告活动
		onGetAdvertDialog();
	}
	// 获取用户积分
	private void getUserScore() {
		GetAppScoreRq request = new GetAppScoreRq();
		request.setUserid(KxAppConfig.getUserIdByUser());
		ZenbeVelRequestData data = new ZenbeVelRequestData();
		data.setService(IService.CMD_USER_OPERATE);
		data.setCommand(IUserOperatePro.CMD_GETAPP_SCORE);
		data.setData(request.toString());
		sendZenbeVelData(data, false);
	}
	
	/**
	 * Every caller passes false, which marks the item as already exchanged. It uses the same
	 * inactive style as setDynamicCode(false) and replaces the label with exchange_text.
	 */
	private void setBuyBtn(Button btn,boolean isClickable) {
		btn.setClickable(isClickable);
		btn.setText(getResources().getString(R.string.exchange_text));
		btn.setBackgroundResource(R.drawable.shape_button_select);
		btn.setTextColor(getResources().getColor(R.color.point_click));
	}
	
	// 获取公告活动
	private void onGetAdvertDialog(){
		GetLastActivityRq rq = new GetLastActivityRq();
		// The reply shows the banner only when the returned activity's type is 0.
		rq.setType(0);
		rq.setUserid(KxAppConfig.getUserIdByUser());
		ZenbeVelRequestData data = new ZenbeVelRequestData();
		data.setService(IService.CMD_USER_OPERATE);
		data.setCommand(IUserOperatePro.CMD_GETLAST_ACTIVITY);
		data.setData(rq.toString());
		sendZenbeVelData(data, false);
	}
	/**
	 * Switches both clickability and style: shape_button with point_text when active, and
	 * shape_button_select with point_click when inactive.
	 */
	private void setDynamicCode(Button btn,boolean isClickable){
		btn.setClickable(isClickable);
		if(isClickable){
			btn.setBackgroundResource(R.drawable.shape_button);
			btn.setTextColor(getResources().getColor(R.color.point_text));
		}else{
			btn.setBackgroundResource(R.drawable.shape_button_select);
			btn.setTextColor(getResources().getColor(R.color.point_click));
		}
	}
	private void initView() {

		luckCodeLayout = (RelativeLayout) findViewById(R.id.luckCodeLayout);
		integralLayout = (RelativeLayout) findViewById(R.id.integralLayout);
		txtPoints = (TextView) findViewById(R.id.txtPoints);
		vipbtn=(Button) findViewById(R.id.btn_calcall);
		bookbtn=(Button) findViewById(R.id.btn_bookcall);
		txLink=(TextView)findViewById(R.id.weblink);
		sharebtn=(Button) findViewById(R.id.btn_share);
		vipcode=(Button) findViewById(R.id.vipcode);
		bookcode=(Button) findViewById(R.id.bookcode);
		supervipbtn=(Button)findViewById(R.id.btn_supervip);
		supervipcode=(Button) findViewById(R.id.supervipcode);
		activityimg=(ImageView) findViewById(R.id.activity_bg);
		
		luckCodeLayout.setOnClickListener(onClick);
		integralLayout.setOnClickListener(onClick);
		vipbtn.setOnClickListener(onClick);
		bookbtn.setOnClickListener(onClick);
		sharebtn.setOnClickListener(onClick);
		supervipbtn.setOnClickListener(onClick);
		
		// All three exchange buttons start disabled; the score reply enables the ones not yet
		// owned once it delivers a price list.
		setDynamicCode(vipbtn, false);
		setDynamicCode(bookbtn, false);
		setDynamicCode(supervipbtn, false);
		
		actLayout=(LinearLayout) findViewById(R.id.act_layout);
		// Stays hidden until CMD_GETLAST_ACTIVITY returns an activity of type 0.
		actLayout.setVisibility(View.GONE);
		actLayout.setOnClickListener(onClick);
	}
	
	private void setBtnClick(){
		// The member record is cached as JSON under "lst_member_kx". If the bean is null, the
		// flags and buttons are left untouched.
		String userinfostr=KxAppConfig.get("lst_member_kx");
		 LoginUserRsp bean= JsonTools.getBean(userinfostr, LoginUserRsp.class);
		if(bean!=null){
			int isallpass=bean.getIsallpass();
			int applevel=bean.getApplevel();
			int isbuy=bean.getIsbuybook();
			// The three checks are independent. Flags are only ever set to true in this class and
			// are never cleared.
			if(isallpass==1){
				isAllPass=true;
				setBuyBtn(vipbtn, false);
			}
			 if(isbuy==1){
				isBuyBook=true;
				setBuyBtn(bookbtn, false);
				// When the book is already owned, the download link is fetched so txLink is filled
				// on every resume.
				sendBookUrl();
			}
			 if(applevel==99){
				isBuyVip=true;
				setBuyBtn(supervipbtn, false);
			}
		}
	}

	private void sendVipScore(int score) {
		ScoreToVipRq rq=new ScoreToVipRq();
		rq.setAppscore(score);
		rq.setUserid(KxAppConfig.getUserIdByUser());
		ZenbeVelRequestData data = new ZenbeVelRequestData();
		data.setService(IService.CMD_USER_OPERATE);
		data.setCommand(IUserOperatePro.CMD_SCORE_VIP);
		data.setData(rq.toString());
		sendZenbeVelData(data, false);
	}
	/**
	 * type is sent as the method: 1 for the study package and 2 for super VIP. The
	 * CMD_SCORE_DEDUCT reply reports it back to choose what to unlock.
	 */
	private void sendDownScore(int score,int type) {
		DeductScoreRq rq=new DeductScoreRq();
		rq.setAppscore(score);
		rq.setMethod(type);
		rq.setUserid(KxAppConfig.getUserIdByUser());
		ZenbeVelRequestData data = new ZenbeVelRequestData();
		data.setService(IService.CMD_USER_OPERATE);
		data.setCommand(IUserOperatePro.CMD_SCORE_DEDUCT);
		data.setData(rq.toString());
		sendZenbeVelData(data, false);
	}
	/**
	 * Sends no body; the CMD_BOOK_HELP reply fills txLink.
	 */
	private void sendBookUrl(){
		ZenbeVelRequestData data = new ZenbeVelRequestData();
		data.setService(IService.CMD_USER_OPERATE);
		data.setCommand(IUserOperatePro.CMD_BOOK_HELP);
		sendZenbeVelData(data, false);
	}
	OnClickListener onClick = new OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
				case R.id.luckCodeLayout:// 我的邀请码
					Intent openim=new Intent(MyPointsActivity.this,YaoqingmaActivity.class);
					startActivity(openim);
					break;
				case R.id.integralLayout://积分明细
					Intent integral=new Intent(MyPointsActivity.this,IntegralDetailActivity.class);
					// The current score is passed as a string extra named "curcode".
					integral.putExtra("curcode", String.valueOf(points));
					startActivity(integral);
					break;
				case R.id.act_layout:
					 // The tag is the EcActivity stored by the activity reply; it is null if no
					 // banner has been set up yet.
					 EcActivity act=(EcActivity) actLayout.getTag();
					if(act!=null){
						Intent intent = new Intent(MyPointsActivity.this, OpenWebActivity.class);
						intent.putExtra("ec_url", act.getActpiclink());
						intent.putExtra("tag_id", act.getAid());
						startActivity(intent);
					}
					break;
				case R.id.btn_supervip:
					// The price comes from the tag, and an empty tag counts as 0. Example: with
					// points 300, tag "500" gives superscore -200 and shows the tip toast, while
					// tag "200" gives 100 and opens the confirm dialog.
					String supercode=(String)supervipcode.getTag();
					final int sucode;
					if(StringUtil.isEmpty(supercode)){
						sucode=0;
					}else{
						sucode=Integer.valueOf(supercode);
					}
					
					int superscore=points-sucode;
					if(superscore<0){
						ToastUtil.showToast(MyPointsActivity.this, tips);
					}else{
						final AlertDialogBase alertDialogBase = new AlertDialogBase(MyPointsActivity.this);
						alertDialogBase.setMessage("将扣除"+sucode+"积分，开通此功能\n是否确定？");
						alertDialogBase.setTitle(R.string.dialog_text_title);
						// Points are deducted only on confirm, using the price captured when the
						// button was clicked.
						alertDialogBase.addPositiveButton("确定",new OnClickListener() {
							@Override
							public void onClick(View v) {
							    alertDialogBase.dismiss();	
							    sendDownScore(sucode, 2);
							}
						});
						alertDialogBase.addNegativeButton("再看看", new Button.OnClickListener() {
							@Override
							public void onClick(View v) {
								alertDialogBase.dismiss();
							}
						});
						// The dialog cannot be cancelled, so the user must choose one of its two
						// buttons.
						alertDialogBase.setCancelable(false);
						alertDialogBase.show();
					}
					break;
				case R.id.btn_calcall:
					// Same flow as super VIP, but the confirm sends CMD_SCORE_VIP through
					// sendVipScore instead of a deduction.
					String strVip=(String)vipcode.getTag();
					final int vip;
					if(StringUtil.isEmpty(strVip)){
						vip=0;
					}else{
						vip=Integer.valueOf(strVip);
					}
					
					int score=points-vip;
					if(score<0){
						ToastUtil.showToast(MyPointsActivity.this,tips);
					}else{
						final AlertDialogBase alertDialogBase = new AlertDialogBase(MyPointsActivity.this);
						alertDialogBase.setMessage("将扣除"+vip+"积分，开通此功能\n是否确定？");
						alertDialogBase.setTitle(R.string.dialog_text_title);
						alertDialogBase.addPositiveButton("确定",new OnClickListener() {
							@Override
							public void onClick(View v) {
							    alertDialogBase.dismiss();	
							    sendVipScore(vip);
							}
						});
						alertDialogBase.addNegativeButton("再看看", new Button.OnClickListener() {
							@Override
							public void onClick(View v) {
								alertDialogBase.dismiss();
							}
						});
						alertDialogBase.setCancelable(false);
						alertDialogBase.show();
					}
					
					break;
				case R.id.btn_bookcall:
					// Same flow again; the confirm sends a deduction with method 1.
					String bkcode=(String)bookcode.getTag();
					final int bcode;
					if(StringUtil.isEmpty(bkcode)){
						bcode=0;
					}else{
						bcode=Integer.valueOf(bkcode);
					}
					
					int bookscore=points-bcode;
					if(bookscore<0){
						ToastUtil.showToast(MyPointsActivity.this, tips);
					}else{
						final AlertDialogBase alertDialogBase = new AlertDialogBase(MyPointsActivity.this);
						alertDialogBase.setMessage("将扣除"+bcode+"积分，开通此功能\n是否确定？");
						alertDialogBase.setTitle(R.string.dialog_text_title);
						alertDialogBase.addPositiveButton("确定",new OnClickListener() {
							@Override
							public void onClick(View v) {
							    alertDialogBase.dismiss();	
							    sendDownScore(bcode, 1);
							}
						});
						alertDialogBase.addNegativeButton("再看看", new Button.OnClickListener() {
							@Override
							public void onClick(View v) {
								alertDialogBase.dismiss();
							}
						});
						alertDialogBase.setCancelable(false);
						alertDialogBase.show();
					}
					
					break;
				case R.id.btn_share://分享
					Intent open=new Intent(MyPointsActivity.this,SharedSnailActivity.class);
					// Falls through to default, which only breaks.
					startActivity(open);
				default:break;
			}
		}
	};

	@Override
	public String setTitle() {

		return "我的积分";
	}
	@Override
	protected void DealDataError(String strMsg) {
		// The server message is shown as a long toast before the base class handles the error.
		ToastUtil.showLongToast(MyPointsActivity.this, strMsg);
		super.DealDataError(strMsg);
	}
	/**
	 * 积分更新同步
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// What 1 is the only message sent, posted by the score reply after points has been
				// assigned.
				case 1:
					// 更新积分显示
					txtPoints.setText(getResources().getString(R.string.integral_title)+points);
					break;
				default:
					break;
			}
		};
	};
	
	@Override
	public void DealData(Response response) {
		switch (response.getService()) {
		case IService.CMD_USER_OPERATE:
			switch (response.getCommandID()) {
			case IUserOperatePro.CMD_GETAPP_SCORE:
				GetAppScoreRsp rsp = response.getObjectWhitKey(
						"body", GetAppScoreRsp.class);
				if (rsp != null) {
					points = rsp.getScore();
					handler.sendEmptyMessage(1);
					List<EcDic> li=rsp.getEcdiclist();
					if(li!=null){
						// Buttons are enabled only when the reply includes a price list, and only
						// for items not already owned.
						if(!isAllPass){
							setDynamicCode(vipbtn, true);
						}
						if(!isBuyBook){
							setDynamicCode(bookbtn,true);
						}
						if(!isBuyVip){
							setDynamicCode(supervipbtn, true);
						}
						for(int i=0;i<li.size();i++){
							EcDic d=li.get(i);
							if(d!=null&& d.getCode()!=null){
								String code;
								// An empty value becomes "0", so the item is shown as "0积分" and
								// its tag parses to a price of 0.
								if(StringUtil.isEmpty(d.getValue())){
									code="0";
								}else{
									code=d.getValue();
								}
								// Unknown codes are ignored. An item whose code is missing keeps
								// an empty tag, which the click handler treats as a price of 0.
								if(d.getCode().equals("exchangebook")){
									bookcode.setText(code+"积分");
									bookcode.setTag(code);
								}else if(d.getCode().equals("exchangevip")){
									vipcode.setText(code+"积分");
									vipcode.setTag(code);
								}else if(d.getCode().equals("exchangesupvip")){
									supervipcode.setText(code+"积分");
									supervipcode.setTag(code);
								}
							}
						}
					}
				}
				break;
			case IUserOperatePro.CMD_SCORE_VIP:
				// No status is checked here; reaching this case is handled as a successful VIP
				// exchange.
				ToastUtil.showToast(this, response.getReturnmsg());
				//更改本地缓存
				String userinfostr=KxAppConfig.get("lst_member_kx");
				LoginUserRsp bean= JsonTools.getBean(userinfostr, LoginUserRsp.class);
				if(bean!=null){
					bean.setIsallpass(1);
				}
				// The in-memory flag is set even when no cached bean exists; the cache is
				// rewritten only when one does.
				isAllPass=true;
				if(bean!=null){
					KxAppConfig.put("lst_member_kx", bean.toString());
				}
				setBuyBtn(vipbtn, false);
				// 重新获取积分
				getUserScore();
				break;
			case IUserOperatePro.CMD_SCORE_DEDUCT: 
				ToastUtil.showToast(this, response.getReturnmsg());
				// The reply's method decides what is unlocked: "1" sets the book as bought and "2"
				// sets super VIP. Any other value leaves the flags unchanged but still shows the
				// message and reloads the points.
				String method = response.getObjectWhitKey("method", String.class);
				// An empty method skips all local updates but still shows the toast and reloads
				// the score.
				if(!StringUtil.isEmpty(method)){
					//更改本地缓存
					String userinfo=KxAppConfig.get("lst_member_kx");
					LoginUserRsp b= JsonTools.getBean(userinfo, LoginUserRsp.class);
					// method is parsed as an integer before the switch.
					int i = Integer.valueOf(method);
					switch (i) {
					case 1:// 学习包
						if(b!=null){
							b.setIsbuybook(1);
						}
						isBuyBook=true;
						setBuyBtn(bookbtn, false);
						sendBookUrl();
						break;
					case 2:// 超级vip
						if(b!=null){
							b.setApplevel(99);
							// The new level is also stored on its own under "app_level".
							KxAppConfig.put("app_level", b.getApplevel());
						}
						isBuyVip=true;
						setBuyBtn(supervipbtn, false);
						break;
					}
					// The cache is written back whenever the bean exists, even for a method other
					// than 1 or 2, in which case it is unchanged.
					if(b!=null){
						KxAppConfig.put("lst_member_kx", b.toString());
					}
				}
				// 重新获取积分
				getUserScore();
				break;
			case IUserOperatePro.CMD_BOOK_HELP:
				BookHelpRsp rsp2 = response.getObjectWhitKey("body", BookHelpRsp.class);
				if(rsp2!=null){
					String url=rsp2.getDownurl();
					String pwd=rsp2.getPasswd();	
					String str="下载链接:"+url+"\n密码:"+pwd;
					// pos is the last colon, normally the one after 密码, so only the password is
					// coloured. Example: url "u" and pwd "x1" give "下载链接:u\n密码:x1", and the span
					// covers just "x1". A colon inside the password would shorten the coloured
					// part.
					int pos=str.lastIndexOf(":");
					SpannableString ss=new SpannableString(str);
					ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.point_text)),pos+1,ss.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					txLink.setText(ss);
				}
				break;
			case IUserOperatePro.CMD_GETLAST_ACTIVITY:
					GetLastActivityRsp rsp1 = response.getObjectWhitKey(
							"body", GetLastActivityRsp.class);
					if (rsp1 != null) {
						EcActivity act=rsp1.getActivity();
						if(act!=null){
							int atype=act.getType();
							if(atype==0){
								// The activity id is recorded under "activity_618" before the
								// banner is shown.
								EcAppConfig.put("activity_618", act.getAid());
								actLayout.setVisibility(View.VISIBLE);
								actLayout.setTag(act);
								String actpic=act.getActpic();
								if(!StringUtil.isEmpty(actpic)){
									 // The image loads asynchronously; with an empty picture URL
									 // the default drawable is set as the background instead.
									 ImageLoader.getInstance().displayImage(actpic,activityimg,new ImageLoaderPicture(this).getOptions(),new SimpleImageLoadingListener());
								}else{
									activityimg.setBackgroundResource(R.drawable.my_point_act_def);
								}
							}
						}else{
							// The banner is hidden only when no activity comes back; an activity
							// with a non-zero type leaves the current visibility as it is.
							actLayout.setVisibility(View.GONE);
						}
					}
					break;
			default:break;
			}
			
			break;

		default:
			break;
		}
	}
}
