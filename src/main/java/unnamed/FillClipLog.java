package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: fill clip, with the values it was given. */
public final class FillClipLog implements Function0<String> {
    public final Object[] values;

    public FillClipLog(Object... values) {
        this.values = values;
    }

    @Override
    public String invoke() {
        return "fill clip " + Arrays.toString(values);
    }
}
