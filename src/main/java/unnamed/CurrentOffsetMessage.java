package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: current offset, with the values it was given. */
public final class CurrentOffsetMessage implements Function0<String> {
    public final Object[] values;

    public CurrentOffsetMessage(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "current offset " + Arrays.toString(values);
    }
}
