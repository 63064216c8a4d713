/*
 * Looks up a welding-rod model that is typed or picked in an auto-complete box, and fills fifteen
 * result text views from the matching record. initView loads the model names from HanBarXmlUtil to
 * feed the suggestion list. The submit button and picking a suggestion both run getResult, which
 * lowercases the text and hands it to showResult. showResult fetches the record into the inherited
 * mHanBarBeanNow. It then either writes every field or, when nothing matches, calls cleanAll so no
 * values from an earlier query stay on screen.
 */
package com.zenbevel.snail.activity.user;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.briribex.common.conn.Response;
import com.briribex.common.util.ScreenUtil;
import com.briribex.common.util.StringUtil;
import com.briribex.common.util.ToastUtil;
import com.zenbevel.snail.R;
import com.zenbevel.snail.utils.xml.HanBarXmlUtil;

public class HanBar983Activity extends HanBarBase implements View.OnClickListener{

    private TextView kyqltxt;
    private TextView dhszltxt;
    private TextView hjwztxt;
    private TextView yplxtxt;
    private TextView dllxtxt;
    private TextView ctxt;
    private TextView mntxt;
    private TextView sitxt;
    private TextView ptxt;
    private TextView stxt;
    private TextView crtxt;
    private TextView nitxt;
    private TextView motxt;
    private TextView cutxt;
    private TextView qttxt;


    @Override
    public int getLayoutId() {
        return R.layout.activity_hanbar983;
    }

    @Override
    public String setTitle() {
        return "焊条型号查询";
    }

    @Override
    protected void initView() {
        // showResult calls HanBarXmlUtil.newInstance with the same arguments (this, 2), so the
        // suggestions and the lookups read the same data; keep the two calls aligned when changing
        // either.
        modelList = HanBarXmlUtil.newInstance(this, 2).getModelList();

        kyqltxt = (TextView) findViewById(R.id.kyqltxt);
        dhszltxt = (TextView) findViewById(R.id.dhszltxt);
        hjwztxt = (TextView) findViewById(R.id.hjwztxt);
        yplxtxt = (TextView) findViewById(R.id.yplxtxt);
        dllxtxt = (TextView) findViewById(R.id.dllxtxt);
        ctxt = (TextView) findViewById(R.id.ctxt);
        mntxt = (TextView) findViewById(R.id.mntxt);
        sitxt = (TextView) findViewById(R.id.sitxt);
        ptxt = (TextView) findViewById(R.id.ptxt);
        stxt = (TextView) findViewById(R.id.stxt);
        crtxt = (TextView) findViewById(R.id.crtxt);
        nitxt = (TextView) findViewById(R.id.nitxt);
        motxt = (TextView) findViewById(R.id.motxt);
        cutxt = (TextView) findViewById(R.id.cutxt);
        qttxt = (TextView) findViewById(R.id.qttxt);

        modelTxt = (AutoCompleteTextView) findViewById(R.id.modeltxt);
        // A threshold of 1 opens suggestions after the first typed character; the drop-down width
        // and height are given in dp and converted to pixels.
        modelTxt.setThreshold(1);
        modelTxt.setDropDownWidth(ScreenUtil.dip2px(300));
        modelTxt.setDropDownHeight(ScreenUtil.dip2px(400));

        submitBtn = (Button) findViewById(R.id.submit);
        submitBtn.setOnClickListener(this);

        // With no model names loaded, neither the adapter nor the item listener is set, so only
        // the submit button can start a query.
        if(modelList!= null && modelList.size()>0){
            searchArray = new String[modelList.size()];
            modelList.toArray(searchArray);
            searchAdapter = new ArrayAdapter<String>(this, R.layout.item_hanbar_search, R.id.searchTxt, searchArray);
            modelTxt.setAdapter(searchAdapter);

            // Picking a suggestion runs the query at once, because the box already holds the
            // chosen name.
            modelTxt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    getResult();
                }
            });

        }

    }

    @Override
    public void DealData(Response response) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

            case R.id.submit:
                getResult();
                break;
        }
    }

    /**
     * Empty input clears all results and shows the same error toast as an unknown model. Any other
     * text goes to showResult. The soft keyboard is hidden in every case.
     */
    private void getResult(){
        String model = modelTxt.getText().toString();
        if(StringUtil.isEmpty(model)){
            cleanAll();
            ToastUtil.showLongToast(this, "焊条型号错误，请重新输入");
        }else {
            // The name is lowercased before lookup, so "E4303" typed by the user is searched as
            // "e4303".
            boolean b = showResult(model.toLowerCase());
            if(b){
                ToastUtil.showToast(this, "查询成功，详见查询结果");
            }else {
                ToastUtil.showLongToast(this, "焊条型号错误，请重新输入");
            }
        }
        hideSoftInput(modelTxt);
    }

    /**
     * Returns false only when no record matches, after blanking the fields. mHanBarBeanNow keeps
     * the found record until the next lookup, which sets it to null on a miss.
     */
    private boolean showResult(String model){
        mHanBarBeanNow = HanBarXmlUtil.newInstance(this, 2).getHanBarBeanByName(model);
        if (mHanBarBeanNow == null){
            cleanAll();
            return false;
        }else {
            kyqltxt.setText(mHanBarBeanNow.getKyqlMPa());
            dhszltxt.setText(mHanBarBeanNow.getDhszlA());
            hjwztxt.setText(mHanBarBeanNow.getHjwz());
            yplxtxt.setText(mHanBarBeanNow.getYplx());
            dllxtxt.setText(mHanBarBeanNow.getDllx());
            ctxt.setText(mHanBarBeanNow.getC());
            mntxt.setText(mHanBarBeanNow.getMn());
            sitxt.setText(mHanBarBeanNow.getSi());
            ptxt.setText(mHanBarBeanNow.getP());
            stxt.setText(mHanBarBeanNow.getS());
            crtxt.setText(mHanBarBeanNow.getCr());
            nitxt.setText(mHanBarBeanNow.getNi());
            motxt.setText(mHanBarBeanNow.getMo());
            cutxt.setText(mHanBarBeanNow.getCu());
            qttxt.setText(mHanBarBeanNow.getQt());

        }
        return true;
    }

    /**
     * Blanks all fifteen result views so an empty or failed query shows nothing left over from the
     * previous one.
     */
    private void cleanAll(){
        kyqltxt.setText("");
        dhszltxt.setText("");
        hjwztxt.setText("");
        yplxtxt.setText("");
        dllxtxt.setText("");
        ctxt.setText("");
        mntxt.setText("");
        sitxt.setText("");
        ptxt.setText("");
        stxt.setText("");
        crtxt.setText("");
        nitxt.setText("");
        motxt.setText("");
        cutxt.setText("");
        qttxt.setText("");
    }
}
