package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: cubic to, with the values it was given. */
public final class CubicToLog implements Function0<String> {
    public final Object[] values;

    public CubicToLog(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "cubic to " + Arrays.toString(values);
    }
}
