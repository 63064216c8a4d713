/*
 * A ProgressDialog whose back key can be switched off with setBackCancel(false). While it is off,
 * a back press is swallowed and the dialog stays open.
 */
package com.zenbevel.snail.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 等待框：可设置返回键是否关闭
 */
public class MyProgressDialog extends ProgressDialog {

    /**
     * Defaults to true, which keeps the normal back-to-cancel behaviour.
     */
    private boolean backCancel = true;

    public MyProgressDialog(Context context) {
        super(context);
    }

    public void setBackCancel(boolean backCancel) {
        this.backCancel = backCancel;
    }

    @Override
    public void onBackPressed() {
        if (backCancel) {
            super.onBackPressed();
        }
    }
}
