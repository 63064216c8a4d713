/*
 * Inflates a popup with a date picker and a time picker and shows them according to the letters in
 * the format. On OK it builds a Calendar from both, formats it and passes the text and the
 * separate fields to the listener.
 */
package com.briribex.common.datepicker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TimePicker;

import com.zenbevel.snail.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 时间选择器：在 parent 所在窗口底部弹出日期（格式含时、分时还有时间）选择，
 * 确定后按格式回调 onDataFinished，取消时回调空字符串。
 */
public class DatePickerView {

    private static final String DEFAULT_FORMAT = "yyyy-MM-dd";

    public interface OnDataChangeFinishedListenr {
        /**
         * @param date 按格式格式化的日期，取消时为 ""
         * @param monthOfYear 月份 1-12
         */
        void onDataFinished(String date, int year, int monthOfYear, int dayOfMonth, int hour, int minute, int second);
    }

    private final Context context;
    private OnDataChangeFinishedListenr listener;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, OnDataChangeFinishedListenr listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setOnDataChangeFinishedListenr(OnDataChangeFinishedListenr listener) {
        this.listener = listener;
    }

    /**
     * @param format 日期格式（SimpleDateFormat），为空时 yyyy-MM-dd
     */
    public void showDatePop(View parent, String format) {
        final String fmt = format == null || format.trim().length() == 0 ? DEFAULT_FORMAT : format;
        // Lowercase m is minutes and M is month, so "yyyy-MM-dd HH:mm" shows both pickers while
        // "yyyy-MM" shows only the date.
        final boolean hasTime = fmt.contains("H") || fmt.contains("h") || fmt.contains("m");
        boolean hasDate = fmt.contains("y") || fmt.contains("M") || fmt.contains("d");
        View view = LayoutInflater.from(context).inflate(R.layout.base_pop_date, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.base_date_picker);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.base_time_picker);
        // 24-hour mode keeps getCurrentHour() at 0 to 23, matching HH.
        timePicker.setIs24HourView(true);
        // A format with neither kind of letter still shows the date picker; with only time
        // letters, the hidden date picker still supplies its current date to the result.
        datePicker.setVisibility(hasDate || !hasTime ? View.VISIBLE : View.GONE);
        timePicker.setVisibility(hasTime ? View.VISIBLE : View.GONE);

        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        view.findViewById(R.id.base_pop_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                // Without a time picker, hour and minute are 0.
                int hour = hasTime ? timePicker.getCurrentHour() : 0;
                int minute = hasTime ? timePicker.getCurrentMinute() : 0;
                Calendar c = Calendar.getInstance();
                // clear() zeroes the fields not set below, such as milliseconds, instead of
                // keeping those of the current time.
                c.clear();
                // DatePicker months are 0-based, as Calendar.set expects, so there is no shift
                // here.
                c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), hour, minute, 0);
                String date;
                try {
                    // A pattern with an illegal letter makes the SimpleDateFormat constructor
                    // throw, and the default format is used instead.
                    date = new SimpleDateFormat(fmt, Locale.CHINA).format(c.getTime());
                } catch (IllegalArgumentException e) {
                    date = new SimpleDateFormat(DEFAULT_FORMAT, Locale.CHINA).format(c.getTime());
                }
                if (listener != null) {
                    // Here the month is shifted to 1-12; seconds are always 0.
                    listener.onDataFinished(date, datePicker.getYear(), datePicker.getMonth() + 1,
                            datePicker.getDayOfMonth(), hour, minute, 0);
                }
            }
        });
        view.findViewById(R.id.base_pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                if (listener != null) {
                    listener.onDataFinished("", 0, 0, 0, 0, 0, 0);
                }
            }
        });
        pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
