package unnamed;

import unnamed.TextHelpers;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import android.content.Context;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;
import androidx.core.util.SparseArrayKt;

import com.normezo.kwatchmanager.component.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Turns each emitted list of days into ChartData for the period in params, then emits that
 * downstream.
 */
public final class CalendarFlowCollector implements FlowCollector {

    public final FlowCollector downstream;
    public final CalendarParams params;

    public CalendarFlowCollector(FlowCollector flowCollector, CalendarParams calendarParams) {
        this.downstream = flowCollector;
        this.params = calendarParams;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        FlowCollector collector = this.downstream;
        Iterable items = (List) value;
        ArrayList list;
        if (items != null) {
            list = new ArrayList<>();
            for (CalendarDay2 day : (Iterable<CalendarDay2>) items) {
                AppUtils.mapItem(day);
            }
        } else {
            list = null;
        }
        ChartData chartData = new ChartData(null, null, null, 0, null, null, null, 0, null, 511);
        String title;
        switch (this.params.period) {
            // The week title is "from - to", with both ends formatted by date_Md_pattern in
            // Locale.ENGLISH.
            case WEEK: {
                Context context = this.params.context;
                long from = this.params.from;
                int datePattern = R.string.date_Md_pattern;
                String fromPattern = context.getString(datePattern);
                Locale locale;
                String fromText = TextHelpers.formatTime(from, new SimpleDateFormat(fromPattern, locale = Locale.ENGLISH),
                        "format.format(Date(time))");
                Context toContext = this.params.context;
                long to = this.params.to;
                String toPattern = toContext.getString(datePattern);
                title = TextHelpers.concat3(fromText, " - ", TextHelpers.formatTime(to, new SimpleDateFormat(toPattern, locale), "format.format(Date(time))"));
                break;
            }
            // The month title uses only from, in the default locale. Its pattern is read through
            // AppContextHolder, not params.context.
            case MONTH: {
                long from = this.params.from;
                String pattern = AppContextHolder.getContext().getString(R.string.date_yM_unit_pattern_escape);
                title = TextHelpers.formatTime(from, new SimpleDateFormat(pattern, Locale.getDefault()), "format.format(Date(time))");
                break;
            }
            // Other periods get an empty title. Below, they also get dayIndex 0 and dayCount 0.
            default:
                title = "";
                break;
        }
        chartData.title = title;
        // The chart body is filled only for a non-empty list. Otherwise only the title is set.
        if (list != null && !list.isEmpty()) {
            SparseArray entries = chartData.entries;
            Context context = this.params.context;
            CalendarPeriod period = this.params.period;
            Calendar calendar = Calendar.getInstance();
            SparseArray dayEntries = new SparseArray<>();
            for (Object day : list) {
                calendar.setTimeInMillis(0L);
                int dayIndex;
                switch (period) {
                    case WEEK: {
                        String country = TextHelpers.defaultCountry("Locale.getDefault()", "Locale.getDefault().country");
                        String english = Locale.ENGLISH.toString();
                        boolean sameAsEnglish = StringExtensions.equalsDefault(country, english, false, 2);
                        dayIndex = calendar.get(Calendar.DAY_OF_WEEK);
                        if (!sameAsEnglish) {
                            // outside the English locale the week starts one day later
                            dayIndex += 6;
                            // This maps Calendar's Sunday=1…Saturday=7 to Monday=1…Sunday=7. For
                            // example, Monday is (2+6)%7=1, and Sunday is (1+6)%7=0, which becomes
                            // 7.
                            dayIndex %= 7;
                            if (dayIndex == 0) {
                                dayIndex = 7;
                            }
                        }
                        break;
                    }
                    case MONTH:
                        // The month index is the day of the month plus one, so the 1st maps to 2.
                        dayIndex = calendar.get(Calendar.DAY_OF_MONTH) + 1;
                        break;
                    default:
                        dayIndex = 0;
                        break;
                }
                int color = ContextCompat.getColor(context, R.color.transparent);
                ChartEntry entry = new DayEntry(dayIndex, 0);
                ColorSegment segment = new ColorSegment<>(color);
                entry.values.add(segment);
                // Entries are keyed by dayIndex, so a later day with the same index replaces the
                // earlier one.
                dayEntries.put(dayIndex, entry);
            }
            // Week charts keep 7 days. Month charts use the real length of the month containing
            // from, for example 29 for a leap-year February.
            int dayCount = 7;
            SparseArrayKt.putAll(entries, dayEntries);
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(this.params.from);
            Date start = startCalendar.getTime();
            SparseArray xLabels = chartData.xLabels;
            Context labelContext = this.params.context;
            SparseArrayKt.putAll(xLabels, AxisLabelFactory.create(labelContext, start, this.params.period));
            chartData.yLabels.put(0, new LimitLine(90.0F));
            switch (this.params.period) {
                case WEEK:
                    break;
                case MONTH: {
                    Calendar monthCalendar = Calendar.getInstance();
                    monthCalendar.setTime(start);
                    dayCount = monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                }
                default:
                    dayCount = 0;
                    break;
            }
            chartData.dayCount = dayCount;
            chartData.state = !list.isEmpty() ? ChartState.NORMAL : null;
            ArrayList matched = new ArrayList<>();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                if (chartData.state == null) {
                    matched.add(item);
                }
            }
            chartData.matchCount = matched.size();
            SparseArray markers = chartData.markers;
            Context markerContext = this.params.context;
            SparseArray markerLabels = new SparseArray<>();
            Iterator markerIterator = list.iterator();
            int index = 0;
            while (markerIterator.hasNext()) {
                markerIterator.next();
                ChartState.Companion companion = ChartState.Companion;
                String stateLabel = companion.getLabel(markerContext, companion.fromValue(0));
                String pattern = markerContext.getString(R.string.date_Md_pattern);
                String date = TextHelpers.formatTime(0L, new SimpleDateFormat(pattern, Locale.ENGLISH), "format.format(Date(time))");
                // Marker labels are keyed 0, 1, 2… by position in the list, not by dayIndex.
                markerLabels.put(index, new MarkerLabel(TextHelpers.concatWithChar(date, ' ', stateLabel)));
                index++;
            }
            SparseArrayKt.putAll(markers, markerLabels);
        }
        return collector.emit(chartData, continuation);
    }
}
