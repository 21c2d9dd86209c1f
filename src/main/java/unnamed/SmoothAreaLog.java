package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: smooth area, with the values it was given. */
public final class SmoothAreaLog implements Function0<String> {
    public final Object[] values;

    public SmoothAreaLog(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "smooth area " + Arrays.toString(values);
    }
}
