package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: band fill default bounds, with the values it was given. */
public final class BandFillDefaultBoundsLog implements Function0<String> {
    public final Object[] values;

    public BandFillDefaultBoundsLog(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "band fill default bounds " + Arrays.toString(values);
    }
}
