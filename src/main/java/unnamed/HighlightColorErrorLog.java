package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: highlight color error, with the values it was given. */
public final class HighlightColorErrorLog implements Function0<String> {
    public final Object[] values;

    public HighlightColorErrorLog(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "highlight color error " + Arrays.toString(values);
    }
}
