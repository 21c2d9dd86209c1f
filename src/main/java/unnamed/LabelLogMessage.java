package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: label log, with the values it was given. */
public final class LabelLogMessage implements Function0<String> {
    public final Object[] values;

    public LabelLogMessage(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "label log " + Arrays.toString(values);
    }
}
