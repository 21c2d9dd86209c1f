package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: fill bounds, with the values it was given. */
public final class FillBoundsLog implements Function0<String> {
    public final Object[] values;

    public FillBoundsLog(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "fill bounds " + Arrays.toString(values);
    }
}
