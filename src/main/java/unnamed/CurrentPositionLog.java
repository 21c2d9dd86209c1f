package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: current position, with the values it was given. */
public final class CurrentPositionLog implements Function0<String> {
    public final Object[] values;

    public CurrentPositionLog(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "current position " + Arrays.toString(values);
    }
}
