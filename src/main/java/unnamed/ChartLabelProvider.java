/*
 * Builds the labels for a chart's hour axis. It queries the repository for the chart type and
 * filters, takes the longest total duration among the returned items, and maps position indices to
 * PanelInfo entries spaced evenly from zero hours. Chart types outside the three handled switch
 * cases get an empty SparseArray.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Chart labels provider with {@link SparseArray}.
 */
public final class ChartLabelProvider extends Lambda implements Function0 {

    public final ChartRepository repository;

    public final CalendarMode chartType;

    public final List filters;

    public ChartLabelProvider(ChartRepository receiver, CalendarMode chartType, List filters) {
        super(0);
        this.repository = receiver;
        this.chartType = chartType;
        this.filters = filters;
    }

    @Override
    public Object invoke() {
        final ChartRepository repository = this.repository;
        final CalendarMode type = this.chartType;
        final Iterable data = repository.query(type, this.filters);
        SparseArray array;
        // ChartSwitchMaps maps the mode's ordinal to a case number. Only cases 1 to 3 produce
        // labels.
        switch (ChartSwitchMaps.$SwitchMap$unnamed$CalendarMode[type.ordinal()]) {
            case 1:
            case 2:
            case 3:
                array = new SparseArray();
                ArrayList<Integer> durations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
                for (SleepStatisticsItem it : (Iterable<SleepStatisticsItem>) data) {
                    SleepDetail statistics = it.getMainDetail();
                    // An item's duration is its main total plus its main awake time plus its extra
                    // detail's total.
                    durations.add(statistics.totalDur + statistics.awakeDur + it.getExtraDetail().totalDur);
                }

                // maxOrNull gives null when the query returned nothing, which becomes 0 and leaves
                // the array empty.
                Integer getTotal = (Integer) CollectionsKt.maxOrNull(durations);
                int maxDuration = getTotal != null ? (Integer) getTotal : 0;
                LogKt.logDebug("ChartRepo", new TotalDurationLog(maxDuration));
                if (maxDuration != 0) {
                    // Axis end: the next even hour above the longest duration
                    int maxHour = maxDuration / 60 % 2 == 0 ? maxDuration / 60 + 2 : maxDuration / 60 + 1;
                    // Example: a 500-minute maximum gives 8 hours, which is even, so maxHour is
                    // 10. Since 10 % 3 ≠ 0, section is 5, giving labels at 0, 5 and 10 hours.
                    int section = maxHour % 3 == 0 ? maxHour / 3 : maxHour / 2;
                    int index = 0;

                    for (int i = 0; i <= maxHour; ++index) {
                        // The key is the running index (0, 1, 2, …). The value is the hour times
                        // 60 as float minutes, and the label is the hour number followed by the
                        // hour unit string.
                        array.put(index, new PanelInfo(i * 60.0F, i + repository.context.getString(com.normezo.kwatchmanager.component.R.string.unit_hour_long)));
                        i += section;
                    }
                }
                break;
            default:
                array = new SparseArray();
        }
        return array;
    }
}
