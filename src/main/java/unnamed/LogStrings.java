package unnamed;

import kotlin.jvm.functions.Function0;

/** Fixed log labels of the track screen, built only when a log line is written. */
public final class LogStrings {
    public static final Function0<String> showLocusMessage = new Function0<String>() {
        @Override
        public String invoke() {
            return "showLocus";
        }
    };

    private LogStrings() {
    }
}
