/*
 * Shows a bottom popup of one to three NumberPicker columns for province, city and district, read
 * from a JSON asset of CityBean rows linked by parentid. fill() loads a column with the children
 * of the item selected above it and recurses down, so changing any column refreshes every column
 * below it. levels holds the list behind each column, indexed by the picker's value, and
 * selected() reads the current item through it. OK reports the selections of the visible columns
 * to the callback.
 */
package com.briribex.common.area;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.briribex.data.bean.CityBean;
import com.zenbevel.snail.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 省市区选择器：数据取自 assets/area.json，在 parent 所在窗口底部弹出一到三列滚轮。
 * 参数中的值与某项的编号或名称相同时，打开时选中该项。
 */
public class AreaCaptureView {

    /**
     * Shared by all instances and kept after the first successful load.
     */
    private static List<CityBean> areaList;

    private final Activity activity;
    private AreaCaptureCallback callback;
    private AreaCaptureMode mode = AreaCaptureMode.AreaCapture_Area;
    private Map<String, Object> paramMap;
    private NumberPicker[] pickers;
    private final List<List<CityBean>> levels = new ArrayList<List<CityBean>>();

    public AreaCaptureView(Activity activity) {
        this(activity, null);
    }

    public AreaCaptureView(Activity activity, AreaCaptureCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void setAreaCaptureCallback(AreaCaptureCallback callback) {
        this.callback = callback;
    }

    public void setParamMap(Map<String, Object> paramMap) {
        this.paramMap = paramMap;
    }

    public void setAreaCaptureMode(AreaCaptureMode mode) {
        this.mode = mode;
    }

    public void showAreaPop(View parent, AreaCaptureMode areaCaptureMode) {
        if (areaCaptureMode != null) {
            mode = areaCaptureMode;
        }
        // Province gives 1 column, City 2, and anything else 3.
        final int count = mode == AreaCaptureMode.AreaCapture_Province ? 1
                : mode == AreaCaptureMode.AreaCapture_City ? 2 : 3;
        View view = LayoutInflater.from(activity).inflate(R.layout.base_pop_area, null);
        pickers = new NumberPicker[] {
                (NumberPicker) view.findViewById(R.id.base_area_province),
                (NumberPicker) view.findViewById(R.id.base_area_city),
                (NumberPicker) view.findViewById(R.id.base_area_county) };
        levels.clear();
        for (int i = 0; i < pickers.length; i++) {
            final int level = i;
            levels.add(new ArrayList<CityBean>());
            // All three columns are still filled; hidden ones are just left out of the callback.
            pickers[i].setVisibility(i < count ? View.VISIBLE : View.GONE);
            // Blocks focus on the picker's text field, so the keyboard cannot open for it.
            pickers[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Refills from the level below without preset, so the lower columns restart at
                    // their first item.
                    fill(level + 1, false);
                }
            });
        }
        // The top level is the rows whose parentid is "0"; this first cascade runs with preset, so
        // values from paramMap are selected on first show.
        fill(0, true);

        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        view.findViewById(R.id.base_pop_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                if (callback != null) {
                    callback.onAreaChangeFinished(selected(0), count > 1 ? selected(1) : null,
                            count > 2 ? selected(2) : null);
                }
            }
        });
        view.findViewById(R.id.base_pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /** 按上一级的选中项填充 level 及其下各级，preset 时按参数选中 */
    private void fill(int level, boolean preset) {
        // Stops after the third column.
        if (level >= pickers.length) {
            return;
        }
        CityBean parent = level == 0 ? null : selected(level - 1);
        // With nothing selected above, this column is emptied instead of searched.
        if (level > 0 && parent == null) {
            levels.get(level).clear();
        } else {
            levels.set(level, children(level == 0 ? "0" : parent.getAid()));
        }
        List<CityBean> list = levels.get(level);
        // At least one row, so the picker always has a valid range: an empty level shows a single
        // blank row, and a filled one overwrites names[0].
        String[] names = new String[Math.max(1, list.size())];
        names[0] = "";
        int sel = 0;
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getAreaname();
            // A row matches when any paramMap value equals its aid or its name; the last match
            // wins, and with no match the first row is selected.
            if (preset && paramMap != null && (paramMap.containsValue(list.get(i).getAid())
                    || paramMap.containsValue(names[i]))) {
                sel = i;
            }
        }
        NumberPicker picker = pickers[level];
        // Displayed values are cleared before the range changes, so the new range is never checked
        // against the previous, possibly shorter, names array.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(sel);
        fill(level + 1, preset);
    }

    private CityBean selected(int level) {
        List<CityBean> list = levels.get(level);
        // Picker values run from 0 to size - 1 of this same list, so the value indexes it
        // directly.
        return list.isEmpty() ? null : list.get(pickers[level].getValue());
    }

    private List<CityBean> children(String parentid) {
        List<CityBean> list = new ArrayList<CityBean>();
        for (CityBean bean : getAreaList()) {
            if (parentid.equals(bean.getParentid())) {
                list.add(bean);
            }
        }
        return list;
    }

    private List<CityBean> getAreaList() {
        // A failed read returns an empty list without caching it, so the next call tries the asset
        // again.
        if (areaList == null) {
            try {
                InputStream in = activity.getAssets().open("area.json");
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                in.close();
                areaList = JSON.parseArray(out.toString("UTF-8"), CityBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                return new ArrayList<CityBean>();
            }
        }
        return areaList;
    }
}
