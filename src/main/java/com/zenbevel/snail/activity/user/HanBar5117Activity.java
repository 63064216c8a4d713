/*
 * Looks up a welding electrode model and shows its properties. initView builds an auto-complete
 * field from model names loaded through HanBarXmlUtil. Picking a suggestion or pressing submit
 * runs getResult, which lowercases the text, fetches the matching bean and fills the strength,
 * test and composition views, or clears them and shows an error toast when nothing matches. Three
 * option groups (post-weld state, impact energy, diffusible hydrogen) act as radio rows or a
 * toggle, each writing a fixed label into its own result view. The lookup neither reads nor clears
 * those labels.
 */
package com.zenbevel.snail.activity.user;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briribex.common.conn.Response;
import com.briribex.common.util.ScreenUtil;
import com.briribex.common.util.StringUtil;
import com.briribex.common.util.ToastUtil;
import com.zenbevel.snail.R;
import com.zenbevel.snail.utils.xml.HanBarXmlUtil;

/**
 * GB5117焊条型号查询
 */
public class HanBar5117Activity extends HanBarBase implements View.OnClickListener {

    /**
     * Option rows the user taps; within each group the selection shows only through the drawable
     * of the matching ImageView.
     */
    private LinearLayout afterLayoutNone, afterLayoutP, afterLayoutAP;//焊后状态
    private LinearLayout ksqLayoutNone, ksqLayoutH15, ksqLayoutH10, ksqLayoutH5;//扩散氢
    private RelativeLayout lssyLayout;
    private ImageView afterImgNone, afterImgP, afterImgAP, lssyImg, ksqImgNone, ksqImgH15, ksqImgH10, ksqImgH5;
    /**
     * Result views filled from the looked-up bean, except cjxsnltxt, which only switchLssy writes.
     */
    private TextView kyqltxt, qfqdtxt, dhszltxt, cjsywdtxt, yplxtxt, hjwztxt, dllxtxt, cjxsnltxt;
    /**
     * Composition cells, each filled from the bean getter with the same letters, e.g. ctxt from
     * getC and qttxt from getQt.
     */
    private TextView ctxt, mntxt, sitxt, ptxt, stxt, nitxt, crtxt, motxt, vtxt, qttxt;
    /**
     * Written only by setAfterLayout and setKsqLayout, so cleanAll leaves their labels in place.
     */
    private TextView hhzttxt, ksqhltxt;

    private int after_value = 0;
    /**
     * Toggle state for the impact energy row: 0 means the 27J label with the unselected drawable,
     * 1 means 47J with the selected one; switchLssy flips it on each tap.
     */
    private int lssy_value = 0;
    private int ksq_value = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hanbar5117;
    }

    @Override
    public String setTitle() {
        return "焊条型号查询";
    }

    @Override
    protected void initView() {
        // 焊后状态
        afterLayoutNone = (LinearLayout) findViewById(R.id.after_layout_none);
        afterLayoutP = (LinearLayout) findViewById(R.id.after_layout_p);
        afterLayoutAP = (LinearLayout) findViewById(R.id.after_layout_ap);
        afterImgNone = (ImageView) findViewById(R.id.after_tip_none);
        afterImgP = (ImageView) findViewById(R.id.after_tip_p);
        afterImgAP = (ImageView) findViewById(R.id.after_tip_ap);

        afterLayoutNone.setOnClickListener(this);
        afterLayoutP.setOnClickListener(this);
        afterLayoutAP.setOnClickListener(this);

        // 冲击吸收能量
        lssyLayout = (RelativeLayout) findViewById(R.id.lssy_layout);
        lssyImg = (ImageView) findViewById(R.id.lssy_img);
        lssyLayout.setOnClickListener(this);

        // 扩散氢含量
        ksqLayoutNone = (LinearLayout) findViewById(R.id.ksq_layout_none);
        ksqLayoutH15 = (LinearLayout) findViewById(R.id.ksq_layout_h15);
        ksqLayoutH10 = (LinearLayout) findViewById(R.id.ksq_layout_h10);
        ksqLayoutH5 = (LinearLayout) findViewById(R.id.ksq_layout_h5);
        ksqImgNone = (ImageView) findViewById(R.id.ksq_tip_none);
        ksqImgH15 = (ImageView) findViewById(R.id.ksq_tip_h15);
        ksqImgH10 = (ImageView) findViewById(R.id.ksq_tip_h10);
        ksqImgH5 = (ImageView) findViewById(R.id.ksq_tip_h5);

        ksqLayoutNone.setOnClickListener(this);
        ksqLayoutH15.setOnClickListener(this);
        ksqLayoutH10.setOnClickListener(this);
        ksqLayoutH5.setOnClickListener(this);

        // Loaded before the adapter below is built; this list feeds only the suggestion dropdown,
        // while each query does its own lookup through getHanBarBeanByName in showResult.
        modelList = HanBarXmlUtil.newInstance(this, 1).getModelList();

        kyqltxt = (TextView) findViewById(R.id.kyqltxt);
        qfqdtxt = (TextView) findViewById(R.id.qfqdtxt);
        dhszltxt = (TextView) findViewById(R.id.dhszltxt);
        cjsywdtxt = (TextView) findViewById(R.id.cjsywdtxt);
        yplxtxt = (TextView) findViewById(R.id.yplxtxt);
        hjwztxt = (TextView) findViewById(R.id.hjwztxt);
        dllxtxt = (TextView) findViewById(R.id.dllxtxt);
        hhzttxt = (TextView) findViewById(R.id.hhzttxt);
        cjxsnltxt = (TextView) findViewById(R.id.cjxsnltxt);
        ksqhltxt = (TextView) findViewById(R.id.ksqhltxt);

        ctxt = (TextView) findViewById(R.id.ctxt);
        mntxt = (TextView) findViewById(R.id.mntxt);
        sitxt = (TextView) findViewById(R.id.sitxt);
        ptxt = (TextView) findViewById(R.id.ptxt);
        stxt = (TextView) findViewById(R.id.stxt);
        nitxt = (TextView) findViewById(R.id.nitxt);
        crtxt = (TextView) findViewById(R.id.crtxt);
        motxt = (TextView) findViewById(R.id.motxt);
        vtxt = (TextView) findViewById(R.id.vtxt);
        qttxt = (TextView) findViewById(R.id.qttxt);

        modelTxt = (AutoCompleteTextView) findViewById(R.id.modeltxt);
        // A threshold of 1 makes suggestions appear as soon as a single character is typed.
        modelTxt.setThreshold(1);// 触发字数设定
        // The dropdown size is given in dp and converted to pixels, so it keeps the same physical
        // size across screen densities.
        modelTxt.setDropDownWidth(ScreenUtil.dip2px(300.0F));
        modelTxt.setDropDownHeight(ScreenUtil.dip2px(400.0F));

        submitBtn = (Button) findViewById(R.id.submit);
        submitBtn.setOnClickListener(this);

        // Without a non-empty list, no adapter or item listener is set, so the field offers no
        // suggestions, but the submit button still runs the lookup.
        if (modelList != null && modelList.size() > 0) {
            searchArray = new String[modelList.size()];
            // toArray fills the presized array in list order, so the dropdown shows names in the
            // order the loader returned them.
            modelList.toArray(searchArray);
            searchAdapter = new ArrayAdapter<String>(this, R.layout.item_hanbar_search, R.id.searchTxt, searchArray);

            modelTxt.setAdapter(searchAdapter);
            modelTxt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // Choosing a suggestion queries straight away; the field already holds the
                    // chosen name here, since AutoCompleteTextView replaces the text before
                    // notifying the item listener.
                    getResult();
                }
            });
        }
    }

    /**
     * 焊接状态
     */
    private void setAfterLayout(int position) {
        // Resetting all three drawables first leaves exactly one row selected for positions 0 to
        // 2; any other position leaves all three unselected and the label unchanged.
        afterImgNone.setImageResource(R.drawable.hanbarselect);
        afterImgP.setImageResource(R.drawable.hanbarselect);
        afterImgAP.setImageResource(R.drawable.hanbarselect);

        switch (position) {
            case 0:
                afterImgNone.setImageResource(R.drawable.hanbarselected);
                hhzttxt.setText("焊态");
                break;
            case 1:
                afterImgP.setImageResource(R.drawable.hanbarselected);
                hhzttxt.setText("热处理状态");
                break;
            case 2:
                afterImgAP.setImageResource(R.drawable.hanbarselected);
                hhzttxt.setText("焊态和热处理均可");
                break;
            default:
                after_value = position;
                break;
        }

    }

    private void switchLssy() {
        if (lssy_value == 0) {
            lssyImg.setImageResource(R.drawable.hanbarselected);
            cjxsnltxt.setText("平均值不小于47J");
            lssy_value = 1;
        } else {
            lssyImg.setImageResource(R.drawable.hanbarselect);
            cjxsnltxt.setText("平均值不小于27J");
            lssy_value = 0;
        }

    }

    private void setKsqLayout(int position) {
        // Same reset-then-select scheme as setAfterLayout, but with four rows: position 2, for
        // example, marks the H10 image and sets the label to ≤10, while positions outside 0 to 3
        // select nothing.
        ksqImgNone.setImageResource(R.drawable.hanbarselect);
        ksqImgH15.setImageResource(R.drawable.hanbarselect);
        ksqImgH10.setImageResource(R.drawable.hanbarselect);
        ksqImgH5.setImageResource(R.drawable.hanbarselect);

        switch (position) {
            case 0:
                ksqImgNone.setImageResource(R.drawable.hanbarselected);
                ksqhltxt.setText("-");
                break;
            case 1:
                ksqImgH15.setImageResource(R.drawable.hanbarselected);
                ksqhltxt.setText("≤15");
                break;
            case 2:
                ksqImgH10.setImageResource(R.drawable.hanbarselected);
                ksqhltxt.setText("≤10");
                break;
            case 3:
                ksqImgH5.setImageResource(R.drawable.hanbarselected);
                ksqhltxt.setText("≤5");
                break;
            default:
                ksq_value = position;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each clicked id maps to a fixed position, so these numbers must stay in step with the
        // cases in setAfterLayout and setKsqLayout.
        int id = v.getId();
        switch (id) {
            case R.id.after_layout_none:
                setAfterLayout(0);
                break;
            case R.id.after_layout_p:
                setAfterLayout(1);
                break;
            case R.id.after_layout_ap:
                setAfterLayout(2);
                break;
            case R.id.lssy_layout:
                switchLssy();
                break;
            case R.id.ksq_layout_none:
                setKsqLayout(0);
                break;
            case R.id.ksq_layout_h15:
                setKsqLayout(1);
                break;
            case R.id.ksq_layout_h10:
                setKsqLayout(2);
                break;
            case R.id.ksq_layout_h5:
                setKsqLayout(3);
                break;
            case R.id.submit:
                getResult();
                break;

            default:
                break;
        }
    }

    private void getResult() {
        String model = modelTxt.getText().toString();
        // Empty input counts as a wrong model: results are cleared and the same error toast as a
        // failed lookup is shown.
        if (StringUtil.isEmpty(model)) {
            cleanAll();
            ToastUtil.showLongToast(this, "焊条型号错误，请重新输入");
        } else {
            // The text is lowercased before lookup, so typing Ab12 passes ab12 to
            // getHanBarBeanByName.
            boolean b = showResult(model.toLowerCase());
            if (b) {
                ToastUtil.showToast(this, "查询成功，详见查询结果");
            } else {
                ToastUtil.showLongToast(this, "焊条型号错误，请重新输入");
            }
        }
        // The keyboard is hidden on every path, including empty input and failed lookups.
        hideSoftInput(modelTxt);
    }

    private boolean showResult(String model) {
        boolean b = true;
        // A fresh HanBarXmlUtil instance is requested per query with the same second argument used
        // in initView; a null bean is the only failure signal.
        mHanBarBeanNow = HanBarXmlUtil.newInstance(this, 1).getHanBarBeanByName(model);

        // On a miss, the views are cleared so no values from an earlier successful query remain
        // beside the error toast.
        if (mHanBarBeanNow == null) {
            cleanAll();
            b = false;
        } else {
            kyqltxt.setText(mHanBarBeanNow.getKyqlMPa());
            qfqdtxt.setText(mHanBarBeanNow.getQfqdMPa());
            dhszltxt.setText(mHanBarBeanNow.getDhszlA());
            cjsywdtxt.setText(mHanBarBeanNow.getCjsywd());
            yplxtxt.setText(mHanBarBeanNow.getYplx());
            hjwztxt.setText(mHanBarBeanNow.getHjwz());
            dllxtxt.setText(mHanBarBeanNow.getDllx());

            ctxt.setText(mHanBarBeanNow.getC());
            mntxt.setText(mHanBarBeanNow.getMn());
            sitxt.setText(mHanBarBeanNow.getSi());
            ptxt.setText(mHanBarBeanNow.getP());
            stxt.setText(mHanBarBeanNow.getS());
            nitxt.setText(mHanBarBeanNow.getNi());
            crtxt.setText(mHanBarBeanNow.getCr());
            motxt.setText(mHanBarBeanNow.getMo());
            vtxt.setText(mHanBarBeanNow.getV());
            qttxt.setText(mHanBarBeanNow.getQt());
        }
        // True only when a bean was found and every result view was filled from it.
        return b;
    }

    /**
     * 清空所有
     */
    private void cleanAll() {
        // Mirrors the setText calls in showResult for the bean-derived views only, so a field
        // added there needs a matching clear here.
        kyqltxt.setText("");
        qfqdtxt.setText("");
        dhszltxt.setText("");
        cjsywdtxt.setText("");
        yplxtxt.setText("");
        hjwztxt.setText("");
        dllxtxt.setText("");

        ctxt.setText("");
        mntxt.setText("");
        sitxt.setText("");
        ptxt.setText("");
        stxt.setText("");
        nitxt.setText("");
        crtxt.setText("");
        motxt.setText("");
        vtxt.setText("");
        qttxt.setText("");
    }

    @Override
    public void DealData(Response message) {

    }
}
