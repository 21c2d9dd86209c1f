package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart touch and cache log message, built only when verbose logging is on. */
public final class CacheXAxisLog implements Function0<String> {
    public final HmDataCacheCenter cache;

    public CacheXAxisLog(HmDataCacheCenter cache) {
        this.cache = cache;
    }

    @Override
    public String invoke() {
        return "x axis: " + cache.chart.getChartDataManager().getPrimary().startIndex + ".." + cache.chart.getChartDataManager().getPrimary().endIndex;
    }
}
