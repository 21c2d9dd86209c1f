/*
 * Lazy log message for a failed fetch: invoke returns a fixed label, then the JSON string, a
 * newline, and the exception's stack trace.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.util.Log;

public final class FetchErrorMessage extends Lambda implements Function0 {
    public final Exception $e;
    public final String $jsonString;

    public FetchErrorMessage(String $jsonString, Exception $e) {
        super(0);
        this.$jsonString = $jsonString;
        this.$e = $e;
    }

    @Override
    public Object invoke() {
        StringBuilder sb = TextHelpers.builderOf("fetch 错误：");
        sb.append(this.$jsonString);
        sb.append('\n');
        // Log.getStackTraceString turns the held exception into multi-line text placed after the
        // JSON.
        sb.append(Log.getStackTraceString(this.$e));
        return sb.toString();
    }
}
