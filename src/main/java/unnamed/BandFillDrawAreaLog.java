package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: band fill draw area, with the values it was given. */
public final class BandFillDrawAreaLog implements Function0<String> {
    public final Object[] values;

    public BandFillDrawAreaLog(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "band fill draw area " + Arrays.toString(values);
    }
}
