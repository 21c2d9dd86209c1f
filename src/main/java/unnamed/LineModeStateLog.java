package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: line mode state, with the values it was given. */
public final class LineModeStateLog implements Function0<String> {
    public final Object[] values;

    public LineModeStateLog(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "line mode state " + Arrays.toString(values);
    }
}
