/*
 * Shows a full-screen dialog with up to three wheels for picking a date, a time, or a day plus a
 * time, chosen by PickerMode, and reports the choice in milliseconds. showPicker stores the start
 * time, lower bound, mode, title and listener, then shows the dialog; onCreateView binds the views
 * and refresh, run on each resume, rebuilds every wheel from those fields. The shared calendar
 * holds the selected value: each wheel's scroll-finished listener writes its field into it, and
 * setMonth, setDay, setHour and setMinute pull that field back to the current time's or
 * minMillis's value when calendar passes either bound. Confirm hands calendar's millis to the
 * listener.
 */
package com.normezo.bodymeasurements.common.view;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.normezo.kwatchmanager.component.R;
import com.normezo.widget.typeface.TypefaceTextView;
import com.normezo.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.DebugLogger;
import unnamed.WheelAdapter;
import unnamed.WheelItemAdapter;
import unnamed.WheelAdapter.WheelItem;
import unnamed.WheelScrollListener;

/**
 * 自定义时间选择弹窗
 *
 */
public class DatePickerDialog extends DialogFragment {

    /** 日期选择列表*/
    public WheelView dateWheel;

    /** 时（月）选择列表*/
    public WheelView monthHourWheel;

    /** 分（日）选择列表*/
    public WheelView dayMinuteWheel;

    /** 弹窗标题*/
    public TypefaceTextView titleView;

    /** 取消按钮*/
    public TypefaceTextView cancelView;

    /** 确定按钮*/
    public TypefaceTextView confirmView;

    /** 月份选择列表*/
    public List<NumberItem> monthList;

    /** 日期选择列表*/
    public List<NumberItem> dayList;

    /** 年份选择列表*/
    public List<NumberItem> yearList;

    /** 小时选择列表*/
    public List<TimeItem> hourList;

    /** 分钟选择列表*/
    public List<TimeItem> minuteList;

    /** 要显示的日期选择列表*/
    public List<DateItem> dateList;

    /** 选择结果回调*/
    public OnDateSelectedListener listener;

    /** 选择器模式*/
    public PickerMode mode;

    /** 标题*/
    public String title;

    /** 选中结果的最小时间*/
    public long minMillis;

    /** 用于配合滚轮选择时间*/
    public Calendar calendar = Calendar.getInstance();

    /** 用于打印LOG*/
    public String tag = "TimePickerDialog";

    /**
     * Only binds views here; the wheel contents depend on mode and calendar and are built later by
     * refresh.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bm_common_layout_date_picker, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because refresh runs on every resume, the wheels always show what calendar holds at that
        // moment.
        refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A transparent background and MATCH_PARENT size in both directions make the window cover
        // the screen without the default dialog backdrop colour.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.bm_common_transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    /**
     * 设置当前选中的日期
     *
     * @param dateMs 日期的毫秒值
     */
    public final void setCalendarMillis(long dateMs) {
        // This moves only the model; the wheels show the new value after the next refresh.
        calendar.setTimeInMillis(dateMs);
    }

    /**
     * 获得选择后最终的毫秒值
     *
     * @return 选择后最终的毫秒值
     */
    public final long getSelectedMillis() {
        // Returns calendar as the setters last left it, after any bound checks.
        return calendar.getTimeInMillis();
    }

    /**
     * 展示时间选择器
     *
     * @param manager FragmentManager
     * @param selectedMillis 当前选择时间的毫秒值
     * @param minMillis 选中结果的最小时间
     *                  如果选中的时间<{@code minMillis}，则取{@code minMillis}对应的值
     *
     * @param mode 时间选择器模式
     *             如果为{@link PickerMode#DATE_TIME}，则显示 日期 xx:xx
     *             如果为{@link PickerMode#DATE}，则显示 xxxx年 xx月 xx日
     *             如果为{@link PickerMode#TIME}，则显示 xx:xx
     *
     * @param title 弹窗标题
     *
     * @param listener 选中结果的回调
     */
    public void showPicker(FragmentManager manager, long selectedMillis, long minMillis,
                           PickerMode mode, String title, OnDateSelectedListener listener) {
        // Every field is stored before show, because the views are built later in the fragment
        // lifecycle and refresh reads these fields then.
        setCalendarMillis(selectedMillis);
        this.minMillis = minMillis;
        this.listener = listener;
        this.mode = mode;
        this.title = title;
        // tag is used both as the fragment tag and as the log tag.
        show(manager, tag);
    }

    /**
     *刷新界面
     */
    public final void refresh() {
        // titleView and the wheels exist only after onCreateView, so refresh must not run before
        // the view is created.
        titleView.setText(title);

        // 绑定事件
        bindClickListeners();

        // 将PickerMode对应起来，进行设置
        updateDateWheel();
        // Each update call rebuilds its wheel's list and adapter and selects the entry that
        // matches calendar; the scroll listeners added next index into these lists.
        updateHourMonthWheel();
        updateDayMinuteWheel();

        // 注册滚轮滚动的监听
        addScrollingListeners();
    }

    /**
     * 根据时间选择器类型，动态配置 DateWheel
     */
    public final void updateDateWheel() {
        dateWheel.setVisibleItems(5).setWheelBackground(R.color.bm_common_transparent);

        int defaultViewItem = 0;
        WheelAdapter adapter = null;

        // 将PickerMode对应起来，进行设置
        if (mode == PickerMode.DATE_TIME) {
            // In DATE_TIME each entry is one day, from the first day of the year five years back
            // to the last day of the year five years ahead.
            dateList = buildDateList();
            adapter = createWheelAdapter(dateWheel, dateList);
            DateItem activatedDate = new DateItem(calendar);
            // DateItem equality ignores the time of day, so the selected day is found at any hour;
            // a day outside the list gives -1, and the wheel starts on the middle entry.
            defaultViewItem = dateList.indexOf(activatedDate);
            if (defaultViewItem < 0) {
                defaultViewItem = dateList.size() / 2;
            }
        } else if (mode == PickerMode.DATE) {
            // In DATE the wheel lists years from minMillis's year up to the current year.
            yearList = buildYearList();
            adapter = createWheelAdapter(dateWheel, yearList);
            NumberItem activatedYear = new NumberItem(calendar.get(Calendar.YEAR));
            //根据最大最小值判断默认选中的选项
            defaultViewItem = yearList.indexOf(activatedYear);
            if (defaultViewItem < 0) {
                defaultViewItem = calendar.get(Calendar.YEAR);
            }
        } else {
            // TIME has no date column, so this wheel is hidden and gets no adapter.
            dateWheel.setVisibility(View.GONE);
        }

        // 设定正确的选中初始值
        if (adapter != null) {
            // The adapter is set first so that the current-item index refers to the new list.
            dateWheel.setViewAdapter(adapter);
            dateWheel.setCurrentItem(defaultViewItem);
        }
    }

    /**
     * 根据时间选择器类型，动态配置 HourMonthWheel 小时或月份选择
     */
    public final void updateHourMonthWheel() {
        monthHourWheel.setVisibleItems(5).setWheelBackground(R.color.bm_common_transparent);
        WheelAdapter adapter;
        int defaultViewItem;

        // 将PickerMode对应起来，进行设置
        if (mode == PickerMode.DATE_TIME) {
            hourList = buildHourList();
            adapter = createWheelAdapter(monthHourWheel, hourList);
            // indexOf finds hour h at index h; noon is used only if the lookup misses.
            defaultViewItem = hourList.indexOf(new TimeItem(calendar.get(Calendar.HOUR_OF_DAY)));
            if (defaultViewItem < 0) {
                defaultViewItem = 12;
            }
            // 如果为日期选择，第二个选择器显示为月份选择
        } else if (mode == PickerMode.DATE) {
            // In DATE this wheel lists months 1 to 12, so the lookup adds 1 to the 0-based
            // Calendar.MONTH.
            monthList = buildMonthList();
            adapter = createWheelAdapter(monthHourWheel, monthList);
            // 根据最大最小值判断默认选中的选项
            defaultViewItem = monthList.indexOf(new NumberItem(calendar.get(Calendar.MONTH) + 1));
        } else {
            // TIME uses the same hour wheel as DATE_TIME.
            hourList = buildHourList();
            adapter = createWheelAdapter(monthHourWheel, hourList);
            // 根据最大最小值判断默认选中的选项
            defaultViewItem = hourList.indexOf(new TimeItem(calendar.get(Calendar.HOUR_OF_DAY)));
            if (defaultViewItem < 0) {
                defaultViewItem = 12;
            }
        }

        // 设定正确的选中初始值
        monthHourWheel.setViewAdapter(adapter);
        monthHourWheel.setCurrentItem(defaultViewItem);
    }

    /**
     * 根据时间选择器类型，动态配置 DayMinuteWheel 分钟或日期选择
     */
    public final void updateDayMinuteWheel() {
        dayMinuteWheel.setVisibleItems(5).setWheelBackground(R.color.bm_common_transparent);
        WheelAdapter adapter;
        int defaultViewItem;

        // 将PickerMode对应起来，进行设置
        if (mode == PickerMode.DATE_TIME) {
            // Minute m sits at index m; 30 is used only if the lookup misses.
            minuteList = buildMinuteList();
            adapter = createWheelAdapter(dayMinuteWheel, minuteList);
            defaultViewItem = minuteList.indexOf(new TimeItem(calendar.get(Calendar.MINUTE)));
            if (defaultViewItem < 0) {
                defaultViewItem = 30;
            }
            // 如果为日期选择，第三个选择器显示为日期选择
        } else if (mode == PickerMode.DATE) {
            // Days come from calendar's current month, so a 30-day month gives entries 1 to 30,
            // and the 1-based Calendar.DATE matches them directly.
            dayList = buildDayList();
            adapter = createWheelAdapter(dayMinuteWheel, dayList);
            // 根据最大最小值判断默认选中的选项
            defaultViewItem = dayList.indexOf(new NumberItem(calendar.get(Calendar.DATE)));
        } else {
            // TIME uses the same minute wheel as DATE_TIME.
            minuteList = buildMinuteList();
            adapter = createWheelAdapter(dayMinuteWheel, minuteList);
            // 根据最大最小值判断默认选中的选项
            defaultViewItem = minuteList.indexOf(new TimeItem(calendar.get(Calendar.MINUTE)));
            if (defaultViewItem < 0) {
                defaultViewItem = 30;
            }
        }

        // 设定正确的选中初始值
        dayMinuteWheel.setViewAdapter(adapter);
        dayMinuteWheel.setCurrentItem(defaultViewItem);
    }

    /**
     * 绑定事件
     */
    public final void bindClickListeners() {
        // Confirm reports the value and dismisses the dialog; cancel only dismisses it.
        cancelView.setOnClickListener(this::onCancelClicked);
        confirmView.setOnClickListener(this::onConfirmClicked);
    }

    /**
     * 注册滚轮滚动的监听
     */
    public final void addScrollingListeners() {
        // Only a finished scroll changes calendar; the started callbacks do nothing.
        dateWheel.addScrollingListener(new WheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wv) {
            }

            @Override
            public void onScrollingFinished(WheelView wv) {
                // In DATE this wheel holds years, and setYear carries the change on to month and
                // day; in DATE_TIME each entry is a whole day.
                if (mode == PickerMode.DATE) {
                    // 控制为日期选择
                    setYear(yearList.get(wv.getCurrentItem()).value);
                } else if (mode == PickerMode.DATE_TIME) {
                    // 控制为年月日，时分选择
                    DateItem item = dateList.get(wv.getCurrentItem());
                    // Year, month and date are copied one at a time from the chosen day, so
                    // calendar keeps its hour and minute.
                    calendar.set(Calendar.YEAR, item.getCalendar().get(Calendar.YEAR));
                    calendar.set(Calendar.MONTH, item.getCalendar().get(Calendar.MONTH));
                    calendar.set(Calendar.DATE, item.getCalendar().get(Calendar.DATE));
                }
                dateWheel.invalidateWheel(false);
            }
        });
        monthHourWheel.addScrollingListener(new WheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wv) {
            }

            @Override
            public void onScrollingFinished(WheelView wv) {
                // The list read here must be the one its update method built: hours in DATE_TIME
                // and TIME, months in DATE.
                if (mode == PickerMode.DATE_TIME || mode == PickerMode.TIME) {
                    // 控制为年月日，时分选择
                    setHour(hourList.get(wv.getCurrentItem()).value);
                } else {
                    // 控制为日期选择
                    setMonth(monthList.get(wv.getCurrentItem()).value);
                }
            }
        });
        dayMinuteWheel.addScrollingListener(new WheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wv) {
            }

            @Override
            public void onScrollingFinished(WheelView wv) {
                // Minutes in DATE_TIME and TIME, days of the month in DATE.
                if (mode == PickerMode.DATE_TIME || mode == PickerMode.TIME) {
                    // 控制为年月日，时分选择
                    setMinute(minuteList.get(wv.getCurrentItem()).value);
                } else {
                    // 控制为日期选择
                    setDay(dayList.get(wv.getCurrentItem()).value);
                }
            }
        });
    }

    /**
     * 关联控件
     */
    public final void bindViews(View rootView) {
        // The wheels have fixed positions: wheel_1 shows years or days, wheel_2 hours or months,
        // and wheel_3 minutes or days of the month, depending on mode.
        dateWheel = rootView.findViewById(R.id.wheel_1);
        monthHourWheel = rootView.findViewById(R.id.wheel_2);
        dayMinuteWheel = rootView.findViewById(R.id.wheel_3);
        titleView = rootView.findViewById(R.id.title);
        cancelView = rootView.findViewById(R.id.cancel);
        confirmView = rootView.findViewById(R.id.confirm);
    }

    /**
     * 点击取消的事件响应
     */
    private void onCancelClicked(View view) {
        // Dismisses without calling the listener; values already written into calendar stay in
        // this instance.
        dismiss();
    }

    /**
     * 点击确定的事件响应
     */
    private void onConfirmClicked(View view) {
        // With no listener, confirm does nothing and the dialog stays open.
        if (listener != null) {
            listener.onDateSelected(getSelectedMillis());
            dismiss();
        }
    }

    /**
     * 根据月份列表设置LOOP滚动控制器，并设置日期数据源
     *
     * @param month 月份
     */
    public final void setMonth(int month) {
        // Fresh snapshots of the current time and of minMillis are taken on every call and serve
        // as the two bounds.
        Calendar calendarCur = Calendar.getInstance();
        calendarCur.setTimeInMillis(System.currentTimeMillis());
        Calendar calendarMin = Calendar.getInstance();
        calendarMin.setTimeInMillis(minMillis);

        // The day is capped at the new month's length so the month does not roll over.
        setMonthKeepingDay(month - 1);

        // Only the month is replaced here and the day is fixed later by setDay; for example, if
        // now is in month 3 of this year and month 5 is chosen, calendar lands after now, so month
        // becomes 3.
        if (calendar.getTimeInMillis() > calendarCur.getTimeInMillis()) {
            month = calendarCur.get(Calendar.MONTH) + 1;
        } else if(calendar.getTimeInMillis() < this.minMillis){
            month = calendarMin.get(Calendar.MONTH) + 1;
        }

        // The possibly changed month is applied again, with the day capped once more.
        setMonthKeepingDay(month - 1);

        // Exceptions from the list lookups or wheel calls are logged and swallowed; calendar keeps
        // the month already set.
        try {
            // The month wheel is scrolled to the final month, then setDay rebuilds the day list
            // for it using the day wheel's value capped at the month's length, so 31 becomes 30 in
            // a 30-day month.
            int index = monthList.indexOf(new NumberItem(month));
            monthHourWheel.scrollToItem(index, true);
            //设置日期的数据源
            setDay(Math.min(dayList.get(dayMinuteWheel.getCurrentItem()).value,
                    calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } catch (Exception e) {
            DebugLogger.e(tag, "mMonthList.indexOf:" + e);
        }
    }

    /**
     * Sets calendar's 0-based month without rolling into the following month: the date is parked
     * on the 1st, the month is changed, then the old date is restored but capped at the new
     * month's length, so the 31st moved to February becomes the 28th or 29th.
     */
    private void setMonthKeepingDay(int monthIndex) {
        int day = calendar.get(Calendar.DATE);
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.MONTH, monthIndex);
        calendar.set(Calendar.DATE, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /**
     * 根据年份列表设置LOOP滚动控制器，并设置月份数据源
     *
     * @param year 年份
     */
    public final void setYear(int year) {
        Calendar calendarCur = Calendar.getInstance();
        calendarCur.setTimeInMillis(System.currentTimeMillis());

        // The year goes into calendar before any bound check; setMonth, called below, then
        // compares the whole calendar with now and minMillis.
        calendar.set(Calendar.YEAR, year);

        // Only the wheel position uses the year capped at the current year.
        year = Math.min(calendarCur.get(Calendar.YEAR), year);
        try {
            int index = yearList.indexOf(new NumberItem(year));
            dateWheel.scrollToItem(index, true);
            // Re-applying the month wheel's month runs the month bound check for the new year and
            // rebuilds the day list to fit it.
            setMonth(monthList.get(monthHourWheel.getCurrentItem()).value);
        } catch (Exception e) {
            DebugLogger.e(tag, "mYearList.indexOf:" + e);
        }
    }

    /**
     * 根据小时列表设置LOOP滚动控制器，并设置分钟数据源
     *
     * @param hourOfDay 小时 （0~23）
     */
    public final void setHour(int hourOfDay) {
        Calendar calendarCur = Calendar.getInstance();
        calendarCur.setTimeInMillis(System.currentTimeMillis());
        Calendar calendarMin = Calendar.getInstance();
        calendarMin.setTimeInMillis(minMillis);

        // The hour is applied first so the comparison uses the full candidate time.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);

        // For example, at 09:40 choosing 14 gives 14:xx today, which is after now, so the hour
        // becomes 9; a time before minMillis takes minMillis's hour instead.
        if (calendar.getTimeInMillis() > calendarCur.getTimeInMillis()) {
            hourOfDay = calendarCur.get(Calendar.HOUR_OF_DAY);
        } else if(calendar.getTimeInMillis() < minMillis){
            hourOfDay = calendarMin.get(Calendar.HOUR_OF_DAY);
        }

        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        // The hour wheel is scrolled to the final hour, whose index equals its value, then the
        // minute wheel's value is re-applied so the minute is checked under the new hour; at
        // 09:40, a chosen 09:55 becomes 09:40.
        int index = hourList.indexOf(new TimeItem(hourOfDay));
        monthHourWheel.scrollToItem(index, true);
        // 设置分钟的数据源
        setMinute(minuteList.get(dayMinuteWheel.getCurrentItem()).value);
    }

    /**
     * 根据分钟列表设置LOOP滚动控制器
     *
     * @param minute 分钟
     */
    public final void setMinute(int minute) {
        Calendar calendarCur = Calendar.getInstance();
        calendarCur.setTimeInMillis(System.currentTimeMillis());
        Calendar calendarMin = Calendar.getInstance();
        calendarMin.setTimeInMillis(minMillis);

        calendar.set(Calendar.MINUTE, minute);

        // For example, at 09:40 choosing 55 gives 09:55, which is after now, so the minute becomes
        // 40; a minute before minMillis takes minMillis's minute instead.
        if (calendar.getTimeInMillis() > calendarCur.getTimeInMillis()) {
            minute = calendarCur.get(Calendar.MINUTE);
        } else if(calendar.getTimeInMillis() < minMillis){
            minute = calendarMin.get(Calendar.MINUTE);
        }

        calendar.set(Calendar.MINUTE, minute);

        int index = minuteList.indexOf(new TimeItem(minute));
        // Minute m sits at index m, so the wheel moves to the final minute.
        dayMinuteWheel.scrollToItem(index, true);
    }

    /**
     * 根据日期列表设置LOOP滚动控制器
     *
     * @param day 日期
     */
    public final void setDay(int day) {
        // The day list is rebuilt from calendar's current month first, so it has the right length
        // after a month or year change.
        dayList = buildDayList();
        WheelAdapter adapter = createWheelAdapter(dayMinuteWheel, dayList);
        dayMinuteWheel.setViewAdapter(adapter);

        Calendar calendarCur = Calendar.getInstance();
        calendarCur.setTimeInMillis(System.currentTimeMillis());
        Calendar calendarMin = Calendar.getInstance();
        calendarMin.setTimeInMillis(minMillis);

        // Callers pass either a value from the list built for this month or a day already capped
        // at its length, so calendar stays inside the month.
        calendar.set(Calendar.DATE, day);

        // The same bound rule as the other setters applies, and only the day-of-month field is
        // replaced: today's date number when past now, minMillis's when before it.
        if (calendar.getTimeInMillis() > calendarCur.getTimeInMillis()) {
            day = calendarCur.get(Calendar.DATE);
        } else if(calendar.getTimeInMillis() < minMillis){
            day = calendarMin.get(Calendar.DATE);
        }

        calendar.set(Calendar.DATE, day);

        try {
            // NumberItem equality by value puts day d at index d - 1.
            int index = dayList.indexOf(new NumberItem(day));
            dayMinuteWheel.scrollToItem(index, true);
        } catch (Exception e) {
            DebugLogger.e(tag, "mDayList.indexOf:" + e);
        }
    }

    /**
     * 生成当前月份的天数数据
     */
    public final List<NumberItem> buildDayList() {
        List<NumberItem> set = new ArrayList<>();
        // getActualMaximum uses calendar's year, so February gives 28 or 29 entries depending on
        // leap year.
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        for (int i = 1; i <= maxDays; i++) {
            set.add(new NumberItem(i));
        }

        return set;
    }

    /**
     * 构建年份数据
     */
    public final List<NumberItem> buildYearList() {
        // Covers minMillis's year through the current year inclusive; a minMillis three years back
        // gives four entries, and one in a later year gives an empty list.
        List<NumberItem> set = new ArrayList<>();

        // 当前日期
        Calendar calendarCur = Calendar.getInstance();
        calendarCur.setTimeInMillis(System.currentTimeMillis());
        int yearCur = calendarCur.get(Calendar.YEAR);

        Calendar calendarMin = Calendar.getInstance();
        calendarMin.setTimeInMillis(minMillis);
        int yearMin = calendarMin.get(Calendar.YEAR);

        // 从最小年份到今年
        for (int i = yearMin; i <= yearCur; i++) {
            set.add(new NumberItem(i));
        }

        return set;
    }

    /**
     * 构建日期数据
     */
    public final List<DateItem> buildDateList() {
        // A local calendar shadows the field and walks one day at a time while its year is at most
        // five past the current one, giving eleven full years, about 4,000 entries; the selected
        // value is not touched.
        List<DateItem> set = new ArrayList<>();

        // 当前日期
       Calendar calendar = Calendar.getInstance();
       // 前移5年
       calendar.add(Calendar.YEAR, -5);
       // 置年初
       calendar.set(Calendar.DAY_OF_YEAR, 1);

        Calendar now = Calendar.getInstance();
        int yearCur = now.get(Calendar.YEAR);

        // 前后约五年数据
        while (calendar.get(Calendar.YEAR) - yearCur <= 5) {
            Calendar clone = Calendar.getInstance();
            // 克隆，防止被修改
            clone.setTimeInMillis(calendar.getTimeInMillis());
            set.add(new DateItem(clone));
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        return set;
    }

    /**
     * 生成月份数据
     */
    public final List<NumberItem> buildMonthList() {
        // Values are 1-based, unlike Calendar.MONTH, so callers add or subtract 1 when converting.
        List<NumberItem> set = new ArrayList<>();

        // 使用 1~12 数字表示月份
        for (int i = 1; i <= 12; i++) {
            set.add(new NumberItem(i));
        }

        return set;
    }

    /**
     * 生成小时数据集
     */
    public final List<TimeItem> buildHourList() {
        List<TimeItem> set = new ArrayList<>();
        // 0~23
        for (int i = 0; i < 24; i++) {
            set.add(new TimeItem(i));
        }
        return set;
    }

    /**
     * 生成每小时的分钟数据
     */
    public final List<TimeItem> buildMinuteList() {
        List<TimeItem> set = new ArrayList<>();

        // 0~59
        for (int i = 0; i < 60; i++) {
            set.add(new TimeItem(i));
        }

        return set;
    }

    /**
     * 构建数字控制器
     *
     * @param wv 控制器
     * @param dateSet 日期数据
     */
    public final WheelAdapter createWheelAdapter(WheelView wv, List<? extends WheelItem> dateSet) {
        // Returns null when the fragment is not attached, because the adapter and its resource
        // colours need the activity as context.
        if (getActivity() != null) {
            WheelItemAdapter adapter = new WheelItemAdapter(getActivity(), 1, dateSet.size(), wv,
                    ContextCompat.getColor(getActivity(), R.color.bm_common_wheel_item_center),
                    ContextCompat.getColor(getActivity(), R.color.bm_common_wheel_item_normal_light),
                    ContextCompat.getColor(getActivity(), R.color.bm_common_wheel_item_normal_light),
                    false, 46, 22, 17, 17);
            adapter.setItems(dateSet);
            return adapter;
        }
        return null;
    }

    /**
     * 时间选择的数字数据类型
     */
    public class NumberItem implements WheelItem {
        // 具体的数字值
        public int value;

        public NumberItem(int value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            // Plain decimal whose digits follow the default locale, so 7 shows as "7".
            return String.format(Locale.getDefault(), "%d", value);
        }

        @Override
        public boolean equals(Object obj) {
            // Equality by value lets the lookups build a fresh item and find the matching list
            // entry.
            if (obj instanceof NumberItem) {
                return ((NumberItem) obj).value == value;
            }

            // For any other type this falls back to Object's identity comparison.
            return super.equals(obj);
        }
    }

    /**
     * 时间选择数据类型的时间
     */
    public class TimeItem implements WheelItem {
        // 具体值
        public int value;

        public TimeItem(int value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            // Zero-padded to two digits, so 5 shows as "05".
            return String.format(Locale.getDefault(), "%02d", value);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof TimeItem) {
                // Equality by value, as in NumberItem, so the hour and minute lookups work with
                // new instances.
                return value == ((TimeItem) obj).value;
            }

            return super.equals(obj);
        }
    }

    /**
     * 时间选择数据类型的日期
     */
    public class DateItem implements WheelItem {
        // 日期
        public Calendar calendar;

        public DateItem(Calendar calendar) {
            this.calendar = calendar;
        }

        @Override
        public String getValue() {
            // Shows the date with its year but no time, using the activity's locale formatting.
            return DateUtils.formatDateTime(getActivity(), calendar.getTimeInMillis(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof DateItem) {
                DateItem item = (DateItem) obj;
                // Time of day is ignored, so an item built from the selected calendar matches the
                // list entry for that day at any hour.
                return item.calendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                        && item.calendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                        && item.calendar.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
            }

            return super.equals(obj);
        }

        public Calendar getCalendar() {
            return calendar;
        }
    }

    /**
     * 选中结果的回调
     */
    public interface OnDateSelectedListener {
        /**
         * 结果回调
         * @param dateMs 选中时间的毫秒值
         */
        void onDateSelected(long dateMs);
    }

    /**
     * 时间选择器模式
     */
    public enum PickerMode {
        /**
         * Year, month and day-of-month wheels.
         */
        DATE,
        /**
         * Hour and minute wheels only; the first wheel is hidden.
         */
        TIME,
        /**
         * A day-by-day date wheel plus hour and minute wheels.
         */
        DATE_TIME
    }
}
