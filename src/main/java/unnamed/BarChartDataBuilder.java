/*
 * Turns a list of dated min/max records into a bar chart model whose x positions depend on the
 * time granularity. Axis labels and ticks are built first from the reference date, time type and
 * range, and both are attached to the result even when there is no data. Each record's date string
 * is parsed to epoch milliseconds and paired with its min and max. That pair is then mapped to an
 * x index: weekday for type 17, day of month for type 18, month for anything else. The singleton
 * INSTANCE has no fields, so calls are independent of one another.
 */
package unnamed;

import unnamed.BarChartItem;
import kotlin.collections.EmptyList;
import kotlin.Pair;
import kotlin.Result;
import android.util.SparseArray;

import com.normezo.bigdata.statistics.common.CommonDateData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;

public final class BarChartDataBuilder {
    public static final BarChartDataBuilder INSTANCE = new BarChartDataBuilder();

    /**
     * Returns a builder whose entries keep the input order; a null or empty list yields an empty
     * entry list, never a null builder.
     */
    public final BarChartBuilder buildBarChartData(Date date, int timeType, int range, List<CommonDateData> list) {
        SparseArray buildChartLabels = UserLegalInfoManager.buildChartLabels(timeType, date);
        // The range is rounded by roundToTenth and then truncated to int before tick generation,
        // so any fraction left after rounding is dropped.
        SparseArray buildAxisTicks = UserLegalInfoManager.buildAxisTicks((int) UserLegalInfoManager.roundToTenth(range));
        // Null and empty input share this early exit, which logs and still attaches the labels and
        // ticks built above.
        if (list == null || list.isEmpty()) {
            LogKt.logInfo("DataUtils", EmptyDataMessage.INSTANCE);
            BarChartBuilder chart = new BarChartBuilder(EmptyList.INSTANCE);
            chart.setLabelFormatStyles(buildChartLabels);
            chart.setTooltips(buildAxisTicks);
            return chart;
        }
        // Capacity equals the input size, since exactly one RangePoint is added per record.
        ArrayList xYList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (CommonDateData dateData : list) {
            // Min and max are narrowed to float for the chart.
            Pair minMax = new Pair<>(Float.valueOf((float) dateData.getMin()), Float.valueOf((float) dateData.getMax()));
            long time;
            // Type 19 records carry year-month dates and are parsed with that pattern; every other
            // type expects a full year-month-day string.
            if (timeType == 19) {
                String monthDate = dateData.getDate();
                Object result;
                try {
                    Locale locale = Locale.getDefault();
                    Date parsed = new SimpleDateFormat("yyyy-MM", locale).parse(monthDate);
                    // A null parse result is treated like a failure and becomes 0.
                    result = parsed != null ? parsed.getTime() : 0L;
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }
                Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                if (error != null) {
                    LogKt.logError("StepTimeUtils", TextHelpers.appendToString(error, TextHelpers.newStringBuilder("dateToMillisecond error ")));
                }
                // After logging, a failed parse falls back to 0, the epoch, so the record is still
                // charted rather than dropped; its x index then comes from the epoch in the
                // default time zone.
                if (result instanceof Result.Failure) {
                    result = 0L;
                }
                time = ((Number) result).longValue();
            } else {
                String dayDate = dateData.getDate();
                Object result;
                try {
                    Locale locale = Locale.getDefault();
                    Date parsed = new SimpleDateFormat("yyyy-MM-dd", locale).parse(dayDate);
                    result = parsed != null ? parsed.getTime() : 0L;
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }
                Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                if (error != null) {
                    LogKt.logError("StepTimeUtils", TextHelpers.appendToString(error, TextHelpers.newStringBuilder("dateToMillisecond error ")));
                }
                if (result instanceof Result.Failure) {
                    result = 0L;
                }
                time = ((Number) result).longValue();
            }
            xYList.add(new RangePoint(minMax, time));
        }
        ArrayList<BarChartItem> barChartDataList;
        // Type 17 maps to weekday and 18 to day of month; every other value, not only 19, maps to
        // month, and that branch always passes 19 as the entry type.
        if (timeType != 17) {
            if (timeType != 18) {
                barChartDataList = new ArrayList<>();
                ArrayList added = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(xYList, 10));
                for (RangePoint point : (ArrayList<RangePoint>) xYList) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(point.time);
                    // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12; a date in March has
                    // MONTH 2 and becomes x = 3.
                    added.add(Boolean.valueOf(barChartDataList.add(AppUtils.createBarChartEntry(calendar.get(Calendar.MONTH) + 1, point.range, 19, point.time))));
                }
            } else {
                barChartDataList = new ArrayList<>();
                ArrayList added = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(xYList, 10));
                for (RangePoint point : (ArrayList<RangePoint>) xYList) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(point.time);
                    // DAY_OF_MONTH is already one-based, so the 15th of a month becomes x = 15.
                    added.add(Boolean.valueOf(barChartDataList.add(AppUtils.createBarChartEntry(calendar.get(Calendar.DAY_OF_MONTH), point.range, 18, point.time))));
                }
            }
        } else {
            barChartDataList = new ArrayList<>();
            ArrayList added = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(xYList, 10));
            for (RangePoint point : (ArrayList<RangePoint>) xYList) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(point.time);
                // Monday..Saturday map to 1..6, Sunday to 7.
                int dayIndex = 7;
                // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7; subtracting 1 leaves Sunday at
                // 0, which keeps the default 7, while Wednesday (4) becomes 3.
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                if (dayOfWeek != 0) {
                    dayIndex = dayOfWeek;
                }
                added.add(Boolean.valueOf(barChartDataList.add(AppUtils.createBarChartEntry(dayIndex, point.range, 17, point.time))));
            }
        }
        // Labels and ticks are attached exactly as in the empty case, so both paths return a chart
        // with the same axis setup.
        BarChartBuilder chart2 = new BarChartBuilder(barChartDataList);
        chart2.setLabelFormatStyles(buildChartLabels);
        chart2.setTooltips(buildAxisTicks);
        return chart2;
    }
}
