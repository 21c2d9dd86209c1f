/*
 * A lambda that, when invoked, builds the log text "setInfoWindowAdapter" followed by the captured
 * AMap adapter's string form. A null adapter appears as "null".
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import com.amap.api.maps.AMap;
import com.normezo.kwatchmanager.utils.MapUtil;

public final class InfoWindowAdapterLog implements Function0 {
    public final AMap.InfoWindowAdapter $adapter;

    public InfoWindowAdapterLog(AMap.InfoWindowAdapter infoWindowAdapter) {
        this.$adapter = infoWindowAdapter;
    }

    @Override
    public final Object invoke() {
        int zIndex = MapUtil.LOCUS_FENC_Z_INDEX;
        return "setInfoWindowAdapter" + this.$adapter;
    }
}
