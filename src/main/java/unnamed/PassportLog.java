package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The passport's log calls under their own name; written to the app's log like every other.
 */
public final class PassportLog {
    private PassportLog() {
    }

    public static void logAssert(Function0<String> messageCollector) {
        LogKt.logAssert(messageCollector);
    }

    public static void logDebug(String tag, Function0<String> messageCollector) {
        LogKt.logDebug(tag, messageCollector);
    }

    public static void logDebugDefault(String tag, Function0<String> messageCollector, int defaults) {
        LogKt.logDefaults(tag, messageCollector, defaults);
    }
}
