package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: band fill bounds, with the values it was given. */
public final class BandFillBoundsLog implements Function0<String> {
    public final Object[] values;

    public BandFillBoundsLog(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "band fill bounds " + Arrays.toString(values);
    }
}
