/*
 * Shows two images, each opening its own activity without extras: yanqituoliu starts YQTLActivity
 * and yanqituoxiao starts YQTXActivity. initView finds both images and attaches one shared
 * listener. The Intent is created inside the click handler on each tap, so nothing carries over
 * from one tap to the next.
 */
package com.zenbevel.snail.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.briribex.common.conn.Response;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.BaseFragment;
import com.zenbevel.snail.activity.YQTLActivity;
import com.zenbevel.snail.activity.YQTXActivity;

public class SpecialFragment extends BaseFragment {

    private Intent proIntent;

    private ImageView yanqituoliu, yanqituoxiao;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_special;
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        initView();
    }

    private void initView(){
        yanqituoliu = (ImageView) findViewById(R.id.yanqituoliu);
        yanqituoliu.setOnClickListener(onClick);
        yanqituoxiao = (ImageView) findViewById(R.id.yanqituoxiao);
        yanqituoxiao.setOnClickListener(onClick);
    }

    @Override
    public void DealData(Response response) {

    }

    @Override
    public void DealDataError(String returnmsg) {

    }

    @Override
    public String setTitle() {
        return null;
    }

    /**
     * Builds a new Intent on every tap and chooses the target class by view id. Both images
     * registered in initView have a case, so proIntent is assigned before the launch for taps on
     * them.
     */
    View.OnClickListener onClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.yanqituoliu:
                    proIntent = new Intent(activity, YQTLActivity.class);
                    break;
                case R.id.yanqituoxiao:
                    proIntent = new Intent(activity, YQTXActivity.class);
                    break;
            }
            startActivity(proIntent);
        }
    };
}
