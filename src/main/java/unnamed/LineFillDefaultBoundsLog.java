package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: line fill default bounds, with the values it was given. */
public final class LineFillDefaultBoundsLog implements Function0<String> {
    public final Object[] values;

    public LineFillDefaultBoundsLog(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "line fill default bounds " + Arrays.toString(values);
    }
}
