package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: indicator line, with the values it was given. */
public final class IndicatorLineLog implements Function0<String> {
    public final Object[] values;

    public IndicatorLineLog(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "indicator line " + Arrays.toString(values);
    }
}
