package com.zenbevel.snail.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信回调页面，回调处理交由 WXCallbackActivity 完成。
 */
public class WXEntryActivity extends WXCallbackActivity {

}
