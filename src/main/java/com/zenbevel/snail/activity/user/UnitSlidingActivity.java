/*
 * Runs a unit converter screen: a keypad builds an input number, which is multiplied by the factor
 * between two chosen units of one unit type and drawn as a row of digit images. Unit types come
 * from CalcXmlUtil and are listed in a sliding side menu. Each of the two units is picked from its
 * own popup list. Key presses update sBufOne and bOne at once, then post messages to mhand, which
 * draws the matching images; every click then posts MSG_SHOW_RESULT, which recomputes bTwo. A
 * toggle in the side menu switches between a night and a day theme, rebuilding adapters, popups
 * and both rows, and a long press on a row copies its plain value.
 */
package com.zenbevel.snail.activity.user;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briribex.common.conn.Response;
import com.briribex.common.util.ResourcesUtil;
import com.briribex.common.util.ScreenUtil;
import com.briribex.common.widget.slidelistview.EcSlideTListView;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.BaseActivity;
import com.zenbevel.snail.adapter.IAdapterListener;
import com.zenbevel.snail.adapter.UnitAdapter;
import com.zenbevel.snail.adapter.UnitItemAdapter;
import com.zenbevel.snail.adapter.UnitItemWhiteAdapter;
import com.zenbevel.snail.adapter.UnitWhiteAdapter;
import com.zenbevel.snail.utils.ClipboardUtils;
import com.zenbevel.snail.utils.SystemUtils;
import com.zenbevel.snail.utils.xml.CalcXmlUtil;
import com.zenbevel.snail.utils.xml.UnitBean;
import com.zenbevel.snail.utils.xml.Unittype;
import com.zenbevel.snail.widget.EcToggleButton;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 单位换算器 首页
 */
public class UnitSlidingActivity extends BaseActivity implements IAdapterListener, View.OnClickListener, View.OnLongClickListener {

    /**
     * Key codes for the non-digit keys sit above 9 so showNumOne can tell them apart from digits
     * 0–9.
     */
    private final static int NUM_00 = 100;
    private final static int NUM_P = 101;
    private final static int NUM_DEL = 102;
    private final static int NUM_AC = 103;

    /**
     * Unit types shown in the side menu. initView replaces this list with the one from
     * CalcXmlUtil, so the side list adapters must be built after that call or they would keep this
     * empty list.
     */
    private List<Unittype> bigUnitList = new ArrayList<Unittype>();

    /**
     * Rows of digit images: row one shows the typed input and row two the converted result. Each
     * row's tag holds its plain value for copying.
     */
    private LinearLayout calcNumsOne, calcNumsTwo;
    /**
     * Popup lists of the current type's units, one per side. Both are rebuilt on every theme
     * switch.
     */
    private PopupWindow onePopWnd;
    private EcSlideTListView onelistView, bigUnitListView;

    private PopupWindow twoPopWnd;
    private EcSlideTListView twolistView;

    private LinearLayout unitslidingLayout;
    private LinearLayout bglayout;
    private EcToggleButton toggleBtn;
    private TextView btnCalcType;
    private TextView oneCalcUnitCName, oneCalcUnitName, twoCalcUnitCName, twoCalcUnitName;
    private ImageButton changeUnitBtn;
    private View calcLine;

    private Button slidbtn;

    /**
     * Zero image whose measured width onReCalcElementLenth uses as the width of one digit slot.
     */
    private ImageView num0one;

    /**
     * Unit type being converted; its name is the key into CalcXmlUtil's unit map.
     */
    private Unittype nowBigUnittype;
    /**
     * True while the matching popup is shown and for 100 ms after it closes (see mPopHandler), so
     * onClick knows whether to show or dismiss it.
     */
    private boolean isShowFirstPop = false;
    private boolean isShowSecondPop = false;


    /**
     * what codes for mhand. A message whose what was never set keeps 0, which matches none of
     * these, so mhand ignores it.
     */
    private final int MSG_KEY_1TO9 = 1000;
    private final int MSG_KEY_0 = 1001;
    private final int MSG_KEY_00 = 1002;
    private final int MSG_KEY_DEL = 1003;
    private final int MSG_KEY_AC = 1004;
    private final int MSG_KEY_P = 1005;
    private final int MSG_SHOW_RESULT = 1006;
    private final int MSG_CHANGE_BIG_UNIT = 1007;

    /**
     * Numeric value of sBufOne, kept in step with it on each edit; a trailing point leaves the
     * value unchanged.
     */
    private BigDecimal bOne = new BigDecimal(0);
    /**
     * Converted value, bOne times nowDynameter.
     */
    private BigDecimal bTwo = new BigDecimal(0);
    /**
     * Input as typed. It is never empty, because it starts as "0" and DEL and AC refill it. It
     * holds at most one point, and digits stop being added once it reaches numImgSizeOne
     * characters.
     */
    private StringBuffer sBufOne = new StringBuffer("0");
    /**
     * How many digit images fit in each row; zero until onReCalcElementLenth runs.
     */
    private int numImgSizeOne = 0;
    private int numImgSizeTwo = 0;
    /**
     * Factor from unit one to unit two, from getNowDynameter; refreshed whenever either unit
     * changes.
     */
    private BigDecimal nowDynameter;
    /**
     * Image view most recently built for a row; newZeroViewTemp fills it and the caller adds it to
     * a row.
     */
    private ImageView numViewTemp;
    private ImageButton btnNum_1, btnNum_2, btnNum_3, btnNum_4, btnNum_5, btnNum_6, btnNum_7, btnNum_8,
            btnNum_9, btnNum_0, btnNum_00, btnNum_p, btnNum_del, btnNum_ac;

    private UnitAdapter unitAdapter;
    private UnitWhiteAdapter unitWhiteAdapter;
    private UnitItemAdapter onePopWndAdapter;
    private UnitItemAdapter twoPopWndAdapter;
    /**
     * Units of the current type. All popup adapters hold this one list instance, so changeBigUnit
     * refills it in place and notifies them.
     */
    private List<UnitBean> nowListUnit = new ArrayList<UnitBean>();
    /**
     * Unit chosen for the input side; twoUnitBean is the unit for the result side.
     */
    private UnitBean oneUnitBean;
    private UnitBean twoUnitBean;
    /**
     * Side that a popup pick applies to: 1 for the first unit, 2 for the second. It is set when a
     * popup opens.
     */
    private int nowChooseUnit = 1;
    private UnitItemWhiteAdapter onePopWndAdapterW;
    private UnitItemWhiteAdapter twoPopWndAdapterW;
    /**
     * Theme flag from the side-menu toggle: true draws the night images, false the ones with the
     * _w suffix.
     */
    private boolean isNight = false;

    /**
     * Clears the shown flag of popup one (what 0) or popup two (what 1); these messages are posted
     * 100 ms after a dismissal.
     */
    private Handler mPopHandler = new Handler() {
        public void handleMessage(Message inputMessage) {
            switch (inputMessage.what) {
                case 0:
                    isShowFirstPop = false;
                    break;
                case 1:
                    isShowSecondPop = false;
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_slidinglayout;
    }

    @Override
    public boolean isSlidingMenu() {
        return true;
    }

    /**
     * Builds both unit popups for the night theme over the shared nowListUnit; each call replaces
     * the earlier popups and adapters. The second adapter gets setCurIndex(1), while the first
     * keeps its default.
     */
    private void initBlackPopup() {
        View view01 = getLayoutInflater().inflate(R.layout.popup_basicunit_first, null);
        onePopWnd = new PopupWindow(view01, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // A background drawable lets outside touches dismiss the popup.
        onePopWnd.setBackgroundDrawable(new BitmapDrawable());
        onePopWnd.setOutsideTouchable(true);
        // Because the flag reset is delayed, a tap on the unit label that closed the popup through
        // an outside touch still sees the flag set, and the popup does not open again at once.
        onePopWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                Message msg = mPopHandler.obtainMessage();
                msg.what = 0;
                mPopHandler.sendMessageDelayed(msg, 100);
            }
        });
        onelistView = (EcSlideTListView) view01.findViewById(R.id.t_listview);
        onePopWndAdapter = new UnitItemAdapter(this, nowListUnit, this);
        onelistView.setAdapter(onePopWndAdapter);

        View view02 = getLayoutInflater().inflate(R.layout.popup_basicunit_first, null);
        twoPopWnd = new PopupWindow(view02, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        twoPopWnd.setBackgroundDrawable(new BitmapDrawable());
        twoPopWnd.setOutsideTouchable(true);
        twoPopWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                Message msg = mPopHandler.obtainMessage();
                msg.what = 1;
                mPopHandler.sendMessageDelayed(msg, 100);
            }
        });
        twolistView = (EcSlideTListView) view02.findViewById(R.id.t_listview);
        twoPopWndAdapter = new UnitItemAdapter(this, nowListUnit, this);
        twoPopWndAdapter.setCurIndex(1);
        twolistView.setAdapter(twoPopWndAdapter);
    }

    /**
     * Day-theme twin of initBlackPopup, with its own layout and UnitItemWhiteAdapter; the night
     * adapters are left as they were.
     */
    private void initWhitePopup() {
        View view01 = getLayoutInflater().inflate(R.layout.popup_basicunit_second, null);
        onePopWnd = new PopupWindow(view01, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        onePopWnd.setBackgroundDrawable(new BitmapDrawable());
        onePopWnd.setOutsideTouchable(true);
        onePopWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                Message msg = mPopHandler.obtainMessage();
                msg.what = 0;
                mPopHandler.sendMessageDelayed(msg, 100);
            }
        });
        onelistView = (EcSlideTListView) view01.findViewById(R.id.t_listview);
        onePopWndAdapterW = new UnitItemWhiteAdapter(this, nowListUnit, this);
        onelistView.setAdapter(onePopWndAdapterW);

        View view02 = getLayoutInflater().inflate(R.layout.popup_basicunit_second, null);
        twoPopWnd = new PopupWindow(view02, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        twoPopWnd.setBackgroundDrawable(new BitmapDrawable());
        twoPopWnd.setOutsideTouchable(true);
        twoPopWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                Message msg = mPopHandler.obtainMessage();
                msg.what = 1;
                mPopHandler.sendMessageDelayed(msg, 100);
            }
        });
        twolistView = (EcSlideTListView) view02.findViewById(R.id.t_listview);
        twoPopWndAdapterW = new UnitItemWhiteAdapter(this, nowListUnit, this);
        twoPopWndAdapterW.setCurIndex(1);
        twolistView.setAdapter(twoPopWndAdapterW);
    }

    /**
     * Creates the night adapter for the side list only once and reuses it on later theme switches.
     */
    private void initBlackLeft() {
        if (null == unitAdapter)
            unitAdapter = new UnitAdapter(this, bigUnitList, this);
        bigUnitListView.setAdapter(unitAdapter);
    }

    /**
     * Day counterpart, also created only once.
     */
    private void initWhiteLeft() {
        if (null == unitWhiteAdapter)
            unitWhiteAdapter = new UnitWhiteAdapter(this, bigUnitList, this);
        bigUnitListView.setAdapter(unitWhiteAdapter);
    }

    /**
     * Restyles the screen for isNight: side list adapter, title bar, backgrounds, keypad images,
     * arrow icons and text colours. It then redraws both rows and rebuilds the popups for the
     * theme. It needs initView to have run, since it touches the views found there.
     */
    private void switchBG() {
        if (isNight) {
            initBlackLeft();
            setTitleBg(getResources().getColor(R.color.calc_bg));
            setBackBtnImg(R.drawable.arrow_left_w_nor);
            setTitleTextColor(getResources().getColor(R.color.white));
            bglayout.setBackgroundColor(getResources().getColor(R.color.calc_bg));
            unitslidingLayout.setBackgroundColor(getResources().getColor(R.color.calc_left_bg));
            slidbtn.setTextColor(getResources().getColor(R.color.white));
            btnNum_1.setImageResource(R.drawable.calc_num_1);
            btnNum_2.setImageResource(R.drawable.calc_num_2);
            btnNum_3.setImageResource(R.drawable.calc_num_3);
            btnNum_4.setImageResource(R.drawable.calc_num_4);
            btnNum_5.setImageResource(R.drawable.calc_num_5);
            btnNum_6.setImageResource(R.drawable.calc_num_6);
            btnNum_7.setImageResource(R.drawable.calc_num_7);
            btnNum_8.setImageResource(R.drawable.calc_num_8);
            btnNum_9.setImageResource(R.drawable.calc_num_9);
            btnNum_0.setImageResource(R.drawable.calc_num_0);
            btnNum_00.setImageResource(R.drawable.calc_num_00);
            btnNum_p.setImageResource(R.drawable.calc_num_p);
            btnNum_del.setImageResource(R.drawable.calc_num_del);
            btnNum_ac.setImageResource(R.drawable.calc_num_ac);
            changeUnitBtn.setImageResource(R.drawable.calc_num_change);

            // setCompoundDrawables draws nothing without bounds, so each drawable is first sized
            // to its own minimum size.
            Drawable drawableType = getResources().getDrawable(R.drawable.calc_num_type);
            drawableType.setBounds(0, 0, drawableType.getMinimumWidth(), drawableType.getMinimumHeight());
            btnCalcType.setCompoundDrawables(drawableType, null, null, null);
            btnCalcType.setTextColor(getResources().getColor(R.color.white));

            Drawable drawableDownOne = getResources().getDrawable(R.drawable.calc_num_down);
            drawableDownOne.setBounds(0, 0, drawableDownOne.getMinimumWidth(), drawableDownOne.getMinimumHeight());
            oneCalcUnitCName.setCompoundDrawables(null, null, drawableDownOne, null);
            oneCalcUnitCName.setTextColor(getResources().getColor(R.color.white));
            twoCalcUnitCName.setCompoundDrawables(null, null, drawableDownOne, null);
            twoCalcUnitCName.setTextColor(getResources().getColor(R.color.white));
            calcLine.setBackgroundColor(0xFF6B7782);
            oneCalcUnitName.setTextColor(getResources().getColor(R.color.white));
            twoCalcUnitName.setTextColor(getResources().getColor(R.color.white));
            // The rows are rebuilt rather than recoloured, because each digit is an image whose
            // name carries the theme suffix.
            refreshCalsView(true, true);
            initBlackPopup();
        } else {
            initWhiteLeft();
            setTitleBg(getResources().getColor(R.color.calc_bg_white));
            setBackBtnImg(R.drawable.arrow_left_nor);
            setTitleTextColor(getResources().getColor(R.color.calc_txt_white));
            bglayout.setBackgroundColor(getResources().getColor(R.color.calc_bg_white));
            unitslidingLayout.setBackgroundColor(getResources().getColor(R.color.calc_left_bg_white));
            slidbtn.setTextColor(getResources().getColor(R.color.calc_txt_white));
            btnNum_1.setImageResource(R.drawable.calc_num_1_w);
            btnNum_2.setImageResource(R.drawable.calc_num_2_w);
            btnNum_3.setImageResource(R.drawable.calc_num_3_w);
            btnNum_4.setImageResource(R.drawable.calc_num_4_w);
            btnNum_5.setImageResource(R.drawable.calc_num_5_w);
            btnNum_6.setImageResource(R.drawable.calc_num_6_w);
            btnNum_7.setImageResource(R.drawable.calc_num_7_w);
            btnNum_8.setImageResource(R.drawable.calc_num_8_w);
            btnNum_9.setImageResource(R.drawable.calc_num_9_w);
            btnNum_0.setImageResource(R.drawable.calc_num_0_w);
            btnNum_00.setImageResource(R.drawable.calc_num_00_w);
            btnNum_p.setImageResource(R.drawable.calc_num_p_w);
            btnNum_del.setImageResource(R.drawable.calc_num_del_w);
            btnNum_ac.setImageResource(R.drawable.calc_num_ac_w);
            changeUnitBtn.setImageResource(R.drawable.calc_num_change_w);

            Drawable drawableType = getResources().getDrawable(R.drawable.calc_num_type_w);
            drawableType.setBounds(0, 0, drawableType.getMinimumWidth(), drawableType.getMinimumHeight());
            btnCalcType.setCompoundDrawables(drawableType, null, null, null);
            btnCalcType.setTextColor(getResources().getColor(R.color.calc_txt_white));

            Drawable drawableDownOne = getResources().getDrawable(R.drawable.calc_num_down_w);
            drawableDownOne.setBounds(0, 0, drawableDownOne.getMinimumWidth(), drawableDownOne.getMinimumHeight());
            oneCalcUnitCName.setCompoundDrawables(null, null, drawableDownOne, null);
            oneCalcUnitCName.setTextColor(getResources().getColor(R.color.calc_txt_white));
            twoCalcUnitCName.setCompoundDrawables(null, null, drawableDownOne, null);
            twoCalcUnitCName.setTextColor(getResources().getColor(R.color.calc_txt_white));
            calcLine.setBackgroundColor(0xFFB0B6BC);
            oneCalcUnitName.setTextColor(getResources().getColor(R.color.calc_txt_white));
            twoCalcUnitName.setTextColor(getResources().getColor(R.color.calc_txt_white));
            refreshCalsView(true, true);
            initWhitePopup();
        }
    }

    /**
     * Wires the side menu before the main views. initView must come before switchBG, which uses
     * its views, and onReCalcElementLenth runs last to size both rows.
     */
    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        View leftview = LayoutInflater.from(this).inflate(R.layout.activity_unitsliding, null);
        setBehindContentView(leftview);
        getSlidingMenu().setBehindOffset(ScreenUtil.dip2px(700));
        // The behind offset ends as one third of the display width, for example 360 px on a 1080
        // px wide screen.
        int width = ScreenUtil.getDisplayWidth() / 3;
        getSlidingMenu().setBehindOffset(width);

        toggleBtn = (EcToggleButton) leftview.findViewById(R.id.ectogglebutton);
        toggleBtn.setOnToggleChanged(new EcToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // isNight must be set before switchBG reads it.
                isNight = on;
                switchBG();
            }
        });

        slidbtn = (Button) leftview.findViewById(R.id.unitTxt);
        slidbtn.setOnClickListener(this);
        initView();
        // numImgSizeTwo is still 0 here, so the row two drawn by this call stays empty until
        // onReCalcElementLenth redraws it.
        switchBG();
        showTitleLine(false);
        onReCalcElementLenth();
    }

    /**
     * Returns unit two's dynameter divided by unit one's, to 15 decimals rounded half up with
     * trailing zeros dropped, or 0 if either unit is null. With dynameters 1 for unit one and 1000
     * for unit two, the factor is 1000, so an input of 2.5 gives 2500. Unit one's dynameter must
     * not be zero, or divide throws ArithmeticException.
     */
    private BigDecimal getNowDynameter() {
        BigDecimal dTemp = new BigDecimal(0);
        if (null != oneUnitBean && null != twoUnitBean) {
            BigDecimal bOne = new BigDecimal(oneUnitBean.getDynameter());
            dTemp = new BigDecimal(twoUnitBean.getDynameter());
            dTemp = dTemp.divide(bOne, 15, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        }
        return dTemp;
    }

    /**
     * Finds the views, loads the unit types, selects the first type and its first two units, and
     * binds the keypad and the rows. Every type's unit list needs at least two entries, because
     * indexes 0 and 1 are read.
     */
    private void initView() {
        bglayout = (LinearLayout) findViewById(R.id.calc_bg);
        unitslidingLayout = (LinearLayout) findViewById(R.id.unitsliding);
        calcLine = (View) findViewById(R.id.calc_line);
        bigUnitListView = (EcSlideTListView) findViewById(R.id.t_listview);
        /************* 计算类型列表 *****************/
        bigUnitList = CalcXmlUtil.newInstance(this).getListUnittype();
        // Throws if CalcXmlUtil returns no types.
        nowBigUnittype = bigUnitList.get(0);
        btnCalcType = (TextView) findViewById(R.id.calc_type);
        btnCalcType.setOnClickListener(this);
        btnCalcType.setText(nowBigUnittype.getName());
        /************* 计算单位 *****************/
        oneCalcUnitCName = (TextView) findViewById(R.id.calc_num_first);
        twoCalcUnitCName = (TextView) findViewById(R.id.calc_num_second);
        oneCalcUnitName = (TextView) findViewById(R.id.calc_unit_one);
        twoCalcUnitName = (TextView) findViewById(R.id.calc_unit_two);
        oneCalcUnitCName.setOnClickListener(this);
        twoCalcUnitCName.setOnClickListener(this);
        changeUnitBtn = (ImageButton) findViewById(R.id.calc_num_change);
        changeUnitBtn.setOnClickListener(this);
        nowListUnit.addAll(CalcXmlUtil.newInstance(this).getUnitMap().get(nowBigUnittype.getName()));
        oneUnitBean = (UnitBean) nowListUnit.get(0).clone();
        twoUnitBean = (UnitBean) nowListUnit.get(1).clone();
        oneCalcUnitCName.setText(oneUnitBean.getCname());
        oneCalcUnitName.setText(oneUnitBean.getName());
        twoCalcUnitCName.setText(twoUnitBean.getCname());
        twoCalcUnitName.setText(twoUnitBean.getName());
        // Must follow the two unit assignments, because the factor is read from them.
        nowDynameter = getNowDynameter();
        /************* 键盘列表 *****************/
        btnNum_1 = (ImageButton) findViewById(R.id.num_1);
        btnNum_2 = (ImageButton) findViewById(R.id.num_2);
        btnNum_3 = (ImageButton) findViewById(R.id.num_3);
        btnNum_4 = (ImageButton) findViewById(R.id.num_4);
        btnNum_5 = (ImageButton) findViewById(R.id.num_5);
        btnNum_6 = (ImageButton) findViewById(R.id.num_6);
        btnNum_7 = (ImageButton) findViewById(R.id.num_7);
        btnNum_8 = (ImageButton) findViewById(R.id.num_8);
        btnNum_9 = (ImageButton) findViewById(R.id.num_9);
        btnNum_0 = (ImageButton) findViewById(R.id.num_0);
        btnNum_00 = (ImageButton) findViewById(R.id.num_00);
        btnNum_p = (ImageButton) findViewById(R.id.num_p);
        btnNum_del = (ImageButton) findViewById(R.id.num_del);
        btnNum_ac = (ImageButton) findViewById(R.id.num_ac);
        /************* 绑定键盘 *****************/
        btnNum_1.setOnClickListener(this);
        btnNum_2.setOnClickListener(this);
        btnNum_3.setOnClickListener(this);
        btnNum_4.setOnClickListener(this);
        btnNum_5.setOnClickListener(this);
        btnNum_6.setOnClickListener(this);
        btnNum_7.setOnClickListener(this);
        btnNum_8.setOnClickListener(this);
        btnNum_9.setOnClickListener(this);
        btnNum_0.setOnClickListener(this);
        btnNum_00.setOnClickListener(this);
        btnNum_p.setOnClickListener(this);
        btnNum_del.setOnClickListener(this);
        btnNum_ac.setOnClickListener(this);
        /************* 计算结果显示区域 *****************/
        calcNumsOne = (LinearLayout) findViewById(R.id.calc_nums_one);
        calcNumsTwo = (LinearLayout) findViewById(R.id.calc_nums_two);
        // A long press copies the row's tag; see onLongClick.
        calcNumsOne.setOnLongClickListener(this);
        calcNumsTwo.setOnLongClickListener(this);
        num0one = (ImageView) findViewById(R.id.num0one);
    }

    /**
     * Applies one key to sBufOne and bOne at once, then posts the matching what code so mhand
     * updates row one's images. A key that changes nothing posts a message with what 0, which
     * mhand ignores. The MSG_SHOW_RESULT that onClick posts afterwards redraws the result.
     */
    public void showNumOne(int key) {
        Message msg = mhand.obtainMessage();
        // Digits 1–9 are taken only while the buffer has free slots. A lone "0" is replaced, so
        // from "0" pressing 7 gives "7", while from "0." pressing 7 gives "0.7".
        if (key > 0 && key < 10 && sBufOne.length() < numImgSizeOne) {
            if ("0".equals(sBufOne.toString())) {
                sBufOne.deleteCharAt(0);
            }
            sBufOne.append("" + key);
            bOne = new BigDecimal(sBufOne.toString());
            SystemUtils.print("sBufOne = " + sBufOne);
            msg.what = MSG_KEY_1TO9;
            msg.arg1 = key;
        } else if ((key == 0 || key == NUM_00) && sBufOne.length() < numImgSizeOne) {
            if (!"0".equals(sBufOne.toString())) {
                // 多添加一个0
                if (key == NUM_00 && sBufOne.length() < numImgSizeOne - 1) {
                    // Reached only when two slots are free; otherwise the else branch appends one
                    // zero. So with 10 slots and "123456789", pressing 00 adds one zero and posts
                    // MSG_KEY_0.
                    sBufOne.append("00");
                    msg.what = MSG_KEY_00;
                } else {
                    sBufOne.append("0");
                    msg.what = MSG_KEY_0;
                }
                bOne = new BigDecimal(sBufOne.toString());
                SystemUtils.print("sBufOne = " + sBufOne);
            }
        } else if (key == NUM_DEL) {
            // Removes the last character; emptying the buffer puts "0" back, so "5" becomes "0".
            if (sBufOne.length() > 0) {
                sBufOne.deleteCharAt(sBufOne.length() - 1);
                if (sBufOne.length() == 0 && !"0".equals(sBufOne.toString())) {
                    sBufOne.append("0");
                }
                // new BigDecimal accepts a trailing point, so "12." reads as 12.
                bOne = new BigDecimal(sBufOne.toString());
                msg.what = MSG_KEY_DEL;
            }
        } else if (key == NUM_AC) {
            // AC posts nothing when the buffer is already "0".
            if (!"0".equals(sBufOne.toString())) {
                sBufOne = new StringBuffer("0");
                bOne = new BigDecimal(sBufOne.toString());
                msg.what = MSG_KEY_AC;
            }
        } else if (key == NUM_P) {
            // Adds at most one point. The point is not held to numImgSizeOne and leaves bOne as it
            // is.
            if (sBufOne.indexOf(".") == -1) {
                sBufOne.append(".");
                msg.what = MSG_KEY_P;
            }
        }
        mhand.sendMessage(msg);
    }

    /**
     * Works out how many digit images fit in each row: the display width, less the unit name's
     * measured width and right margin, divided by the width of the zero image. With a 1080 px
     * display, a 120 px name, a 30 px margin and 62 px digits, (1080 − 150) / 62 gives 15 slots.
     * Both rows are then redrawn to the new limits.
     */
    private void onReCalcElementLenth() {
        // UNSPECIFIED measure specs give each view its natural width, even before layout has run.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        num0one.measure(w, h);
        oneCalcUnitName.measure(w, h);
        twoCalcUnitName.measure(w, h);
        // The unit names' layout params must be RelativeLayout.LayoutParams, or the cast throws.
        numImgSizeOne = calcElementLenth(ScreenUtil.getDisplayWidth() - oneCalcUnitName.getMeasuredWidth() - ((RelativeLayout.LayoutParams) oneCalcUnitName
                .getLayoutParams()).rightMargin, num0one.getMeasuredWidth());
        numImgSizeTwo = calcElementLenth(ScreenUtil.getDisplayWidth() - twoCalcUnitName.getMeasuredWidth() - ((RelativeLayout.LayoutParams) twoCalcUnitName
                .getLayoutParams()).rightMargin, num0one.getMeasuredWidth());
        refreshCalsView(true, true);
    }

    /**
     * Returns how many whole elements fit in parentWidth, for example 20 for 1000 and 48. A parent
     * width of 0 falls back to the display width, and an element width of 0 gives 0 slots.
     */
    private int calcElementLenth(int parentWidth, int elementWidth) {
        if (0 == parentWidth)
            parentWidth = ScreenUtil.getDisplayWidth();
        int elementLenth = 0;
        if (0 != elementWidth && 0 != parentWidth) {
            elementLenth = (int) Math.floor((double) parentWidth / (double) elementWidth);
            if (elementLenth * elementWidth > parentWidth)
                elementLenth--;
        }
        return elementLenth;
    }

    /**
     * Posts the result refresh instead of computing it directly, so it runs after any key message
     * already queued on mhand.
     */
    private void sendShowResult() {
        Message msg = mhand.obtainMessage();
        msg.what = MSG_SHOW_RESULT;
        mhand.sendMessage(msg);
    }

    /**
     * Rebuilds the chosen rows' images from scratch, then sets both tags to plain strings (a value
     * of 1.23E-7 is tagged "0.000000123"), which onLongClick copies.
     */
    private void refreshCalsView(boolean one, boolean two) {
        if (one) {
            // Row one shows the buffer as typed, so a scale or a last point stays visible: "1.50"
            // is drawn as three digits and a point, "12." as two digits and a point.
            String sTemp = new String(sBufOne.toString());
            int length = sTemp.length();
            calcNumsOne.removeAllViews();
            for (int n = 0; n < length; n++) {
                numViewTemp = new ImageView(this);
                numViewTemp.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // Each character maps to a drawable named calc_no_ plus that character, with _w
                // added for the day theme; the point uses calc_no_p.
                char c = sTemp.charAt(n);
                if (".".equals(String.valueOf(c))) {
                    if (isNight) {
                        numViewTemp.setImageResource(ResourcesUtil.getDrawableId(UnitSlidingActivity.this, "calc_no_p"));
                    } else {
                        numViewTemp.setImageResource(ResourcesUtil.getDrawableId(UnitSlidingActivity.this, "calc_no_p_w"));
                    }
                } else {
                    if (isNight) {
                        numViewTemp.setImageResource(ResourcesUtil.getDrawableId(UnitSlidingActivity.this, "calc_no_" + c));
                    } else {
                        numViewTemp.setImageResource(ResourcesUtil.getDrawableId(UnitSlidingActivity.this, "calc_no_" + c + "_w"));
                    }
                }
                calcNumsOne.addView(numViewTemp);
            }
        }
        if (two) {
            String sTemp;
            // Zero is drawn as a single "0" whatever its scale. Otherwise, a plain string longer
            // than the row falls back to BigDecimal's scientific form in lower case, without the
            // plus of a positive exponent (it has no image): 0.000000123 becomes "1.23e-7" and
            // 123000000000 "1.23e11" when only 10 slots exist.
            if (bTwo.compareTo(BigDecimal.ZERO) == 0)
                sTemp = "0";
            else {
                sTemp = new String(bTwo.stripTrailingZeros().toPlainString());
                if (sTemp.length() > numImgSizeTwo)
                    sTemp = new String(bTwo.stripTrailingZeros().toString()).toLowerCase().replace("+", "");
            }
            calcNumsTwo.removeAllViews();
            int length = sTemp.length();
            // Characters beyond numImgSizeTwo are cut off, so a scientific string that is still
            // longer than the row loses its tail.
            if (length > numImgSizeTwo)
                length = numImgSizeTwo;
            for (int n = 0; n < length; n++) {
                numViewTemp = new ImageView(this);
                numViewTemp.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                char c = sTemp.charAt(n);
                if (".".equals(String.valueOf(c))) {
                    if (isNight) {
                        numViewTemp.setImageResource(ResourcesUtil.getDrawableId(UnitSlidingActivity.this, "calc_no_p"));
                    } else {
                        numViewTemp.setImageResource(ResourcesUtil.getDrawableId(UnitSlidingActivity.this, "calc_no_p_w"));
                    }
                } else if ("e".equals(String.valueOf(c))) {
                    if (isNight) {
                        numViewTemp.setImageResource(ResourcesUtil.getDrawableId(UnitSlidingActivity.this, "calc_no_e"));
                    } else {
                        numViewTemp.setImageResource(ResourcesUtil.getDrawableId(UnitSlidingActivity.this, "calc_no_e_w"));
                    }
                } else if ("-".equals(String.valueOf(c))) {
                    if (isNight) {
                        numViewTemp.setImageResource(ResourcesUtil.getDrawableId(UnitSlidingActivity.this, "calc_no_j"));
                    } else {
                        numViewTemp.setImageResource(ResourcesUtil.getDrawableId(UnitSlidingActivity.this, "calc_no_j_w"));
                    }
                } else {
                    if (isNight) {
                        numViewTemp.setImageResource(ResourcesUtil.getDrawableId(UnitSlidingActivity.this, "calc_no_" + c));
                    } else {
                        numViewTemp.setImageResource(ResourcesUtil.getDrawableId(UnitSlidingActivity.this, "calc_no_" + c + "_w"));
                    }
                }
                calcNumsTwo.addView(numViewTemp);
            }
        }
        // Both tags are set even when only one row was redrawn, which keeps each tag in step with
        // bOne and bTwo.
        calcNumsOne.setTag(bOne.toPlainString());
        calcNumsTwo.setTag(bTwo.toPlainString());
    }

    /**
     * Multiplies the input by the factor; the product's scale is the sum of both scales, and row
     * two strips trailing zeros before drawing. Only row two is redrawn, because mhand keeps row
     * one up to date.
     */
    private void calcResult() {
        bTwo = bOne.multiply(nowDynameter);
        refreshCalsView(false, true);
    }

    /**
     * Builds a zero image on a transparent background in numViewTemp for the caller to add.
     */
    private void newZeroViewTemp() {
        numViewTemp = new ImageView(UnitSlidingActivity.this);
        numViewTemp.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        numViewTemp.setBackgroundResource(R.color.common_transparent);

        if (isNight) {
            numViewTemp.setImageResource(R.drawable.calc_no_0);
        } else {
            numViewTemp.setImageResource(R.drawable.calc_no_0_w);
        }
    }

    /**
     * Draws row one's changes for the key messages from showNumOne, and runs result and
     * type-change work on the main thread. The key cases edit the existing images instead of
     * rebuilding the row, so they rely on the row matching sBufOne as it was before the key.
     */
    private Handler mhand = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_KEY_00:
                    newZeroViewTemp();
                    calcNumsOne.addView(numViewTemp);
                    // "00" adds a second zero below
                case MSG_KEY_0:
                    newZeroViewTemp();
                    calcNumsOne.addView(numViewTemp);
                    break;
                case MSG_KEY_1TO9:
                    // A buffer of length 1 here means a lone "0" was just replaced, so its zero
                    // image is cleared first.
                    if (sBufOne.length() == 1)
                        calcNumsOne.removeAllViews();
                    numViewTemp = new ImageView(UnitSlidingActivity.this);
                    numViewTemp.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    if (isNight) {
                        numViewTemp.setImageResource(ResourcesUtil.getDrawableId(UnitSlidingActivity.this, "calc_no_" + msg.arg1));
                    } else {
                        numViewTemp.setImageResource(ResourcesUtil.getDrawableId(UnitSlidingActivity.this, "calc_no_" + msg.arg1 + "_w"));
                    }
                    calcNumsOne.addView(numViewTemp);
                    break;
                case MSG_KEY_DEL:
                    // Drops the image of the deleted character. If that left "0" (for example
                    // after deleting "5"), the row is reset to a single zero image.
                    calcNumsOne.removeViewAt(calcNumsOne.getChildCount() - 1);
                    if ("0".equals(sBufOne.toString())) {
                        calcNumsOne.removeAllViews();
                        newZeroViewTemp();
                        calcNumsOne.addView(numViewTemp);
                    }
                    break;
                // AC always leaves a single zero image, whatever the row held.
                case MSG_KEY_AC:
                    calcNumsOne.removeAllViews();
                    newZeroViewTemp();
                    calcNumsOne.addView(numViewTemp);
                    break;
                case MSG_KEY_P:
                    numViewTemp = new ImageView(UnitSlidingActivity.this);
                    numViewTemp.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    if (isNight) {
                        numViewTemp.setImageResource(R.drawable.calc_no_p);
                    } else {
                        numViewTemp.setImageResource(R.drawable.calc_no_p_w);
                    }
                    calcNumsOne.addView(numViewTemp);
                    break;
                case MSG_SHOW_RESULT:
                    calcResult();
                    break;
                // Changing the type keeps the typed input and shows it converted with the new
                // units.
                case MSG_CHANGE_BIG_UNIT:
                    changeBigUnit(msg.arg1);
                    sendShowResult();
                    break;
            }
        }

    };

    @Override
    public String setTitle() {
        return "单位换算器";
    }

    @Override
    public void DealData(Response response) {

    }

    /**
     * position indexes bigUnitList. The change is posted so that it runs through mhand, followed
     * by a result refresh.
     */
    @Override
    public void onItemClick(int position) {
        Message msg = mhand.obtainMessage();
        msg.what = MSG_CHANGE_BIG_UNIT;
        msg.arg1 = position;
        mhand.sendMessage(msg);
    }

    /**
     * Swaps the two units and their labels. The factor becomes the reciprocal rounded to 15
     * decimals, so 1000 turns into 0.001. Slot counts are recomputed because the two unit names
     * swap widths.
     */
    private void switchUnit() {
        UnitBean unitTemp = oneUnitBean;
        oneUnitBean = twoUnitBean;
        oneCalcUnitCName.setText(oneUnitBean.getCname());
        oneCalcUnitName.setText(oneUnitBean.getName());
        twoUnitBean = unitTemp;
        twoCalcUnitCName.setText(twoUnitBean.getCname());
        twoCalcUnitName.setText(twoUnitBean.getName());
        onReCalcElementLenth();
        nowDynameter = getNowDynameter();
        sendShowResult();
    }

    /**
     * Switches to the type at index id and resets both sides to its first two units, keeping the
     * typed input. It notifies the popup adapters of the current theme so their lists show the
     * refilled nowListUnit, and toggles the sliding menu at the end.
     */
    private void changeBigUnit(int id) {
        nowBigUnittype = bigUnitList.get(id);
        btnCalcType.setText(nowBigUnittype.getName());
        // Cleared and refilled in place, because the popup adapters all hold this same list.
        nowListUnit.clear();
        nowListUnit.addAll(CalcXmlUtil.newInstance(this).getUnitMap().get(nowBigUnittype.getName()));
        oneUnitBean = (UnitBean) nowListUnit.get(0).clone();
        twoUnitBean = (UnitBean) nowListUnit.get(1).clone();
        oneCalcUnitCName.setText(oneUnitBean.getCname());
        oneCalcUnitName.setText(oneUnitBean.getName());
        twoCalcUnitCName.setText(twoUnitBean.getCname());
        twoCalcUnitName.setText(twoUnitBean.getName());
        onReCalcElementLenth();
        nowDynameter = getNowDynameter();
        if (isNight) {
            onePopWndAdapter.notifyDataSetChanged();
            twoPopWndAdapter.notifyDataSetChanged();
        } else {
            onePopWndAdapterW.notifyDataSetChanged();
            twoPopWndAdapterW.notifyDataSetChanged();
        }
        getSlidingMenu().toggle();
    }

    /**
     * Applies a pick at position in nowListUnit to the side recorded in nowChooseUnit, refreshes
     * the slots and the factor, and closes that popup. The result refresh is posted last.
     */
    @Override
    public void onItemDeleteClick(int position) {
        if (nowChooseUnit == 1) {
            oneUnitBean = nowListUnit.get(position);
            oneCalcUnitCName.setText(oneUnitBean.getCname());
            oneCalcUnitName.setText(oneUnitBean.getName());
            onReCalcElementLenth();
            nowDynameter = getNowDynameter();
            onePopWnd.dismiss();
        } else {
            twoUnitBean = nowListUnit.get(position);
            twoCalcUnitCName.setText(twoUnitBean.getCname());
            twoCalcUnitName.setText(twoUnitBean.getName());
            onReCalcElementLenth();
            nowDynameter = getNowDynameter();
            twoPopWnd.dismiss();
        }
        sendShowResult();
    }

    @Override
    public void OnItemReSendMsgClick(int position) {

    }

    /**
     * Copies the plain value stored as the row's tag. Returning true consumes the press, so no
     * click follows.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.calc_nums_one:
            case R.id.calc_nums_two:
                if (v.getTag() != null)
                    ClipboardUtils.copy(v.getTag().toString(), this, true);
                break;
        }
        return true;
    }

    /**
     * Routes taps on the side menu, the unit label popups, the keypad and the swap button. Every
     * click, whatever its view, ends by posting a result refresh.
     */
    @Override
    public void onClick(View v) {
        // Screen position of the clicked view, used to place the popups.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        switch (v.getId()) {
            case R.id.calc_type:
            case R.id.unitTxt:
                getSlidingMenu().toggle();
                break;
            case R.id.calc_num_first:
                if (!isShowFirstPop) {
                    // The popup opens 40 dp left of the label and 15 px above its bottom edge.
                    // nowChooseUnit records which side later picks apply to.
                    onePopWnd.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - ScreenUtil.dip2px(40),
                            location[1] + v.getHeight() - 15);
                    isShowFirstPop = true;
                    nowChooseUnit = 1;
                } else {
                    // A tap while the flag is set only dismisses the popup.
                    onePopWnd.dismiss();
                }
                break;
            case R.id.calc_num_second:
                if (!isShowSecondPop) {
                    twoPopWnd.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - ScreenUtil.dip2px(40),
                            location[1] + v.getHeight() - 15);
                    isShowSecondPop = true;
                    nowChooseUnit = 2;
                } else {
                    twoPopWnd.dismiss();
                }
                break;
            case R.id.num_7:
                showNumOne(7);
                break;
            case R.id.num_4:
                showNumOne(4);
                break;
            case R.id.num_1:
                showNumOne(1);
                break;
            case R.id.num_0:
                showNumOne(0);
                break;
            case R.id.num_8:
                showNumOne(8);
                break;
            case R.id.num_5:
                showNumOne(5);
                break;
            case R.id.num_2:
                showNumOne(2);
                break;
            case R.id.num_00:
                showNumOne(NUM_00);
                break;
            case R.id.num_9:
                showNumOne(9);
                break;
            case R.id.num_6:
                showNumOne(6);
                break;
            case R.id.num_3:
                showNumOne(3);
                break;
            case R.id.num_p:
                showNumOne(NUM_P);
                break;
            case R.id.num_del:
                showNumOne(NUM_DEL);
                break;
            case R.id.num_ac:
                showNumOne(NUM_AC);
                break;
            case R.id.calc_num_change:
                switchUnit();
                break;
        }
        sendShowResult();
    }

}
