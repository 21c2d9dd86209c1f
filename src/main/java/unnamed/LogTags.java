package unnamed;

import kotlin.jvm.functions.Function0;

/** The label that a view writes to the log when it handles a tap or shows its window. */
public final class LogTags implements Function0 {
    public static final LogTags TAG = new LogTags();

    @Override
    public Object invoke() {
        return "view event";
    }
}
