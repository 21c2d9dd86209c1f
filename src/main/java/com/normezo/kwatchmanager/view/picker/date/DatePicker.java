package com.normezo.kwatchmanager.view.picker.date;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.normezo.kwatchmanager.view.picker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, month and day wheels between a first and a last date; the months and days offered follow
 * the chosen year and month.
 */
public class DatePicker extends LinearLayout {
    private final WheelPicker<Integer> yearWheel;
    private final WheelPicker<Integer> monthWheel;
    private final WheelPicker<Integer> dayWheel;
    private final Calendar min = Calendar.getInstance();
    private final Calendar max = Calendar.getInstance();

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        min.set(1900, Calendar.JANUARY, 1);
        yearWheel = addWheel(context);
        monthWheel = addWheel(context);
        dayWheel = addWheel(context);
        WheelPicker.OnWheelChangeListener<Integer> refill = new WheelPicker.OnWheelChangeListener<Integer>() {
            @Override
            public void onWheelSelected(Integer item, int position) {
                fill(getYear(), getMonth(), getDay());
            }
        };
        yearWheel.setOnWheelChangeListener(refill);
        monthWheel.setOnWheelChangeListener(refill);
        fill(max.get(Calendar.YEAR), max.get(Calendar.MONTH) + 1, max.get(Calendar.DAY_OF_MONTH));
    }

    private WheelPicker<Integer> addWheel(Context context) {
        WheelPicker<Integer> wheel = new WheelPicker<>(context);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    private static int value(WheelPicker<Integer> wheel, int fallback) {
        List<Integer> list = wheel.getDataList();
        return list.isEmpty() ? fallback : list.get(wheel.getCurrentPosition());
    }

    /** Offers the years, months and days within the bounds and selects the nearest to the given date. */
    private void fill(int year, int month, int day) {
        int minYear = min.get(Calendar.YEAR);
        int maxYear = max.get(Calendar.YEAR);
        year = Math.max(minYear, Math.min(year, maxYear));
        int firstMonth = year == minYear ? min.get(Calendar.MONTH) + 1 : 1;
        int lastMonth = year == maxYear ? max.get(Calendar.MONTH) + 1 : 12;
        month = Math.max(firstMonth, Math.min(month, lastMonth));
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, 1);
        int firstDay = year == minYear && month == min.get(Calendar.MONTH) + 1 ? min.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = year == maxYear && month == max.get(Calendar.MONTH) + 1
                ? max.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = Math.max(firstDay, Math.min(day, lastDay));
        yearWheel.setDataList(range(minYear, maxYear));
        yearWheel.setCurrentPosition(year - minYear);
        monthWheel.setDataList(range(firstMonth, lastMonth));
        monthWheel.setCurrentPosition(month - firstMonth);
        dayWheel.setDataList(range(firstDay, lastDay));
        dayWheel.setCurrentPosition(day - firstDay);
    }

    public void setMinDate(long time) {
        min.setTimeInMillis(time);
        fill(getYear(), getMonth(), getDay());
    }

    public void setMaxDate(long time) {
        max.setTimeInMillis(time);
        fill(getYear(), getMonth(), getDay());
    }

    public void setDate(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        fill(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return value(yearWheel, max.get(Calendar.YEAR));
    }

    /** 1 to 12. */
    public int getMonth() {
        return value(monthWheel, max.get(Calendar.MONTH) + 1);
    }

    public int getDay() {
        return value(dayWheel, max.get(Calendar.DAY_OF_MONTH));
    }
}
