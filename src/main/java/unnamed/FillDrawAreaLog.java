package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: fill draw area, with the values it was given. */
public final class FillDrawAreaLog implements Function0<String> {
    public final Object[] values;

    public FillDrawAreaLog(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "fill draw area " + Arrays.toString(values);
    }
}
