/*
 * Builds the popup in its constructor from a caller-supplied layout and style. These must provide
 * advert_img, advert_title, advert_ok and advert_close views. Type 0 fills the image and title
 * from the EcActivity; any other type hides the image and shows fixed joined text. Both buttons
 * route to onClick, which reports to the listener given afterwards.
 */
package com.zenbevel.snail.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenbevel.snail.R;
import com.zenbevel.snail.conn.OnSendActivityListener;
import com.zenbevel.snail.utils.ImageLoaderPicture;

import org.briribex.appservice.domain.EcActivity;

/**
 * 活动弹窗。type 0：显示活动的图片和标题，“立即参与”回调 sendActivity；
 * type 1：参与成功的提示，“确定”回调 sendActivity。关闭回调 closeActivity。
 */
public class AdvertDialog extends Dialog implements View.OnClickListener {

    private OnSendActivityListener listener;

    public AdvertDialog(Context context, EcActivity activity, int layoutResId, int styleResId, int type) {
        super(context, styleResId);
        setContentView(layoutResId);
        ImageView img = (ImageView) findViewById(R.id.advert_img);
        TextView title = (TextView) findViewById(R.id.advert_title);
        Button ok = (Button) findViewById(R.id.advert_ok);
        // activity is only read when type is 0, so other types may pass null.
        if (type == 0) {
            title.setText(activity.getTitle());
            // The image loads asynchronously, and a fresh ImageLoaderPicture both supplies the
            // options and makes sure the loader is initialised first.
            ImageLoader.getInstance().displayImage(activity.getActpic(), img,
                    new ImageLoaderPicture(context).getOptions());
        } else {
            img.setVisibility(View.GONE);
            title.setText(R.string.advert_joined);
            ok.setText(R.string.dialog_text_ok);
        }
        ok.setOnClickListener(this);
        findViewById(R.id.advert_close).setOnClickListener(this);
    }

    public void setOnActivityListener(OnSendActivityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismiss comes before the listener check, so the dialog closes even when no listener was
        // set.
        dismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.advert_ok) {
            listener.sendActivity();
        } else {
            listener.closeActivity();
        }
    }
}
