/*
 * Share screen that shows the user's lucky code and offers four share targets, each a layout that
 * starts the Umeng share flow for one platform. Every click builds a fresh UMWeb card with link,
 * icon, title and description, then checks that the target app is installed. If the app is
 * missing, the click only shows a hint toast. Otherwise it starts a ShareAction, whose outcome
 * umShareListener reports as a toast. onActivityResult also passes results to UMShareAPI so the
 * share SDK can process them.
 */
package com.zenbevel.snail.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briribex.common.conn.Response;
import com.briribex.common.util.ToastUtil;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.BaseActivity;
import com.zenbevel.snail.activity.openweb.CalcProjectUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class SharedSnailActivity extends BaseActivity {

	private LinearLayout msgchatlayout;
	private LinearLayout qqlayout;
	private LinearLayout friendlayout;
	private LinearLayout weibolayout;

	private TextView luckcodeTxt;// 显示我的幸运码

	@Override
	public int getLayoutId() {
		return R.layout.activity_sharedsnail;
	}

	@Override
	public void onCreate(Context mContext, Bundle savedInstanceState) {
		initView();
	}

	/**
	 * 给传递进来的字符串的每个字符后面添加一个空格
	 */
	public String appendSpace(String para) {
		// Each character is followed by one space, so the array is twice the input length; for
		// example "ab7" becomes "a b 7 " with six characters. Null input gives an empty string.
		if (para == null)
			return "";
		final int size = para.length();
		char[] value = new char[size << 1];
		for (int index = 0, valueIndex = 0; index < size; index++) {
			value[valueIndex++] = (para.charAt(index));
			value[valueIndex++] = (' ');
		}
		return new String(value);
	}

	private void initView() {
		msgchatlayout = (LinearLayout) findViewById(R.id.msgchatlayout);
		qqlayout = (LinearLayout) findViewById(R.id.qqlayout);
		friendlayout = (LinearLayout) findViewById(R.id.friendlayout);
		weibolayout = (LinearLayout) findViewById(R.id.weibolayout);

		// 显示幸运码
		luckcodeTxt = (TextView) findViewById(R.id.luckcodetxt);
		String luckcode = KxAppConfig.get("luck_code");// 用户本人的luckcode
		// Spacing, upper-casing and trimming turn a stored code such as "ab7" into "A B 7", with
		// the trailing space removed.
		luckcodeTxt.setText(appendSpace(luckcode).toUpperCase().trim());

		msgchatlayout.setOnClickListener(onClick);
		qqlayout.setOnClickListener(onClick);
		friendlayout.setOnClickListener(onClick);
		weibolayout.setOnClickListener(onClick);

	}

	View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The image and web card are rebuilt on every click, so the title change made only for
			// WEIXIN_CIRCLE never carries over to other targets.
			UMImage image = new UMImage(SharedSnailActivity.this,
					R.drawable.share_icon);// 分享的图标
			UMWeb web = new UMWeb(CalcProjectUtil.URL_SHARE_URL);// 分享的链接
			web.setTitle("工程师必备神器");// 分享的标题
			web.setThumb(image);
			web.setDescription("嗨,这个APP超赞的,赶紧来看看!");// 描述内容

			switch (v.getId()) {



			case R.id.msgchatlayout:
				// When the target app is not installed, break leaves the switch right after the
				// toast, so no share starts.
				boolean isWeixin = UMShareAPI.get(getApplication())
						.isInstall(SharedSnailActivity.this, SHARE_MEDIA.WEIXIN);
				if (!isWeixin) {
					ToastUtil.showToast(SharedSnailActivity.this,
							"请先安装微信");
					break;
				}

				new ShareAction(SharedSnailActivity.this)
						.setPlatform(SHARE_MEDIA.WEIXIN)
						.withText("分享").withMedia(web)
						.setCallback(umShareListener).share();
				break;

			case R.id.friendlayout:
				boolean isFriend = UMShareAPI.get(getApplication())
						.isInstall(SharedSnailActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE);
				if (!isFriend) {
					ToastUtil.showToast(SharedSnailActivity.this,
							"请先安装微信");
					break;
				}


				// Only the WEIXIN_CIRCLE share replaces the default title with a longer
				// recommendation line.
				web.setTitle("我在用易算宝APP,很强大的工程师必备神器,强烈推荐来用!");// 分享的标题
				new ShareAction(SharedSnailActivity.this)
						.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
						.withText("分享").withMedia(web)
						.setCallback(umShareListener).share();
				break;

			case R.id.qqlayout:
				boolean isqq = UMShareAPI.get(getApplication())
						.isInstall(SharedSnailActivity.this, SHARE_MEDIA.QQ);
				if (!isqq) {
					ToastUtil.showToast(SharedSnailActivity.this,
							"请先安装QQ");
					break;
				}

				new ShareAction(SharedSnailActivity.this)
						.setPlatform(SHARE_MEDIA.QQ).withText("分享")
						.withMedia(web).setCallback(umShareListener).share();
				break;

			case R.id.weibolayout:
				boolean isWeibo = UMShareAPI.get(getApplication())
						.isInstall(SharedSnailActivity.this, SHARE_MEDIA.SINA);
				if (!isWeibo) {
					ToastUtil.showToast(SharedSnailActivity.this,
							"请先安装微博");
					break;
				}
				new ShareAction(SharedSnailActivity.this)
						.setPlatform(SHARE_MEDIA.SINA).withText("分享")
						.withMedia(web).setCallback(umShareListener).share();
				break;

			default:
				break;
			}

		}
	};

	/**
	 * Shows a toast for success, error and cancel; onStart does nothing.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			ToastUtil.showToast(SharedSnailActivity.this, " 分享成功");

		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			ToastUtil.showToast(SharedSnailActivity.this, " 分享失败");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			ToastUtil.showToast(SharedSnailActivity.this, " 分享取消");
		}

		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}

	};

	@Override
	public void DealData(Response response) {

	}

	@Override
	public String setTitle() {
		return "分享好友";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// UMShareAPI receives every activity result as well, so the share SDK can process replies
		// coming back from the share targets.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
