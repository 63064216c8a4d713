/*
 * Shows the user tab's list of rows and opens one activity per row. It has no server traffic of
 * its own and ignores the replies MainActivity forwards to it.
 */
package com.zenbevel.snail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briribex.common.conn.Response;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.openweb.MyCalcsWebActivity;
import com.zenbevel.snail.activity.openweb.OpenimActivity;
import com.zenbevel.snail.activity.qrcode.CalcQRCodeActivity;
import com.zenbevel.snail.activity.user.AboutSnailActivity;
import com.zenbevel.snail.activity.user.UserInfoDetailActivity;
import com.zenbevel.snail.activity.user.collection.CollectionActivity;

/**
 * 我的：每行打开一个用户页面
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * ROWS and SCREENS are parallel, with eight entries each: tapping ROWS[i] opens SCREENS[i], so
     * adding a row means adding to both arrays at the same index.
     */
    private static final int[] ROWS = {R.id.user_info, R.id.user_points, R.id.user_collection, R.id.user_calcs,
            R.id.user_activity, R.id.user_scan, R.id.user_service, R.id.user_about};
    private static final Class<?>[] SCREENS = {UserInfoDetailActivity.class, MyPointsActivity.class,
            CollectionActivity.class, MyCalcsWebActivity.class, NormalActivityActivity.class,
            CalcQRCodeActivity.class, OpenimActivity.class, AboutSnailActivity.class};

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        btnTitleBack.setVisibility(View.GONE);
        for (int id : ROWS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The loop does not break, but with unique view ids at most one row matches a tap.
        for (int i = 0; i < ROWS.length; i++) {
            if (ROWS[i] == v.getId()) {
                Intent intent = new Intent(getActivity(), SCREENS[i]);
                // Only the fifth row (user_activity) gets an extra; when no id has been stored,
                // tag_id is -1.
                if (SCREENS[i] == NormalActivityActivity.class) {
                    // 推广活动：我的积分页存下的活动 id
                    intent.putExtra("tag_id", KxAppConfig.get("activity_618", -1));
                }
                startActivity(intent);
            }
        }
    }

    /**
     * Left empty on purpose so replies meant for other tabs are ignored here.
     */
    @Override
    public void DealData(Response response) {
    }

    @Override
    public void DealDataError(String strError) {
    }

    @Override
    public String setTitle() {
        return "我的";
    }
}
