package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: line bounds, with the values it was given. */
public final class LineBoundsLog implements Function0<String> {
    public final Object[] values;

    public LineBoundsLog(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "line bounds " + Arrays.toString(values);
    }
}
