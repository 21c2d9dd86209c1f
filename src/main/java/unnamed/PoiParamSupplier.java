/*
 * Lazily builds the text "poiStr=" followed by the stored string each time invoke is called.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class PoiParamSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return TextHelpers.concat2("poiStr=", poiStr);
    }

    public final String poiStr;

    public PoiParamSupplier(String poiStr) {
        this.poiStr = poiStr;
    }
}
