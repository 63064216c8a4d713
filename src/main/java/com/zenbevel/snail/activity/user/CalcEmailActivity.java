/*
 * Collects an email address and hands it back to the activity that started this one for a result.
 * The send button returns it under the extra key email with RESULT_OK and closes; the cancel
 * button closes without setting a result.
 */
package com.zenbevel.snail.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.briribex.common.conn.Response;
import com.briribex.common.util.StringUtil;
import com.briribex.common.util.ToastUtil;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.BaseActivity;

public class CalcEmailActivity extends BaseActivity {

    private EditText emailtext;
    private Button sendbtn, canclebtn;

    View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sendbtn:
                    String email = emailtext.getText().toString();
                    // An empty field keeps the screen open with a prompt; only non-empty text is
                    // returned, and its format is not checked.
                    if (StringUtil.isEmpty(email)) {
                        ToastUtil.showToast(CalcEmailActivity.this, "请输入邮箱");
                        return;
                    }
                    Intent send = new Intent();
                    send.putExtra("email", email);
                    setResult(Activity.RESULT_OK, send);
                    finish();
                    break;
                case R.id.canclebtn:
                    // Finishing without setResult leaves the default RESULT_CANCELED, so the
                    // caller receives no email extra.
                    finish();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_calctoemail;
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        // All view lookups and listener wiring happen in initView; the listener reads emailtext,
        // so it relies on initView having run first.
        initView();
    }

    private void initView() {
        emailtext = (EditText) findViewById(R.id.email_edit);
        sendbtn = (Button) findViewById(R.id.sendbtn);
        canclebtn = (Button) findViewById(R.id.canclebtn);

        sendbtn.setOnClickListener(onClick);
        canclebtn.setOnClickListener(onClick);
    }

    @Override
    public String setTitle() {
        return null;
    }

    @Override
    public void DealData(Response message) {

    }

}
