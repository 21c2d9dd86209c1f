package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the bars of the sleep statistics chart from a period's days: one bar a day for a week or
 * a month, one a month for a year (the month's daily average over the days with sleep). The last
 * bars drawn are kept in {@link #items} at their chart indexes, for the bar a user selects.
 */
public final class ChartRepository {
    public final Context context;

    public List<SleepStatisticsItem> items = Collections.emptyList();

    /** The base chart source: the colours of the three stacks of a bar (main sleep, awake, naps). */
    public final SensorDataSource source = new BarColours();

    public ChartRepository(Context context) {
        this.context = context;
    }

    /** The bars of the given mode, as {@link #buildSummaryList}. */
    public List<SleepStatisticsItem> query(CalendarMode mode, List<SleepStatisticsItem> days) {
        return buildSummaryList(mode, days);
    }

    public List<SleepStatisticsItem> buildSummaryList(CalendarMode mode, List<SleepStatisticsItem> days) {
        List<SleepStatisticsItem> sorted = new ArrayList<>(days);
        Collections.sort(sorted, (a, b) -> Long.compare(a.getTime(), b.getTime()));
        return mode == CalendarMode.YEAR ? byMonth(sorted) : sorted;
    }

    private static List<SleepStatisticsItem> byMonth(List<SleepStatisticsItem> days) {
        Map<Long, List<SleepStatisticsItem>> months = new LinkedHashMap<>();
        Calendar calendar = Calendar.getInstance();
        for (SleepStatisticsItem day : days) {
            calendar.setTimeInMillis(day.getTime());
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            Long key = calendar.getTimeInMillis();
            List<SleepStatisticsItem> month = months.get(key);
            if (month == null) {
                month = new ArrayList<>();
                months.put(key, month);
            }
            month.add(day);
        }
        List<SleepStatisticsItem> bars = new ArrayList<>();
        for (Map.Entry<Long, List<SleepStatisticsItem>> month : months.entrySet()) {
            List<SleepDetail> main = new ArrayList<>();
            List<SleepDetail> extra = new ArrayList<>();
            for (SleepStatisticsItem day : month.getValue()) {
                main.add(day.getMainDetail());
                extra.add(day.getExtraDetail());
            }
            bars.add(new SleepStatisticsItem(month.getKey(), average(main), average(extra)));
        }
        return bars;
    }

    /** The average of the details that hold sleep; all zero when none does. */
    private static SleepDetail average(List<SleepDetail> details) {
        SleepDetail sum = new SleepDetail();
        int count = 0;
        for (SleepDetail d : details) {
            if (d.totalDur <= 0) {
                continue;
            }
            count++;
            sum.score += d.score;
            sum.totalDur += d.totalDur;
            sum.deepDur += d.deepDur;
            sum.lightDur += d.lightDur;
            sum.remDur += d.remDur;
            sum.awakeDur += d.awakeDur;
            sum.awakeCount += d.awakeCount;
        }
        if (count > 0) {
            sum.score /= count;
            sum.totalDur /= count;
            sum.deepDur /= count;
            sum.lightDur /= count;
            sum.remDur /= count;
            sum.awakeDur /= count;
            sum.awakeCount /= count;
        }
        return sum;
    }

    private static final class BarColours implements SensorDataSource {
        private static final String[][] COLOURS = {{"#3F51FF", "#7B86FF"}, {"#FF9F1C", "#FFC46B"}, {"#14B8A6", "#5EEAD4"}};

        @Override
        public List<SleepBarChartVo> getEntries() {
            return Collections.emptyList();
        }

        @Override
        public SparseArray<PanelInfo> getRecordSparse() {
            return new SparseArray<>();
        }

        @Override
        public IntPair[] getSegments() {
            IntPair[] pairs = new IntPair[COLOURS.length];
            for (int i = 0; i < pairs.length; i++) {
                pairs[i] = new IntPair(Color.parseColor(COLOURS[i][0]), Color.parseColor(COLOURS[i][1]));
            }
            return pairs;
        }

        @Override
        public SparseArray<ChartPoint> getPointSparse() {
            return new SparseArray<>();
        }

        @Override
        public GradientColors[] getSamples() {
            GradientColors[] colours = new GradientColors[COLOURS.length];
            for (int i = 0; i < colours.length; i++) {
                colours[i] = new GradientColors(COLOURS[i][0], COLOURS[i][1]);
            }
            return colours;
        }

        @Override
        public float getScale() {
            return 0f;
        }

        @Override
        public float[] getWeights() {
            return null;
        }
    }
}
