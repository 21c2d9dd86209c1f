package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: line mode renderer, with the values it was given. */
public final class LineModeRendererLog implements Function0<String> {
    public final Object[] values;

    public LineModeRendererLog(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "line mode renderer " + Arrays.toString(values);
    }
}
