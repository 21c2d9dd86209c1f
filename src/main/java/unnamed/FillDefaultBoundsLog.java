package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: fill default bounds, with the values it was given. */
public final class FillDefaultBoundsLog implements Function0<String> {
    public final Object[] values;

    public FillDefaultBoundsLog(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "fill default bounds " + Arrays.toString(values);
    }
}
