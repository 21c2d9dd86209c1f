package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/**
 * Builds the log text only when invoked: a cached address pair.
 */
public final class ArrayLogMessage implements Function0 {
    public final String[] values;

    public ArrayLogMessage(String[] values) {
        this.values = values;
    }

    @Override
    public final Object invoke() {
        return "cache=" + Arrays.toString(values);
    }
}
