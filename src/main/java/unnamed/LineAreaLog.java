package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: line area, with the values it was given. */
public final class LineAreaLog implements Function0<String> {
    public final Object[] values;

    public LineAreaLog(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "line area " + Arrays.toString(values);
    }
}
