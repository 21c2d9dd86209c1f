package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: band point, with the values it was given. */
public final class BandPointLog implements Function0<String> {
    public final Object[] values;

    public BandPointLog(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "band point " + Arrays.toString(values);
    }
}
