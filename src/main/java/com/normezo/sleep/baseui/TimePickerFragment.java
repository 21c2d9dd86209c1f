/*
 * Builds a row of wheel pickers for year, month, day, hour, minute and an optional AM/PM column
 * from the PickerParams stored in the fragment arguments. onCreate reads the params and clears a
 * Calendar. onCreateView inflates the root, and initWheels appends one weighted column per enabled
 * field, each starting at its current value. When a wheel stops scrolling, scrollListener writes
 * that wheel's value (item index plus the field's minimum) into the shared Calendar and passes it
 * to the host activity. updateWheels works the other way and moves the wheels to a given time; the
 * hour and AM/PM wheels keep each other in step through adapter callbacks.
 */
package com.normezo.sleep.baseui;

import static unnamed.LogKt.logger;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.normezo.kwatchmanager.component.R;
import com.normezo.widget.wheelview.WheelView;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import unnamed.BuildFlags;
import unnamed.TimeUtils;
import unnamed.WheelPickerAdapter;
import unnamed.CommonPickAdapter;
import unnamed.WheelScrollListener;

public class TimePickerFragment extends Fragment {
    /**
     * Distinct ids assigned when the class is initialized; createWheelColumn gives each wheel one,
     * and scrollListener tells the wheels apart by them.
     */
    public static final int yearId = View.generateViewId();
    public static final int monthId = View.generateViewId();
    public static final int dayId = View.generateViewId();
    public static final int amPmId = View.generateViewId();
    public static final int hourId = View.generateViewId();
    public static final int minuteId = View.generateViewId();
    /**
     * Each wheel stays null when its column is not enabled in params; updateWheels checks each one
     * before moving it.
     */
    public WheelView dayWheel;
    public WheelView minuteWheel;
    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView hourWheel;
    public WheelView amPmWheel;
    public ViewGroup rootView;
    public Context context;

    /**
     * The host activity, set in onAttach and cleared in onDetach.
     */
    public OnWheelScrollListener listener;

    private static final String tag = "TimePickerFragment";

    /**
     * Read from the arguments in onCreate; updateDayRange and updateWheels also write into it
     * afterwards.
     */
    public PickerParams params;

    /**
     * Shared time state, set field by field as wheels are created or scrolled; the same instance
     * is handed to the listener on every change.
     */
    public Calendar calendar;

    /**
     * The hour adapter is kept so syncHourWheels can switch its type between 12- and 24-hour
     * display and attach it again.
     */
    public WheelPickerAdapter hourAdapter;

    public WheelScrollListener scrollListener = new WheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Without a host, the event is dropped before the calendar is touched.
            if (listener == null) {
                return;
            }
            // A wheel's value is its item index plus the field's minimum, e.g. minuteMin 0 and
            // item 45 give minute 45. Months go straight into Calendar.MONTH, so they use its
            // 0-based numbering.
            if (wheel.getId() == yearId) {
                calendar.set(Calendar.YEAR, params.yearMin + wheel.getCurrentItem());
                logger(tag, "year : " + (params.yearMin + wheel.getCurrentItem()));
            } else if (wheel.getId() == monthId) {
                calendar.set(Calendar.MONTH, params.monthMin + wheel.getCurrentItem());
                logger(tag, "month : " + (params.monthMin + wheel.getCurrentItem()));
            } else if (wheel.getId() == dayId) {
                int day = params.dayMin + wheel.getCurrentItem();

                //处理12月-1月的差异
                if(params.dayMin > params.dayMax){
                    logger(tag,"finish day item:" + wheel.getCurrentItem());
                    logger(tag,"mParams.currentMonth" + params.currentMonth);
                    // A wrapped range (dayMin above dayMax, e.g. 31 and 1) has two items: item 0
                    // is dayMin in the month before currentMonth, and item 1 is dayMax in
                    // currentMonth. The lenient Calendar normalises a month of -1 or 12 into the
                    // neighbouring year, e.g. currentMonth 12 with item 1 gives day 1 of January
                    // in the next year.
                    if(wheel.getCurrentItem() == 0){
                        calendar.set(Calendar.MONTH, params.currentMonth - 1);
                        day = params.dayMin;
                    }else{
                        calendar.set(Calendar.MONTH, params.currentMonth);
                        day = params.dayMax;
                    }
                }
                calendar.set(Calendar.DAY_OF_MONTH, day);
                logger(tag, "day of month : " + day);
            } else if (wheel.getId() == amPmId) {
                if (params.is24Hour) {

                } else {
                    // In 12-hour mode the hour is taken from the hour wheel, which holds the full
                    // 0..23 hour; the AM/PM wheel only picks the half of the day.
                    calendar.set(Calendar.HOUR_OF_DAY, params.hourMin + hourWheel.getCurrentItem());
                    logger(tag, "hour of day : " + (params.hourMin + wheel.getCurrentItem()));
                }
            } else if (wheel.getId() == hourId) {
                calendar.set(Calendar.HOUR_OF_DAY, params.hourMin + wheel.getCurrentItem());
                logger(tag, "hour of day : " + (params.hourMin + wheel.getCurrentItem()));
            } else if (wheel.getId() == minuteId) {
                calendar.set(Calendar.MINUTE, params.minuteMin + wheel.getCurrentItem());
                logger(tag, "minute : " + (params.minuteMin + wheel.getCurrentItem()));
            }

            logger(tag, "mCalendar : " + TimeUtils.formatTime(calendar.getTimeInMillis()));

            // The listener receives this fragment's own Calendar, which later scrolls and
            // updateWheels go on changing.
            listener.onTimeChanged(calendar);
        }
    };

    public void updateWheels(Calendar calendar) {
        logger(tag, "update time : " + TimeUtils.formatTime(calendar.getTimeInMillis()));
        // The time is copied into the fragment's calendar, so later scrolls leave the caller's
        // object as it was.
        this.calendar.setTime(calendar.getTime());
        if (this.yearWheel != null) {
            // Each wheel is moved, with animation, to the value minus its minimum, e.g. minute 30
            // with minuteMin 0 is item 30.
            this.yearWheel.setCurrentItem(calendar.get(Calendar.YEAR) - this.params.yearMin, true);
        }
        if (this.monthWheel != null) {
            int item = this.calendar.get(Calendar.MONTH) - this.params.monthMin;
            monthWheel.setCurrentItem(item, true);
        }
        if (this.dayWheel != null) {
            int day = this.calendar.get(Calendar.DAY_OF_MONTH);
            int item = day - this.params.dayMin;
            // For a wrapped day range only the side matters. A day below dayMin (day 1 with dayMin
            // 31 gives -30) selects item 1, the later day, and any other day selects item 0.
            if(this.params.dayMin > this.params.dayMax){
                if(item < 0){
                    item = 1;
                }else{
                    item = 0;
                }
            }
            dayWheel.setCurrentItem(item, true);
            // currentMonth is stored as the month of item 1, in 0-based numbering, which
            // scrollListener relies on. Calendar month 11 at item 0 stores 12, while month 0 at
            // item 1 stores 0.
            if(item == 0){
                this.params.currentMonth = this.calendar.get(Calendar.MONTH)  + 1;
            }else{
                this.params.currentMonth = this.calendar.get(Calendar.MONTH);
            }
            logger(tag,"mParams.currentMonth"+ this.params.currentMonth);

        }
        if (this.amPmWheel != null && this.hourWheel != null) {
            // syncHourWheels sets the AM/PM item and the hour with animation; the hour wheel is
            // then set again below without the animation flag.
            syncHourWheels(this.calendar.get(Calendar.HOUR_OF_DAY));
        }
        if (this.hourWheel != null) {
            int item = this.calendar.get(Calendar.HOUR_OF_DAY) - this.params.hourMin;
            hourWheel.setCurrentItem(item);
        }

        if (this.minuteWheel != null) {
            int minute = this.calendar.get(Calendar.MINUTE);
            logger(tag, "minute :" + minute);
            int item = minute - this.params.minuteMin;
            logger(tag, "index :" + item);
            this.minuteWheel.setCurrentItem(item);
        }

    }

    /**
     * Uses dayWheel directly, so it must only be called when showDay was set.
     */
    public void updateDayRange(int min,int max,int currentValue){
        this.params.dayMin = min;
        this.params.dayMax = max;
        this.params.currentDay = currentValue;
        // A new adapter replaces the old one so the item count follows the new range; this method
        // does not move the selected item itself.
        CommonPickAdapter adapter = createDayAdapter();
        dayWheel.setAdapter(adapter);
    }

    public final void initWheels() {
        // The gap view inside the inflated layout is shown only when showGap is set.
        rootView.findViewById(R.id.gap).setVisibility(params.showGap ? View.VISIBLE : View.GONE);
        // Columns are appended left to right in call order, so the AM/PM column goes before the
        // hour column or after the minute column depending on BuildFlags.isAmPmLast().
        initYearWheel();
        initMonthWheel();
        initDayWheel();
        if(!BuildFlags.isAmPmLast()) {
            initAmPmWheel();
        }
        initHourWheel();
        initMinuteWheel();
        if(BuildFlags.isAmPmLast()) {
            initAmPmWheel();
        }
        // A non-null hourWheel means showHour was set; in 12-hour mode that also means the AM/PM
        // wheel exists, which syncHourWheels needs.
        if (hourWheel != null) {
            syncHourWheels(params.currentHour);
        }
    }

    public final void initYearWheel() {
        if (params.showYear) {
            View yearColumn = createWheelColumn(yearId);
            yearWheel = (WheelView) yearColumn;
            yearWheel.setInterpolator(new DecelerateInterpolator(1.5f));
            WheelPickerAdapter adapter = createWheelAdapter(yearWheel, params.yearMin, params.yearMax);
            yearWheel.setVisibleItems(5)
                    .setCenterDrawable(R.drawable.wheel_custom_val_white_1)
                    .setCenterStyle(getString(R.string.year), R.color.common_light_color, 8, 20.0f, -1.0f)
                    .setAdapter(adapter);
            yearWheel.addScrollingListener(scrollListener);
            // The start item is the offset from the minimum, and the calendar gets the same value,
            // so both match before any scroll.
            yearWheel.setCurrentItem(params.currentYear - params.yearMin);
            calendar.set(Calendar.YEAR, params.currentYear);
        }
    }

    public final void initMonthWheel() {
        if (params.showMonth) {
            View monthColumn = createWheelColumn(monthId);
            monthWheel = (WheelView) monthColumn;
            monthWheel.setInterpolator(new DecelerateInterpolator(1.5f));
            WheelPickerAdapter adapter = createWheelAdapter(monthWheel, params.monthMin, params.monthMax);
            monthWheel.setVisibleItems(5)
                    .setCenterDrawable(R.drawable.wheel_custom_val_white_1)
                    .setCenterStyle(getString(R.string.month), R.color.common_light_color, 8, 10.0f, -1.0f)
                    .setAdapter(adapter);
            monthWheel.addScrollingListener(scrollListener);
            monthWheel.setCurrentItem(params.currentMonth - params.monthMin);
            // currentMonth goes straight into Calendar.MONTH, so the month params use its 0-based
            // months here.
            calendar.set(Calendar.MONTH, params.currentMonth);
        }

    }

    public final void initDayWheel() {
        if (params.showDay) {
            View dayColumn = createWheelColumn(dayId);
            dayWheel = (WheelView) dayColumn;
            dayWheel.setInterpolator(new DecelerateInterpolator(1.5f));
            CommonPickAdapter adapter = createDayAdapter();
            dayWheel.setVisibleItems(5)
                    .setCenterDrawable(R.drawable.wheel_custom_val_white_1)
                    .setCenterStyle(getResources().getString(R.string.unit_date_day), R.color.common_light_color, 8, 10.0f, -1.0f)
                    .setAdapter(adapter);
            dayWheel.addScrollingListener(scrollListener);
            // For a plain range the start item is currentDay minus dayMin, e.g. 15 with dayMin 1
            // gives item 14.
            dayWheel.setCurrentItem(params.currentDay - params.dayMin, true);
            calendar.set(Calendar.DAY_OF_MONTH, params.currentDay);
        }
    }

    public final CommonPickAdapter createDayAdapter(){
        //处理12月-1月的差异
        int length;
        // A wrapped range (dayMin greater than dayMax) always has exactly two entries, dayMin then
        // dayMax. A plain range is inclusive, e.g. 1..31 gives 31 entries.
        if(params.dayMin > params.dayMax){
            length = 2;
        }else{
            length = params.dayMax - params.dayMin + 1;
        }

        CommonPickAdapter adapter = new CommonPickAdapter(context, length, dayWheel,
                ContextCompat.getColor(context, R.color.common_light_color),
                ContextCompat.getColor(context, R.color.black30),
                ContextCompat.getColor(context, R.color.black10),
                false, 42, 15, 12, 11, 1) {
            @Override
            public String getItemText(int index) {
                int day;
                // params is read on every call, so the labels follow the range that updateDayRange
                // writes.
                if(params.dayMin > params.dayMax){
                    if(index == 0){
                        day = params.dayMin;
                    }else{
                        day = params.dayMax;
                    }
                }else{
                    day = params.dayMin + index;
                }
                logger(tag,"index:"+index + ", text:"+day);
                // Days are padded to two digits, e.g. 5 is shown as 05.
                return String.format(Locale.CHINA, "%02d", day);
            }
        };
        return adapter;
    }

    public final void initHourWheel() {
        if (params.showHour) {
            View hourColumn = createWheelColumn(hourId);
            hourWheel = (WheelView) hourColumn;
            hourWheel.setInterpolator(new DecelerateInterpolator(1.5f));
            hourAdapter = createWheelAdapter(hourWheel, params.hourMin, params.hourMax);
            hourWheel.setVisibleItems(5)
                    .setCenterDrawable(R.drawable.wheel_custom_val_white_1)
                    .setCenterStyle(getResources().getString(R.string.unit_hour), R.color.common_light_color, 8, 10.0f, -1.0f)
                    .setAdapter(hourAdapter);

            hourWheel.addScrollingListener(scrollListener);
            hourWheel.setCurrentItem(params.currentHour - params.hourMin);
            // The calendar gets the start hour in 0..23 form, matching the hour wheel's offset
            // from hourMin.
            calendar.set(Calendar.HOUR_OF_DAY, params.currentHour);

            //关联小时和AmPm的值
            hourAdapter.valueChangedListener = new WheelPickerAdapter.OnValueChangedListener() {
                @Override
                public void onHourChanged(int hour) {
                    // A changed hour moves the AM/PM wheel, and a changed AM/PM value moves the
                    // hour, so both columns stay consistent. The same pair of callbacks is
                    // attached to the AM/PM adapter.
                    updateAmPmByHour(hour);
                }

                @Override
                public void onAmPmChanged(int ampm) {
                    updateHourByAmPm(ampm);
                }
            };
        }
    }

    public final void initMinuteWheel() {
        if (params.showMinute) {
            View minuteColumn = createWheelColumn(minuteId);
            minuteWheel = (WheelView) minuteColumn;
            minuteWheel.setInterpolator(new DecelerateInterpolator(1.5f));
            WheelPickerAdapter adapter = createWheelAdapter(minuteWheel, params.minuteMin, params.minuteMax);
            minuteWheel.setVisibleItems(5)
                    .setCenterDrawable(R.drawable.wheel_custom_val_white_1)
                    .setCenterStyle(getResources().getString(R.string.unit_min), R.color.common_light_color, 8, 10.0f, -1.0f)
                    .setAdapter(adapter);
            minuteWheel.addScrollingListener(scrollListener);
            // Minute items count from minuteMin, e.g. minuteMin 0 and currentMinute 30 give item
            // 30.
            minuteWheel.setCurrentItem(params.currentMinute - params.minuteMin);
            calendar.set(Calendar.MINUTE, params.currentMinute);
        }
    }

    public final void initAmPmWheel() {
        // There is no AM/PM column in 24-hour mode or without an hour column, and amPmWheel stays
        // null in those cases.
        if(params.is24Hour||!params.showHour){
            return;
        }

        View amPmColumn = createWheelColumn(amPmId);
        amPmWheel = (WheelView) amPmColumn;
        amPmWheel.setInterpolator(new DecelerateInterpolator(1.5f));

        logger(tag, "ID_AMPM : " + amPmId);
        logger(tag, "mAmPmWheel id : " + amPmWheel.getId());

        // Two entries, 0 and 1, which updateAmPmByHour and updateHourByAmPm treat as AM and PM.
        WheelPickerAdapter adapter = new WheelPickerAdapter(context, 0, 1, amPmWheel,
                ContextCompat.getColor(context, R.color.common_light_color),
                ContextCompat.getColor(context, R.color.main_ui_content_color),
                0x88999999,
                false, 42, 15, 12, 21, 1);
        adapter.type = 17;

        amPmWheel.setVisibleItems(2)
                .setCenterDrawable(R.drawable.wheel_custom_val_white_1)
                .setCenterStyle("", 18.0f)
                .setAdapter(adapter);

        // Scrolling this wheel reaches scrollListener's amPmId branch, which stores the hour taken
        // from the hour wheel.
        amPmWheel.addScrollingListener(scrollListener);

        adapter.valueChangedListener = new WheelPickerAdapter.OnValueChangedListener() {
            @Override
            public void onHourChanged(int hour) {
                updateAmPmByHour(hour);
            }

            @Override
            public void onAmPmChanged(int ampm) {
                updateHourByAmPm(ampm);
            }
        };
    }

    /**
     * 根据小时计算ampm
     * @param hour
     */
    public final void updateAmPmByHour(int hour){
        logger(tag, "updateAmPmByHour hour=" + hour);
        // Does nothing when there is no AM/PM column or in 24-hour mode.
        if(amPmWheel==null||params.is24Hour){
            return;
        }

        // Hours 12 to 23 select PM: 13 gives item 1, and 9 gives item 0.
        if (hour >= 12) {
            amPmWheel.setCurrentItem(1, true);
        } else {
            amPmWheel.setCurrentItem(0, true);
        }
    }

    /**
     * 根据ampm转换为相应的小时
     * @param ampm
     */
    public final void updateHourByAmPm(int ampm){
        logger(tag, "updateHourByAmPm : " + ampm);
        if(params.is24Hour){
            return;
        }

        //0 AM, 1 PM
        int curHour = params.hourMin + hourWheel.getCurrentItem();
        logger(tag,"cur hour =" + curHour);
        int afterHour;
        // The hour shifts by 12 only when it lies in the other half of the day. Current 15 with AM
        // becomes 3, current 3 with PM becomes 15, and 15 with PM stays 15.
        if(ampm == 0){
            if(curHour >= 12){
                afterHour = curHour-12;
            }else{
                afterHour = curHour;
            }
        }else{
            if(curHour < 12){
                afterHour = 12 + curHour;
            }else{
                afterHour = curHour;
            }
        }
        logger(tag,"after hour ="+afterHour);
        // The result goes back as an offset from hourMin, e.g. hour 15 with hourMin 0 is item 15.
        hourWheel.setCurrentItem(afterHour - params.hourMin);
    }


    public final WheelPickerAdapter createWheelAdapter(WheelView wheelView, int min, int max) {
        // Shorthand that passes true for wrapContent.
        return createWheelAdapter(wheelView, min, max, true);
    }

    public final WheelPickerAdapter createWheelAdapter(WheelView wheelView, int min, int max, boolean wrapContent) {
        WheelPickerAdapter adapter = new WheelPickerAdapter(context, min, max, wheelView,
                ContextCompat.getColor(context, R.color.common_light_color),
                ContextCompat.getColor(context, R.color.black30),
                ContextCompat.getColor(context, R.color.black10),
                wrapContent, 42, 15, 12, 11, 1);
        return adapter;
    }

    public final View createWheelColumn(int id) {
        // Each column is a horizontal wrapper with weight 1, so all columns share the root's width
        // equally.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams llp =
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        llp.weight = 1.f;
        layout.setLayoutParams(llp);

        // A divider is placed on the column's left side unless the root holds exactly one child at
        // this moment.
        if (rootView.getChildCount() != 1) {
            View line = new View(context);
            LinearLayout.LayoutParams lineParams =
                    new LinearLayout.LayoutParams(context.getResources().
                            getDimensionPixelSize(R.dimen.divider), ViewGroup.LayoutParams.MATCH_PARENT);
            line.setBackgroundColor(ContextCompat.getColor(context, R.color.slp_divide));
            line.setLayoutParams(lineParams);
            layout.addView(line);
        }

        // The wheel also takes weight 1 inside its wrapper and fills the space after any divider;
        // callers cast the returned view to WheelView.
        View view = new WheelView(context);
        view.setId(id);
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.weight = 1.f;
        view.setLayoutParams(lp);
        layout.addView(view);
        // Appending to rootView is what fixes the left-to-right column order.
        rootView.addView(layout);
        return view;
    }

    public final void syncHourWheels(int hourOfDay) {
        // Needs hourAdapter and hourWheel, and amPmWheel as well in 12-hour mode; 24-hour mode
        // only switches the adapter type.
        if(params.is24Hour){
            hourAdapter.type = 9;
            hourWheel.setAdapter(hourAdapter);
        }else{
            hourAdapter.type = 16;
            hourWheel.setAdapter(hourAdapter);

            // Hours 12 and later select PM; the hour wheel keeps the 0..23 hour. Example: 15
            // gives PM and 15, while 11 gives AM and 11.
            if (hourOfDay >= 12) {
                amPmWheel.setCurrentItem(1, true);
                hourWheel.setCurrentItem(hourOfDay - params.hourMin, true);
            } else {
                amPmWheel.setCurrentItem(0, true);
                hourWheel.setCurrentItem(hourOfDay - params.hourMin, true);
            }
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnWheelScrollListener; any other context fails the attach with a
        // RuntimeException.
        if (context instanceof OnWheelScrollListener) {
            listener = (OnWheelScrollListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnWheelScrollListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept as the context for building views and adapters.
        context = getActivity();
        if (getArguments() != null) {
            // The key must match the one that newInstance and buildInstance write.
            params = getArguments().getParcelable("param");
        }
        // Missing arguments or a missing param entry throw a NullPointerException here, before any
        // view is built.
        Objects.requireNonNull(params, "you must set PickerParams");

        calendar = Calendar.getInstance();
        // Cleared so that fields not set by an enabled wheel start from Calendar's defaults
        // instead of the current time.
        calendar.clear();
        logger(tag, "mCalendar : " + TimeUtils.formatTime(calendar.getTimeInMillis()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs after onCreate, so params, context and calendar are ready; rootView must be set
        // before initWheels, because every column is appended to it.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_pick_time, container, false);
        initWheels();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With the host reference dropped, later scroll events return early.
        listener = null;
    }

    public static TimePickerFragment newInstance(PickerParams params) {
        TimePickerFragment timeFrag = new TimePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("param", params);
        timeFrag.setArguments(bundle);
        return timeFrag;
    }

    /**
     * Builds the fragment exactly as newInstance does.
     */
    public static TimePickerFragment buildInstance(PickerParams params) {
        TimePickerFragment timeFrag = new TimePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("param", params);
        timeFrag.setArguments(bundle);
        return timeFrag;
    }

    public static class Builder {
        public PickerParams params;

        public Builder(Context context) {
            // Starts from default params: every column hidden, 12-hour mode and all ranges zero.
            params = new PickerParams();
        }

        public Builder setDateRange(int min, int max, int currentValue) {
            // Each range setter turns its column on and sets the range and start value together.
            params.showDay = true;
            params.dayMin = min;
            params.dayMax = max;
            params.currentDay = currentValue;
            return this;
        }

        public Builder setHourRange(int min, int max, int currentValue) {
            params.showHour = true;
            params.hourMin = min;
            params.hourMax = max;
            params.currentHour = currentValue;
            return this;
        }

        public Builder setMinuteRange(int min, int max, int currentValue) {
            params.showMinute = true;
            params.minuteMin = min;
            params.minuteMax = max;
            params.currentMinute = currentValue;
            return this;
        }

        public Builder setIs24Hour(boolean is24Hour) {
            params.is24Hour = is24Hour;
            return this;
        }

        public TimePickerFragment into(int containerId, FragmentTransaction transaction) {
            TimePickerFragment fragment = newInstance(params);
            // The fragment replaces whatever the container holds, and the transaction is committed
            // here, so the caller must not commit it again.
            transaction.replace(containerId, fragment);
            transaction.commit();
            return fragment;
        }

    }

    public static class PickerParams implements Parcelable {
        public boolean showGap;
        public boolean showYear;
        /**
         * Each show flag enables one column; min and max bound its values, and the current value
         * sets the start item and the calendar.
         */
        public int yearMin;
        public int yearMax;
        public int currentYear;
        public boolean showMonth;
        public int monthMin;
        public int monthMax;
        /**
         * In a wrapped day range this also holds the month of the day wheel's second entry.
         */
        public int currentMonth;
        public boolean showDay;
        public int dayMin;
        public int dayMax;
        public int currentDay;
        public boolean showHour;
        public int hourMin;
        public int hourMax;
        public int currentHour;
        public boolean showMinute;
        public int minuteMin;
        public int minuteMax;
        public int currentMinute;
        public boolean is24Hour;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in a fixed order, with is24Hour second, and the Parcel
            // constructor reads them back in the same order; both sides must change together.
            dest.writeByte(this.showGap ? (byte) 1 : (byte) 0);
            dest.writeByte(this.is24Hour ? (byte) 1 : (byte) 0);
            dest.writeByte(this.showYear ? (byte) 1 : (byte) 0);
            dest.writeInt(this.yearMin);
            dest.writeInt(this.yearMax);
            dest.writeInt(this.currentYear);
            dest.writeByte(this.showMonth ? (byte) 1 : (byte) 0);
            dest.writeInt(this.monthMin);
            dest.writeInt(this.monthMax);
            dest.writeInt(this.currentMonth);
            dest.writeByte(this.showDay ? (byte) 1 : (byte) 0);
            dest.writeInt(this.dayMin);
            dest.writeInt(this.dayMax);
            dest.writeInt(this.currentDay);
            dest.writeByte(this.showHour ? (byte) 1 : (byte) 0);
            dest.writeInt(this.hourMin);
            dest.writeInt(this.hourMax);
            dest.writeInt(this.currentHour);
            dest.writeByte(this.showMinute ? (byte) 1 : (byte) 0);
            dest.writeInt(this.minuteMin);
            dest.writeInt(this.minuteMax);
            dest.writeInt(this.currentMinute);
        }

        public PickerParams() {
        }

        public PickerParams(Parcel in) {
            this.showGap = in.readByte() != 0;
            this.is24Hour = in.readByte() != 0;
            this.showYear = in.readByte() != 0;
            this.yearMin = in.readInt();
            this.yearMax = in.readInt();
            this.currentYear = in.readInt();
            this.showMonth = in.readByte() != 0;
            this.monthMin = in.readInt();
            this.monthMax = in.readInt();
            this.currentMonth = in.readInt();
            this.showDay = in.readByte() != 0;
            this.dayMin = in.readInt();
            this.dayMax = in.readInt();
            this.currentDay = in.readInt();
            this.showHour = in.readByte() != 0;
            this.hourMin = in.readInt();
            this.hourMax = in.readInt();
            this.currentHour = in.readInt();
            this.showMinute = in.readByte() != 0;
            this.minuteMin = in.readInt();
            this.minuteMax = in.readInt();
            this.currentMinute = in.readInt();
        }

        /**
         * Lets getParcelable in onCreate rebuild the params from the arguments.
         */
        public static final Parcelable.Creator<PickerParams> CREATOR = new Parcelable.Creator<PickerParams>() {
            @Override
            public PickerParams createFromParcel(Parcel source) {
                return new PickerParams(source);
            }

            @Override
            public PickerParams[] newArray(int size) {
                return new PickerParams[size];
            }
        };
    }

    public interface OnWheelScrollListener {
        /**
         * Called after each finished scroll with the fragment's live Calendar, not a copy.
         */
        void onTimeChanged(Calendar time);
    }
}
