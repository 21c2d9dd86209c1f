package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The bars of the sleep statistics chart, one per day with sleep (per month in a year), placed at
 * the keys of the x-axis labels: 1..7 from the week's first day, the day of the month, or the
 * month 1..12. Each bar stacks the main sleep, its awake minutes and the naps, the same sum the
 * y-axis labels are scaled to.
 */
public final class ChartPointsProvider extends Lambda<List<SleepBarChartVo>> implements Function0<List<SleepBarChartVo>> {
    public final ChartRepository repository;
    public final List<SleepStatisticsItem> days;
    public final CalendarMode mode;

    public ChartPointsProvider(ChartRepository repository, List<SleepStatisticsItem> days, CalendarMode mode) {
        super(0);
        this.repository = repository;
        this.days = days;
        this.mode = mode;
    }

    @Override
    public List<SleepBarChartVo> invoke() {
        List<SleepBarChartVo> bars = new ArrayList<>();
        SparseArray<SleepStatisticsItem> byIndex = new SparseArray<>();
        Calendar calendar = Calendar.getInstance();
        for (SleepStatisticsItem item : repository.buildSummaryList(mode, days)) {
            SleepDetail main = item.getMainDetail();
            int extra = item.getExtraDetail().totalDur;
            if (main.totalDur + main.awakeDur + extra == 0) {
                continue;
            }
            calendar.setTimeInMillis(item.getTime());
            int index;
            switch (mode) {
                case WEEK:
                    long start = DateTimeUtil.INSTANCE.getStartOfWeek(item.getTime());
                    index = (int) Math.round((item.getTime() - start) / 86_400_000.0) + 1;
                    break;
                case YEAR:
                    index = calendar.get(Calendar.MONTH) + 1;
                    break;
                default:
                    index = calendar.get(Calendar.DAY_OF_MONTH);
            }
            bars.add(new SleepBarChartVo(index, new float[]{main.totalDur, main.awakeDur, extra}));
            byIndex.put(index, item);
        }
        // A touched bar is looked up by its chart index, so the kept items are placed at theirs.
        List<SleepStatisticsItem> items = new ArrayList<>();
        for (int i = 0; byIndex.size() > 0 && i <= byIndex.keyAt(byIndex.size() - 1); i++) {
            items.add(byIndex.get(i));
        }
        repository.items = items;
        return bars;
    }
}
