/*
 * Timber tree that writes each message to Logcat with the caller's file, line, method and thread
 * name appended. The call site is read from a fixed depth of the current thread's stack. Output of
 * 4000 characters or more is split into several Log calls, cut at newlines where possible and
 * otherwise every 4000 characters. Assert priority goes through Log.wtf, and every other priority
 * goes through Log.println.
 */
package unnamed;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import java.util.Arrays;

public final class LogcatTree extends Timber.Tree {
    @Override
    public void log(int priority, String tag, String message, Throwable t) {
        Intrinsics.checkNotNullParameter(message, "message");
        Thread currentThread = Thread.currentThread();
        Intrinsics.checkExpressionValueIsNotNull(currentThread, "Thread.currentThread()");
        StackTraceElement[] stack = currentThread.getStackTrace();
        // Index 9 depends on how many frames Timber and its callers add; changing that call chain
        // shifts which frame is reported, and a stack shorter than ten frames throws
        // ArrayIndexOutOfBoundsException.
        StackTraceElement trace = stack[9];
        Intrinsics.checkExpressionValueIsNotNull(trace, "trace");
        Thread currentThread2 = Thread.currentThread();
        Intrinsics.checkExpressionValueIsNotNull(currentThread2, "Thread.currentThread()");
        String tName = currentThread2.getName();
        String methodName = trace.getMethodName();
        StringBuilder sb = TextHelpers.newStringBuilder(" >>> ");
        String format = String.format("(%s:%s)", Arrays.copyOf(new Object[]{trace.getFileName(), Integer.valueOf(trace.getLineNumber())}, 2));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        // The result looks like "msg >>> (Foo.java:42) -> bar() | Thread:main".
        String line = message + sb.append(format).append(" -> ").append(methodName).append("() | Thread:").append(tName).toString();
        // A line of exactly 4000 characters goes to the splitting branch, which still prints it as
        // a single chunk.
        if (line.length() < 4000) {
            // Log.ASSERT goes to Log.wtf instead of Log.println.
            if (priority == Log.ASSERT) {
                Log.wtf(tag, line);
            } else {
                Log.println(priority, tag, line);
            }
        } else {
            // Split long output into chunks of at most 4000 chars, preferring newline boundaries.
            int level = priority;
            String logTag = tag;
            int length = line.length();
            int start = 0;
            while (start < length) {
                // 10 is the newline character; when none remains, the chunk end falls back to the
                // full length.
                int newline = line.indexOf(10, start);
                if (newline == -1) {
                    newline = length;
                }
                while (true) {
                    int end = Math.min(newline, start + 4000);
                    String chunk = line.substring(start, end);
                    String substring = chunk;
                    // 7 equals Log.ASSERT, matching the check in the short-line branch.
                    if (level == 7) {
                        Log.wtf(logTag, substring);
                    } else {
                        Log.println(level, logTag, substring);
                    }
                    // On reaching the newline, start moves to end + 1 so the newline itself is not
                    // printed; otherwise the next chunk starts exactly at end. For example, a
                    // 9000-character line with no newline prints 0–4000, 4000–8000 and 8000–9000,
                    // then start becomes 9001 and the loop ends.
                    if (end >= newline) {
                        start = end + 1;
                        break;
                    }
                    start = end;
                }
            }
        }
    }
}
