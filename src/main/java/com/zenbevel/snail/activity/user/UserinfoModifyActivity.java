/*
 * Edits one profile field and saves it through a server request. onCreate decides nickname or
 * email mode from the intent, then pre-fills the field from the cached member JSON. save()
 * validates the input and sends the matching update command. DealData reacts only to that reply:
 * it patches the same field in the cache, returns the new value to the caller and closes the
 * screen. The trimmed value is kept in a field between sending and the reply.
 */
package com.zenbevel.snail.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.briribex.common.conn.JsonTools;
import com.briribex.common.conn.Response;
import com.briribex.common.util.StringUtil;
import com.briribex.common.util.ToastUtil;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.BaseActivity;
import com.zenbevel.snail.data.ZenbeVelRequestData;

import org.briribex.appservice.domain.request.UpdateUserInfoRq;
import org.briribex.appservice.domain.response.LoginUserRsp;
import org.briribex.appservice.protocol.IUserOperatePro;

/**
 * 修改个人信息：user_type 1 为昵称，2 为邮箱。保存到服务器后更新本地会员信息，并以 content 返回新值
 */
public class UserinfoModifyActivity extends BaseActivity {

    private EditText editText;
    private boolean isNickname;
    /**
     * Set in save() so DealData writes back the exact trimmed text that was sent.
     */
    private String content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfomodify;
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        // A missing extra counts as 1; any value other than 1 selects email mode, not only 2.
        isNickname = getIntent().getIntExtra("user_type", 1) == 1;
        editText = (EditText) findViewById(R.id.modify_text);
        // If no member is cached, the field starts empty.
        LoginUserRsp bean = JsonTools.getBean(KxAppConfig.get("lst_member_kx"), LoginUserRsp.class);
        if (bean != null) {
            editText.setText(isNickname ? bean.getNickname() : bean.getEmailaddr());
        }
        findViewById(R.id.modify_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Trimming makes whitespace-only input count as empty, so no request is sent.
        content = editText.getText().toString().trim();
        if (StringUtil.isEmpty(content)) {
            ToastUtil.showToast(this, isNickname ? "请输入昵称" : "请输入邮箱");
            return;
        }
        UpdateUserInfoRq rq = new UpdateUserInfoRq();
        rq.setUserid(KxAppConfig.getUserIdByUser());
        if (isNickname) {
            rq.setNickname(content);
        } else {
            rq.setEmailaddr(content);
        }
        ZenbeVelRequestData data = new ZenbeVelRequestData();
        // Service 4 must match the check in DealData, or the reply is ignored.
        data.setService((byte) 4);
        data.setCommand(isNickname ? IUserOperatePro.CMD_USERNAME_UPDATE : IUserOperatePro.CMD_EMAILADDR_UPDATE);
        data.setData(rq.toString());
        sendZenbeVelData(data, true);
    }

    @Override
    public String setTitle() {
        // Uses the same extra and default as onCreate, so the title always agrees with the mode.
        return getIntent().getIntExtra("user_type", 1) == 1 ? "修改昵称" : "修改邮箱";
    }

    @Override
    protected void DealDataError(String strMsg) {
        ToastUtil.showToast(this, strMsg);
        super.DealDataError(strMsg);
    }

    @Override
    public void DealData(Response response) {
        // Either update command is accepted; which field gets patched follows isNickname, not the
        // command in the reply.
        if (response.getService() == 4 && (response.getCommandID() == IUserOperatePro.CMD_USERNAME_UPDATE
                || response.getCommandID() == IUserOperatePro.CMD_EMAILADDR_UPDATE)) {
            // The cache is read again at reply time, and only one field is changed before it is
            // written back.
            LoginUserRsp bean = JsonTools.getBean(KxAppConfig.get("lst_member_kx"), LoginUserRsp.class);
            if (bean != null) {
                if (isNickname) {
                    bean.setNickname(content);
                } else {
                    bean.setEmailaddr(content);
                }
                KxAppConfig.put("lst_member_kx", bean.toString());
            }
            ToastUtil.showToast(this, response.getReturnmsg());
            Intent result = new Intent();
            // The caller reads the new value from the content extra only with RESULT_OK; an error
            // leaves the screen open.
            result.putExtra("content", content);
            setResult(RESULT_OK, result);
            finish();
        }
    }
}
