/*
 * Shows a month calendar limited to today and the 29 days before it. Each newly selected day goes
 * to an OnSelectDayListener with a flag: -1 at the first day, 1 at the last, 0 otherwise. Three
 * decorators colour the days: days outside the range are dimmed, days listed in hasDataList get
 * the main colour, and the selected day gets a background image. That image is loaded through an
 * Observable and installs the decorators once it arrives. Subscriptions go into a
 * CompositeDisposable that is released when the view leaves the window.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.ui.locus.OnSelectDayListener;
import com.normezo.kwatchmanager.utils.BitmapUtil;
import com.normezo.kwatchmanager.utils.DensityUtil;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.BlankCheckUtil;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import io.reactivex.disposables.CompositeDisposable;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.Observer;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import unnamed.TextHelpers;

/**
 * 自定义日历控件
 */

public class AppCalendarView extends MaterialCalendarView {
    /**
     * Created on the first added subscription, and set back to null by disposeDisposable.
     */
    private CompositeDisposable mCompositeDisposable = null;
    /**
     * Starts as the plain resource drawable. It is replaced by a scaled copy if loading succeeds.
     */
    private Drawable selectDra = null;
    private DayViewDecorator afterDayDec = null;
    private DayViewDecorator selectDayDec = null;
    private DayViewDecorator hasDayDec = null;
    /**
     * Holds epoch milliseconds. Each value must equal a day's calendar time exactly for that day
     * to be marked.
     */
    private List<Long> hasDataList = null;
    /**
     * -1 means nothing is selected. Otherwise it holds the selected day's date in milliseconds,
     * for isNewDate.
     */
    private long lastSelectTime = -1;
    private CalendarDay mEndDay;
    public CalendarDay startDay;
    private OnSelectDayListener mOnSelectDayListener = null;
    private int afterTextColor = Color.BLACK;
    /**
     * Today at midnight, fixed when the view is built. Later days count as not selectable.
     */
    private Calendar nowCal = null;
    private Disposable realSelectDis = null;

    public AppCalendarView(Context context) {
        super(context);
        init(context, null);
    }

    public AppCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Compares only with the range ends. A listener can tell from the result that moving one day
     * further would leave the range.
     */
    private int getDayBtnEnable(@NonNull CalendarDay day) {
        if (day.equals(startDay)) {//已经是开始时间
            return -1;
        } else if (day.equals(mEndDay)) {//已经是结束时间
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 获取选中日期的背景
     */
    private void getRealSelectDra() {
        // Cancels a load that is still running, so an older result cannot arrive after a newer
        // one.
        if (realSelectDis != null && !realSelectDis.isDisposed()) {
            realSelectDis.dispose();
        }
        Observable<Drawable> observable = Observable.create(new ObservableOnSubscribe<Drawable>() {
            @Override
            public void subscribe(ObservableEmitter<Drawable> emitter) throws Exception {
                // Scales the selection image to 50 by 38 dp.
                Drawable drawable = BitmapUtil.getResDrawable(getContext(), R.drawable.img_date_choose, BlankCheckUtil.dp2px(getContext(), 50), BlankCheckUtil.dp2px(getContext(), 38));
                if (drawable != null) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(drawable);
                    }
                } else {
                    if (!emitter.isDisposed()) {
                        // A null image becomes an error. onError still calls setDraw with the
                        // unscaled drawable, so the decorators are installed either way.
                        emitter.onError(new RuntimeException());
                    }
                }
            }
        });
        observable = TextHelpers.applyThreadTransform(observable);
        observable.subscribe(new Observer<Drawable>() {
            @Override
            public void onError(Throwable e) {
                setDraw();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Tracked in the composite so detaching the view cancels the load.
                realSelectDis = disposable;
                add(realSelectDis);
            }

            @Override
            public void onNext(Drawable drawable) {
                selectDra = drawable;
                setDraw();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void init(final Context context, AttributeSet attrs) {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        // Midnight today is the cut-off that the dimming and data decorators compare against.
        nowCal = Calendar.getInstance();
        nowCal.set(Calendar.HOUR_OF_DAY, 0);
        nowCal.set(Calendar.MINUTE, 0);
        nowCal.set(Calendar.SECOND, 0);
        nowCal.set(Calendar.MILLISECOND, 0);
        afterTextColor = ContextCompat.getColor(context, R.color.hollywood_text_color3);
        selectDra = ContextCompat.getDrawable(context, R.drawable.img_date_choose);
        getRealSelectDra();


        // 默认的选中颜色
        setSelectionColor(Color.WHITE);
        setBackgroundColor(Color.WHITE); // 背景
        setTileHeightDp(45); // 设置每个格子的高
        setShowOtherDates(1);
        setDynamicHeightEnabled(true);
        setDateTextAppearance(R.style.CalendarDateText);
        setTopbarVisible(false);
        // Seven empty labels leave the weekday header blank.
        setWeekDayLabels(new String[]{"", "", "", "", "", "", ""});

        Date nowDate = Calendar.getInstance().getTime();
        Calendar minDate = Calendar.getInstance();
        minDate.setTime(nowDate);
        // Going back 29 days gives a 30-day range counting today: from 31 March the range runs
        // from 2 March to 31 March.
        minDate.add(Calendar.DAY_OF_MONTH, -29);

        // 最近一月
        mEndDay = CalendarDay.from(nowDate);
        int year = minDate.get(Calendar.YEAR);
        int month = minDate.get(Calendar.MONTH);
        int day = minDate.get(Calendar.DAY_OF_MONTH);
        startDay = new CalendarDay(year, month, day);
        MaterialCalendarView.StateBuilder builder = state().edit(); // 通过提供的builder模型设置日历
        builder.setFirstDayOfWeek(Calendar.SUNDAY);
        builder.setMinimumDate(startDay); // 设置最小日期
        builder.setMaximumDate(mEndDay); // 设置最大日期
        builder.setCalendarDisplayMode(CalendarMode.MONTHS); // 设置展示模式
        builder.commit();
        setCurrentDate(mEndDay);
        // The last day, today, starts out selected.
        setSelectedDate(mEndDay);

        setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // Selection events for the day already recorded in lastSelectTime are ignored.
                if (isNewDate(date)) { // 新的时间
                    updateLastSelect();
                    int enable = getDayBtnEnable(date);
                    callBackSelectDate(date, enable);
                }
            }
        });

        // No listener can be set yet during construction. setOnSelectDayListener later sends the
        // current day itself.
        CalendarDay curDay = getSelectedDate();
        if (curDay != null) {
            int enable = getDayBtnEnable(curDay);
            callBackSelectDate(curDay, enable);
        }
        updateLastSelect();
    }

    public void add(Disposable disposable) {
        addDisposable(disposable);
    }

    public void addDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * Appends without checking for duplicates and redraws so the new day is marked.
     */
    public void addHasDataList(long data) {
        if (hasDataList == null) {
            hasDataList = new ArrayList<>();
        }
        hasDataList.add(data);
        invalidateDecorators();
    }

    public void callBackSelectDate(CalendarDay calendarDay, int sel) {
        if (calendarDay == null) {
            return;
        }
        if (mOnSelectDayListener != null) {
            mOnSelectDayListener.selectDay(calendarDay.getDate(), sel);
        }
    }

    public void disposeDisposable() {
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            return;
        }
        // The composite is disposed and then set to null, so a later addDisposable builds a fresh
        // one.
        mCompositeDisposable.dispose();
        mCompositeDisposable.clear();
        mCompositeDisposable = null;
    }

    public CalendarDay getEndDay() {
        return mEndDay;
    }

    public CalendarDay getStartDay() {
        return startDay;
    }

    /**
     * 下一天
     */
    public void nextDay() {
        // Calendar.add carries across month ends, so 31 January plus one day becomes 1 February.
        Calendar c = getSelectedDate().getCalendar();
        c.add(Calendar.DATE, 1);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        CalendarDay calendarDay = new CalendarDay(year, month, day);
        setSelectedDate(calendarDay);
        invalidateDecorators();
        // lastSelectTime is updated before the callback, so a later selection event for this same
        // day is dropped by isNewDate.
        updateLastSelect();
        int enable = getDayBtnEnable(calendarDay);
        callBackSelectDate(calendarDay, enable);
    }


    @Override
    public void onDetachedFromWindow() {
        disposeDisposable();
        // Subscriptions are released before the parent class detaches.
        super.onDetachedFromWindow();
    }

    private boolean isNewDate(CalendarDay day) {
        if (day == null) {
            return false;
        } else {
            // Compares the day's date in milliseconds with the last selection recorded.
            return lastSelectTime != day.getDate().getTime();
        }
    }

    /**
     * 上一天
     */
    public void preDay() {
        Calendar c = getSelectedDate().getCalendar();
        c.add(Calendar.DATE, -1);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        CalendarDay calendarDay = new CalendarDay(year, month, day);
        setSelectedDate(calendarDay);
        invalidateDecorators();
        updateLastSelect();
        int enable = getDayBtnEnable(calendarDay);
        callBackSelectDate(calendarDay, enable);

    }

    public void setHasDataList(List<Long> data) {
        hasDataList = data;
        invalidateDecorators();
    }

    @Override
    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        super.setOnMonthChangedListener(listener);
        CalendarDay day = getCurrentDate();
        if (day != null) {
            // Reports the displayed month right away, so the caller does not wait for the first
            // page change.
            listener.onMonthChanged(this, day);
        }
    }

    public void setOnSelectDayListener(OnSelectDayListener onSelectDayListener) {
        // A newly set listener is told the current selection and its edge flag at once.
        this.mOnSelectDayListener = onSelectDayListener;
        CalendarDay curDay = getSelectedDate();
        if (curDay != null) {
            int enable = getDayBtnEnable(curDay);
            callBackSelectDate(curDay, enable);
        }
    }

    /**
     * 回到今天
     */
    public void today() {
        Date date = new Date();
        // Both the displayed month and the selection move to the current time.
        setCurrentDate(date);
        setSelectedDate(date);
        invalidateDecorators();
        CalendarDay day = getSelectedDate();
        if (day != null) {
            int enable = getDayBtnEnable(day);
            callBackSelectDate(day, enable);
        }
    }

    /**
     * 设置绘制图像
     */
    private void setDraw() {
        final Context context = getContext();
        if (afterDayDec == null) {
            afterDayDec = new DayViewDecorator() {
                @Override
                public boolean shouldDecorate(CalendarDay day) {
                    // Dims days later than today at midnight or earlier than startDay. Today
                    // itself is not dimmed.
                    return nowCal != null && day != null && day.getDate() != null
                            && (day.getDate().getTime() > nowCal.getTimeInMillis() || day.getDate().getTime() < startDay.getDate().getTime());
                }

                @Override
                public void decorate(DayViewFacade view) {//对不能选择的日期进行着色
                    view.addSpan(new ForegroundColorSpan(afterTextColor));
                    view.addSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(context, 14)));
                }
            };
        }
        if (selectDayDec == null) {
            selectDayDec = new DayViewDecorator() {
                @Override
                public boolean shouldDecorate(CalendarDay day) {
                    return getSelectedDate() != null && day != null &&
                            (day.equals(getSelectedDate()) || day == getSelectedDate());
                }

                @Override
                public void decorate(DayViewFacade view) {
                    if (selectDra != null) {
                        Drawable drawable = selectDra;
                        if (drawable == null) {
                            throw new IllegalArgumentException("Cannot be null");
                        }
                        view.selectionDrawable = drawable;
                        view.decorated = true;
                    }
                    // The selected day's text is drawn in white at 18 dp, over the selection
                    // image.
                    view.addSpan(new ForegroundColorSpan(Color.WHITE));
                    view.addSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(context, 18)));
                }
            };
        }
        if (hasDayDec == null) {
            hasDayDec = new DayViewDecorator() {
                @Override
                public boolean shouldDecorate(CalendarDay day) {
                    long time = day.getCalendar().getTimeInMillis();
                    // The day must be in hasDataList by exact millisecond value and must not be
                    // later than today at midnight.
                    return !BlankCheckUtil.isEmptyList(hasDataList) && hasDataList.contains(time) && time <= nowCal.getTimeInMillis();
                }

                @Override
                public void decorate(DayViewFacade view) {
                    view.addSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.hollywood_main_color)));
                }
            };
        }
        // Clearing first stops repeated setDraw calls from stacking decorators. The selected-day
        // decorator is added last, so its spans are applied after the others.
        removeDecorators();
        addDecorator(afterDayDec);
        addDecorator(hasDayDec);
        addDecorator(selectDayDec);
    }

    private void updateLastSelect() {
        CalendarDay day = getSelectedDate();
        if (day == null) {
            lastSelectTime = -1;
        } else {
            // Stores the selected date in milliseconds, the same value isNewDate compares with.
            lastSelectTime = day.getDate().getTime();
        }
    }


}
