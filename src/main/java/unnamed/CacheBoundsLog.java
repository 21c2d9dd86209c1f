package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart touch and cache log message, built only when verbose logging is on. */
public final class CacheBoundsLog implements Function0<String> {
    public final HmDataCacheCenter cache;

    public CacheBoundsLog(HmDataCacheCenter cache) {
        this.cache = cache;
    }

    @Override
    public String invoke() {
        return "draw area: " + cache.chart.getDrawAreaManager().getDrawAreaLeft() + ".." + cache.chart.getDrawAreaManager().getDrawAreaRight();
    }
}
