/*
 * Builds a log message only when invoked: a fixed push-error prefix followed by the full stack
 * trace of the exception captured at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.util.Log;

public final class PushErrorLogger extends Lambda implements Function0 {
    public final Exception $error;

    public PushErrorLogger(Exception exc) {
        super(0);
        this.$error = exc;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return TextHelpers.newStringBuilder("push 错误：\n").append(Log.getStackTraceString(this.$error)).toString();
    }
}
