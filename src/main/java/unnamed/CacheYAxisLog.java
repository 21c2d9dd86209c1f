package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart touch and cache log message, built only when verbose logging is on. */
public final class CacheYAxisLog implements Function0<String> {
    public final HmDataCacheCenter cache;

    public CacheYAxisLog(HmDataCacheCenter cache) {
        this.cache = cache;
    }

    @Override
    public String invoke() {
        return "y axis: " + cache.chart.getChartDataManager().getPrimary().dataMin + ".." + cache.chart.getChartDataManager().getPrimary().getAxisMax();
    }
}
