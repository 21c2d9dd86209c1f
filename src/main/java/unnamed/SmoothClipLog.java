package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: smooth clip, with the values it was given. */
public final class SmoothClipLog implements Function0<String> {
    public final Object[] values;

    public SmoothClipLog(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "smooth clip " + Arrays.toString(values);
    }
}
