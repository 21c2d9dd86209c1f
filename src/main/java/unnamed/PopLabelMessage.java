package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: pop label. */
public final class PopLabelMessage implements Function0<String> {
    public static final PopLabelMessage INSTANCE = new PopLabelMessage();

    @Override
    public String invoke() {
        return "pop label";
    }
}
