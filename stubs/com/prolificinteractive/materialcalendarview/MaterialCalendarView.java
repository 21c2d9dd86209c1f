// Stand-in for Material Calendar View (com.prolificinteractive.materialcalendarview), which no registry serves with its dependencies: the members the app calls.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A month grid: one row of weekday labels and a row a week, each day a tile that can be selected
 * between the minimum and maximum dates and styled by the decorators.
 */
public class MaterialCalendarView extends LinearLayout {
    /** Days of the previous and next month that fall in the grid's first and last weeks. */
    public static final int SHOW_OTHER_MONTHS = 1;

    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private CalendarDay currentMonth = firstOfMonth(CalendarDay.today());
    private CalendarDay selectedDate;
    private CalendarDay minDate;
    private CalendarDay maxDate;
    private int firstDayOfWeek = Calendar.SUNDAY;
    private CalendarMode mode = CalendarMode.MONTHS;
    private int selectionColor = 0xff808080;
    private int tileHeight;
    private int showOtherDates;
    private boolean dynamicHeight;
    private int dateTextAppearance;
    private boolean topbarVisible = true;
    private CharSequence[] weekDayLabels;
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tileHeight = dp(44);
        rebuild();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static CalendarDay firstOfMonth(CalendarDay day) {
        return new CalendarDay(day.getYear(), day.getMonth(), 1);
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        rebuild();
    }

    public void setTileHeightDp(int heightDp) {
        tileHeight = dp(heightDp);
        rebuild();
    }

    public void setShowOtherDates(int showOtherDates) {
        this.showOtherDates = showOtherDates;
        rebuild();
    }

    public void setDynamicHeightEnabled(boolean enabled) {
        dynamicHeight = enabled;
        rebuild();
    }

    public void setDateTextAppearance(int resId) {
        dateTextAppearance = resId;
        rebuild();
    }

    public void setTopbarVisible(boolean visible) {
        topbarVisible = visible;
        rebuild();
    }

    public void setWeekDayLabels(CharSequence[] labels) {
        weekDayLabels = labels;
        rebuild();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    public void addDecorator(DayViewDecorator decorator) {
        if (decorator != null) {
            decorators.add(decorator);
            rebuild();
        }
    }

    public void removeDecorators() {
        decorators.clear();
        rebuild();
    }

    public void invalidateDecorators() {
        rebuild();
    }

    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(Date date) {
        setSelectedDate(CalendarDay.from(date));
    }

    public void setSelectedDate(CalendarDay date) {
        selectedDate = date;
        rebuild();
    }

    public CalendarDay getCurrentDate() {
        return currentMonth;
    }

    public void setCurrentDate(Date date) {
        setCurrentDate(CalendarDay.from(date));
    }

    public void setCurrentDate(CalendarDay date) {
        if (date == null) {
            return;
        }
        CalendarDay month = firstOfMonth(date);
        boolean changed = !month.equals(currentMonth);
        currentMonth = month;
        rebuild();
        if (changed && monthListener != null) {
            monthListener.onMonthChanged(this, currentMonth);
        }
    }

    public State state() {
        return new State(this);
    }

    private boolean inRange(CalendarDay day) {
        return (minDate == null || !day.isBefore(minDate)) && (maxDate == null || !day.isAfter(maxDate));
    }

    private void rebuild() {
        removeAllViews();
        Context context = getContext();
        if (topbarVisible) {
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setText((currentMonth.getMonth() + 1) + " / " + currentMonth.getYear());
            addView(title, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tileHeight));
        }
        LinearLayout labels = new LinearLayout(context);
        Calendar names = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            if (weekDayLabels != null && i < weekDayLabels.length) {
                label.setText(weekDayLabels[i]);
            } else {
                names.set(Calendar.DAY_OF_WEEK, (firstDayOfWeek - 1 + i) % 7 + 1);
                label.setText(names.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, java.util.Locale.getDefault()));
            }
            labels.addView(label, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(labels, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Calendar cursor = currentMonth.getCalendar();
        int lead = (cursor.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        cursor.add(Calendar.DAY_OF_MONTH, -lead);
        int weeks = mode == CalendarMode.WEEKS ? 1 : 6;
        for (int w = 0; w < weeks; w++) {
            if (dynamicHeight && w > 0 && cursor.get(Calendar.MONTH) != currentMonth.getMonth()) {
                break;
            }
            LinearLayout row = new LinearLayout(context);
            for (int d = 0; d < 7; d++) {
                row.addView(tile(CalendarDay.from(cursor)), new LayoutParams(0, tileHeight, 1f));
                cursor.add(Calendar.DAY_OF_MONTH, 1);
            }
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tileHeight));
        }
    }

    private TextView tile(final CalendarDay day) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        if (dateTextAppearance != 0) {
            view.setTextAppearance(dateTextAppearance);
        }
        boolean inMonth = day.getMonth() == currentMonth.getMonth();
        if (!inMonth && (showOtherDates & SHOW_OTHER_MONTHS) == 0) {
            return view;
        }
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day)) {
                decorator.decorate(facade);
            }
        }
        SpannableString text = new SpannableString(String.valueOf(day.getDay()));
        for (Object span : facade.spans) {
            text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(text);
        if (!inMonth || !inRange(day)) {
            view.setAlpha(0.5f);
        }
        if (day.equals(selectedDate)) {
            Drawable background = facade.selectionDrawable;
            if (background == null) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(selectionColor);
                background = circle;
            }
            view.setBackground(background);
        }
        if (inRange(day)) {
            view.setOnClickListener(v -> {
                boolean isNew = !day.equals(selectedDate);
                setSelectedDate(day);
                if (isNew && dateListener != null) {
                    dateListener.onDateSelected(this, day, true);
                }
            });
        }
        return view;
    }

    /** The calendar's range, first weekday and display mode, changed together through edit(). */
    public class State {
        private final MaterialCalendarView view;

        State(MaterialCalendarView view) {
            this.view = view;
        }

        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    public class StateBuilder {
        private int firstDay = firstDayOfWeek;
        private CalendarDay min = minDate;
        private CalendarDay max = maxDate;
        private CalendarMode calendarMode = mode;

        public StateBuilder setFirstDayOfWeek(int day) {
            firstDay = day;
            return this;
        }

        public StateBuilder setMinimumDate(CalendarDay date) {
            min = date;
            return this;
        }

        public StateBuilder setMaximumDate(CalendarDay date) {
            max = date;
            return this;
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode displayMode) {
            calendarMode = displayMode;
            return this;
        }

        public void commit() {
            firstDayOfWeek = firstDay;
            minDate = min;
            maxDate = max;
            mode = calendarMode;
            rebuild();
        }
    }
}
