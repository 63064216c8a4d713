/*
 * Renders an about page. onCreate looks up its views, shows the app version name after a resource
 * prefix, and fills a text view with HTML paragraphs. It also wires two phone-number text views to
 * a shared listener that starts a direct-call intent for the one tapped.
 */
package com.zenbevel.snail.activity.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.briribex.activity.application.ApplicationBase;
import com.briribex.common.conn.Response;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.BaseActivity;

/**
 * 关于蜗牛
 */

public class AboutSnailActivity extends BaseActivity {

    private TextView version, bs_mobile, bs_tel, aboutTitle;


    /**
     * Shared by both phone rows: the view id picks which number to dial, and any other id falls to
     * default and does nothing.
     */
    View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // ACTION_CALL dials without a confirmation screen and can throw, for example a
            // SecurityException when the call permission is not granted, or
            // ActivityNotFoundException; the catch keeps such failures from ending the screen, so
            // the tap simply has no effect.
            try {
                switch (v.getId()) {
                    case R.id.bs_mobile:
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:10000000000"));
                        startActivity(intent);
                        break;
                    case R.id.bs_tel:
                        Intent intent1 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:000-00000000"));
                        startActivity(intent1);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_aboutsnail;
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        bs_mobile = (TextView) findViewById(R.id.bs_mobile);
        bs_tel = (TextView) findViewById(R.id.bs_tel);
        aboutTitle = (TextView) findViewById(R.id.abouttitle);

        bs_mobile.setOnClickListener(onClick);
        bs_tel.setOnClickListener(onClick);

        version = (TextView) findViewById(R.id.version);
        String curVersion = ApplicationBase.getVersionName(this);
        // String concatenation adds no separator, so any spacing between the prefix and the
        // version must come from the resource text itself.
        version.setText(getResources().getString(R.string.version_text) + curVersion);

        // Each <p> renders as its own paragraph. The eight &nbsp; entities survive Html.fromHtml
        // as a leading indent, where plain spaces would collapse into one.
        String content = "<p>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;示例云作为移动云计算第一品牌,我们致力成为最具价值的云计算服务平台,帮助千万工程师提高工作效率,推动科技进步.</p>"
                + "<p>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;公司旗下移动端产品--示例宝APP,定位为工程师必备移动办公工具,提供工程计算、设备选型、资料查询、设计咨询、厂商沟通等功能.</p>"
                + "<p>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;我们是一个有态度的科技团队,成员来自网易、电信、中银、BAT、翼信等公司,拥有自主研发的计算引擎、开发工具、云端管理平台、协同工具等,具有强大的技术实力.</p>"
                + "<p>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;所有计算程序都是精选工程师日常工作中最常用、最频繁的内容,交付给专业的工程师团队研发打造而成.如果您工作中遇到繁琐的计算或选型内容,可以联系客服反馈,我们团队将第一时间与您取得联系,并进行评估开发.</p>"
                + "<p>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;梦想不会抛弃努力追求的人,感谢您的支持!</p>";
        // The parsed Spanned is set rather than the raw string; passing content directly would
        // display the tags and entities as literal characters.
        aboutTitle.setText(Html.fromHtml(content));
    }

    @Override
    public String setTitle() {
        return "关于示例宝";
    }

    @Override
    public void DealData(Response message) {

    }
}
