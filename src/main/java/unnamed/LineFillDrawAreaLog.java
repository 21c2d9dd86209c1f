package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: line fill draw area, with the values it was given. */
public final class LineFillDrawAreaLog implements Function0<String> {
    public final Object[] values;

    public LineFillDrawAreaLog(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "line fill draw area " + Arrays.toString(values);
    }
}
