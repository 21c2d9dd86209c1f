package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: line fill bounds, with the values it was given. */
public final class LineFillBoundsLog implements Function0<String> {
    public final Object[] values;

    public LineFillBoundsLog(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "line fill bounds " + Arrays.toString(values);
    }
}
