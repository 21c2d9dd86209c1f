package unnamed;

import android.util.Log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies a throwable's stack trace as a log message. */
public final class StackTraceMessage extends Lambda implements Function0 {
    public final Throwable error;

    public StackTraceMessage(Throwable error) {
        super(0);
        this.error = error;
    }

    @Override
    public Object invoke() {
        return Log.getStackTraceString(error);
    }
}
