/*
 * Wraps base_dialog_alert in a title-less Dialog. The title and message go to the layout's own
 * text views, and each add...Button call fills in and shows one of two fixed buttons. Button
 * listeners are attached as given, so the dialog stays open unless the listener dismisses it.
 */
package com.zenbevel.snail.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevel.snail.R;

/**
 * 提示对话框：标题、内容和至多两个按钮，按钮的回调自行关闭对话框。
 */
public class AlertDialogBase extends Dialog {

    private final TextView titleView;
    private final TextView messageView;

    public AlertDialogBase(Context context) {
        super(context);
        // Must come before setContentView; Android throws if a window feature is requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_dialog_alert);
        titleView = (TextView) findViewById(R.id.base_dialog_title);
        messageView = (TextView) findViewById(R.id.base_dialog_message);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overridden so the text lands in the layout's view rather than the window title that was
        // turned off.
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void addPositiveButton(String text, View.OnClickListener listener) {
        setButton(R.id.base_dialog_positive, text, listener);
    }

    public void addNegativeButton(String text, View.OnClickListener listener) {
        setButton(R.id.base_dialog_negative, text, listener);
    }

    /**
     * Calling the same add method again replaces the text and listener on that same button.
     */
    private void setButton(int id, String text, View.OnClickListener listener) {
        Button button = (Button) findViewById(id);
        button.setText(text);
        button.setOnClickListener(listener);
        // Only added buttons are made visible here; a button never added keeps the visibility its
        // layout gives it.
        button.setVisibility(View.VISIBLE);
    }
}
