package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: line fill clip, with the values it was given. */
public final class LineFillClipLog implements Function0<String> {
    public final Object[] values;

    public LineFillClipLog(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "line fill clip " + Arrays.toString(values);
    }
}
