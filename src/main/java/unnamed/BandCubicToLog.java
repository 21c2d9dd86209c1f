package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: band cubic to, with the values it was given. */
public final class BandCubicToLog implements Function0<String> {
    public final Object[] values;

    public BandCubicToLog(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "band cubic to " + Arrays.toString(values);
    }
}
