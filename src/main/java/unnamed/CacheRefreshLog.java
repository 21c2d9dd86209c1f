package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart touch and cache log message, built only when verbose logging is on. */
public final class CacheRefreshLog implements Function0<String> {
    public final HmDataCacheCenter cache;

    public CacheRefreshLog(HmDataCacheCenter cache) {
        this.cache = cache;
    }

    @Override
    public String invoke() {
        return "refresh cache: " + cache.chart.getChartDataManager().getPrimary().count() + " entries";
    }
}
