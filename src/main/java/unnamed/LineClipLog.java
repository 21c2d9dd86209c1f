package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: line clip, with the values it was given. */
public final class LineClipLog implements Function0<String> {
    public final Object[] values;

    public LineClipLog(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "line clip " + Arrays.toString(values);
    }
}
