/*
 * Menu screen with two image buttons. Each button first sends an operation log to the server and
 * then opens a lookup screen: hanbar983 opens HanBar983Activity and hanbar5117 opens
 * HanBar5117Activity. The log request is sent before startActivity, and any reply is ignored
 * because DealData is empty.
 */
package com.zenbevel.snail.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.briribex.common.conn.Response;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.BaseActivity;
import com.zenbevel.snail.data.ZenbeVelRequestData;

import org.briribex.appservice.domain.request.LogOperateRq;
import org.briribex.appservice.protocol.IService;
import org.briribex.appservice.protocol.IUserOperatePro;

public class HanBarListActivity extends BaseActivity implements View.OnClickListener {

    private Intent proIntent;
    @Override
    public int getLayoutId() {
        return R.layout.activity_hanbarlist;
    }

    private ImageView hanbar983;
    private ImageView hanbar5117;

    @Override
    public String setTitle() {
        return "焊条型号查询";
    }

    @Override
    public void onCreate(Context mContext, Bundle savedInstanceState) {
        hanbar983 = (ImageView) findViewById(R.id.hanbar983);
        hanbar5117 = (ImageView) findViewById(R.id.hanbar5117);

        hanbar983.setOnClickListener(this);
        hanbar5117.setOnClickListener(this);

    }

    @Override
    public void DealData(Response response) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each case sends its own project id with the log before choosing the target screen.
        switch (id){
            case R.id.hanbar5117:
                sendOpeartorLog("3903590320");
                proIntent = new Intent(this, HanBar5117Activity.class);
                break;
            case R.id.hanbar983:
                sendOpeartorLog("1091525658");
                proIntent = new Intent(this, HanBar983Activity.class);
                break;
            default:
                break;

        }
        // proIntent is a field, so it holds the target of the most recent click that set it.
        startActivity(proIntent);
    }
    // 记录操作日志
    private void sendOpeartorLog(String projid) {
        // Builds a LogOperateRq holding the current user's id and the given project id. It then
        // sends the request's string form under the user-operate service's log-info command
        // through sendZenbeVelData.
        LogOperateRq opeartorLogRq = new LogOperateRq();
        opeartorLogRq.setUserid(KxAppConfig.getUserIdByUser());
        opeartorLogRq.setProjid(projid);
        ZenbeVelRequestData data = new ZenbeVelRequestData();
        data.setService(IService.CMD_USER_OPERATE);
        data.setCommand(IUserOperatePro.CMD_OPERATE_LOGINFO);
        data.setData(opeartorLogRq.toString());
        sendZenbeVelData(data, false);
    }

}
