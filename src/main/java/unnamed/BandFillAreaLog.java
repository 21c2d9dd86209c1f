package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: band fill area, with the values it was given. */
public final class BandFillAreaLog implements Function0<String> {
    public final Object[] values;

    public BandFillAreaLog(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "band fill area " + Arrays.toString(values);
    }
}
