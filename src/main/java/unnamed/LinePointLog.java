package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: line point, with the values it was given. */
public final class LinePointLog implements Function0<String> {
    public final Object[] values;

    public LinePointLog(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "line point " + Arrays.toString(values);
    }
}
