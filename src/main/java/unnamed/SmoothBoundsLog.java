package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: smooth bounds, with the values it was given. */
public final class SmoothBoundsLog implements Function0<String> {
    public final Object[] values;

    public SmoothBoundsLog(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "smooth bounds " + Arrays.toString(values);
    }
}
