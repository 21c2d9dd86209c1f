package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: current pos, with the values it was given. */
public final class CurrentPosLog implements Function0<String> {
    public final Object[] values;

    public CurrentPosLog(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "current pos " + Arrays.toString(values);
    }
}
