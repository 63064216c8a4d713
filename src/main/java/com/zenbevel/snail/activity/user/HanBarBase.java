/*
 * Holds the state shared by the model-lookup screens: the auto-complete box, its suggestion array
 * and adapter, the submit button and the current record. onCreate sets the title bar colours and
 * back icon and hides the title line, then hands control to the subclass's initView, which must
 * fill these fields.
 */
package com.zenbevel.snail.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.BaseActivity;
import com.zenbevel.snail.utils.xml.HanBarBean;

import java.util.List;

public abstract class HanBarBase extends BaseActivity{


    protected List<String> modelList = null;

    protected AutoCompleteTextView modelTxt;
    protected String[] searchArray;
    protected ArrayAdapter searchAdapter;

    protected Button submitBtn;

    protected HanBarBean mHanBarBeanNow;


    @Override
    public void onCreate(Context mContext, Bundle savedInstanceState) {
        setTitleBg(getResources().getColor(R.color.black));
        setBackBtnImg(R.drawable.arrow_left_w_nor);
        showTitleLine(false);
        setTitleTextColor(getResources().getColor(R.color.white));
        initView();

    }


    protected abstract void initView();

}
