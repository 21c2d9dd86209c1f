package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: line color error, with the values it was given. */
public final class LineColorErrorLog implements Function0<String> {
    public final Object[] values;

    public LineColorErrorLog(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "line color error " + Arrays.toString(values);
    }
}
