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
 * Turns each emitted list of nights into the week or month chart of their breath-quality scores
 * for the period in params, then emits that downstream.
 */
public final class CalendarFlowCollector implements FlowCollector {

    public final FlowCollector downstream;
    public final BreathQualityRepoImpl.MWScoreFlow params;

    public CalendarFlowCollector(FlowCollector flowCollector, BreathQualityRepoImpl.MWScoreFlow calendarParams) {
        this.downstream = flowCollector;
        this.params = calendarParams;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        FlowCollector collector = this.downstream;
        List<BreathQualityScoreInfo> list = (List<BreathQualityScoreInfo>) value;
        BreathQualityWmScoreVo chartData = new BreathQualityWmScoreVo();
        String title;
        switch (this.params.tab) {
            // The week title is "from - to", with both ends formatted by date_Md_pattern in
            // Locale.ENGLISH.
            case WEEK: {
                Context context = this.params.context;
                String pattern = context.getString(R.string.date_Md_pattern);
                String fromText = TextHelpers.formatTime(this.params.start, new SimpleDateFormat(pattern, Locale.ENGLISH),
                        "format.format(Date(time))");
                title = TextHelpers.concat3(fromText, " - ", TextHelpers.formatTime(this.params.end,
                        new SimpleDateFormat(pattern, Locale.ENGLISH), "format.format(Date(time))"));
                break;
            }
            // The month title uses only the start, in the default locale.
            case MONTH: {
                String pattern = AppContextHolder.getContext().getString(R.string.date_yM_unit_pattern_escape);
                title = TextHelpers.formatTime(this.params.start, new SimpleDateFormat(pattern, Locale.getDefault()), "format.format(Date(time))");
                break;
            }
            // Other periods get an empty title and no chart.
            default:
                title = "";
                break;
        }
        chartData.timeStr = title;
        // The chart body is filled only for a non-empty list. Otherwise only the title is set.
        if (list != null && !list.isEmpty()) {
            Context context = this.params.context;
            CalendarMode period = this.params.tab;
            DayType.Resolver resolver = DayType.RESOLVER;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(this.params.start);
            int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            for (BreathQualityScoreInfo night : list) {
                calendar.setTimeInMillis(night.timeStamp);
                int dayIndex;
                switch (period) {
                    case WEEK:
                        // 1 for the week's first day (the day of start, as the x labels count) through 7 for its last.
                        dayIndex = (calendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7 + 1;
                        break;
                    case MONTH:
                        // The month index is the day of the month plus one, so the 1st maps to 2.
                        dayIndex = calendar.get(Calendar.DAY_OF_MONTH) + 1;
                        break;
                    default:
                        dayIndex = 0;
                        break;
                }
                DayType type = resolver.fromScore(night.score);
                int color = resolver.getTitleColor(context, type);
                FloatSumEntry entry = new FloatSumEntry(dayIndex, (float) Math.max(night.score, 0));
                entry.listeners.add((ColorFactory<IntPair>) source -> new IntPair(color, color));
                // Entries are keyed by dayIndex, so a later night with the same index replaces the
                // earlier one.
                chartData.chartData.put(dayIndex, entry);
                String date = TextHelpers.formatTime(night.timeStamp,
                        new SimpleDateFormat(context.getString(R.string.date_Md_pattern), Locale.ENGLISH), "format.format(Date(time))");
                chartData.selectInfoList.put(dayIndex, new RiskLevelInfo(date + ' ' + resolver.getTitle(context, type)));
                // The highest risk of the period, and how many nights had it.
                if (type != null && (chartData.topRisk == null || type.compareTo(chartData.topRisk) > 0)) {
                    chartData.topRisk = type;
                    chartData.topRiskDay = 1;
                } else if (type != null && type == chartData.topRisk) {
                    chartData.topRiskDay++;
                }
            }
            // Week charts keep 7 days. Month charts use the real length of the month containing
            // the start, for example 29 for a leap-year February.
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(this.params.start);
            int dayCount = period == CalendarMode.MONTH ? startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) : 7;
            for (int day = 0; day < dayCount; day++) {
                String label = period == CalendarMode.MONTH
                        ? String.valueOf(day + 1)
                        : new SimpleDateFormat("EEE", Locale.getDefault()).format(startCalendar.getTime());
                int key = period == CalendarMode.MONTH ? day + 2 : day + 1;
                chartData.xAxisData.put(key, new ChartPoint(key, label));
                startCalendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            // The line at 90 marks the lowest normal score.
            chartData.yAxisData.put(0, new PanelInfo(90.0F, "90"));
            chartData.maxIndex = dayCount;
        }
        return collector.emit(chartData, continuation);
    }
}
