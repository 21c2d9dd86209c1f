/*
 * Android log sink that decorates each message with the caller's location, method name and thread,
 * taken from CallerLocator's stack lookup and shaped by a LogConfig. Depending on appendToTag,
 * thread and method info goes into a bracketed prefix or into a " >>> " suffix after the message.
 * Long output is split into chunks below the 4000-character limit before being sent to Log. Tags
 * come from a one-shot explicit tag or from the caller's simple class name, and are capped at
 * maxTagLength.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogTree extends LogSink {

    /**
     * API 24 and above get 200 characters; API 23 and below get 23.
     */
    public static final int maxTagLength = Build.VERSION.SDK_INT > Build.VERSION_CODES.M ? 200 : 23;

    /**
     * Matches trailing anonymous-class suffixes such as $1 or $1$2 so they can be stripped from
     * tags.
     */
    public static final Pattern anonymousClassPattern = Pattern.compile("(\\$\\d+)+$");
    public final LogConfig builderConfig;

    /**
     * appendToTag decides where thread and method info goes: false puts it in a prefix before the
     * message, true puts it after the line number in the suffix.
     */
    public static final class LogConfig {

        public String tagPrefix = "";

        public boolean showThreadInfo = true;

        public boolean showLineNumber = true;

        public boolean showMethodName = true;

        public boolean enabled = true;

        public boolean appendToTag = true;

        public String fileTag = "";
    }

    /**
     * A non-empty fileTag is written into the static CallerLocator.packageName, so it affects
     * every LogTree, not just this one.
     */
    public LogTree(LogConfig logConfig) {
        Intrinsics.checkNotNullParameter(logConfig, "mBuilder");
        this.builderConfig = logConfig;
        if (logConfig.fileTag.length() > 0) {
            CallerLocator instance = CallerLocator.INSTANCE;
            String fileTag = logConfig.fileTag;
            Intrinsics.checkNotNullParameter(fileTag, "<set-?>");
            CallerLocator.packageName = fileTag;
        }
    }

    @Override
    public void log(int priority, String tag, String message, String code, Throwable throwable) {
        Intrinsics.checkNotNullParameter(message, "message");
        StringBuilder builder = new StringBuilder();
        StackTraceElement element = CallerLocator.INSTANCE.findCallerElement();
        LogConfig config = this.builderConfig;
        // When disabled or when no caller frame is found, only the optional code and the message
        // are logged.
        if (config.enabled && element != null) {
            String suffix = "";
            String prefix;
            // Prefix mode builds, for example, "[ Thread:1, main | onCreate() ] " and omits the
            // brackets when both parts are off.
            if (!config.appendToTag) {
                if (config.showThreadInfo) {
                    prefix = new StringBuilder("").append(threadInfo()).toString();
                } else {
                    prefix = "";
                }
                if (config.showMethodName) {
                    if (prefix.length() != 0) {
                        prefix = prefix + " | ";
                    }
                    prefix = new StringBuilder(prefix).append(methodInfo(element)).toString();
                }
                if (prefix.length() > 0) {
                    prefix = String.format("[ %s ] ", Arrays.copyOf(new Object[]{prefix}, 1));
                    Intrinsics.checkNotNullExpressionValue(prefix, "java.lang.String.format(format, *args)");
                }
            } else {
                prefix = "";
            }
            builder.append(prefix);
            // Null or whitespace-only codes are skipped; otherwise "Code: 7 | " goes before the
            // message.
            if (code != null && !code.isBlank()) {
                builder.append("Code: " + code + " | ");
            }
            builder.append(message);
            if (config.showLineNumber) {
                StringBuilder locationBuilder = new StringBuilder("");
                // The location looks like "(MainActivity.java:42)" and always comes first in the
                // suffix.
                String location = String.format("(%s:%s)", Arrays.copyOf(new Object[]{element.getFileName(), Integer.valueOf(element.getLineNumber())}, 2));
                Intrinsics.checkNotNullExpressionValue(location, "java.lang.String.format(format, *args)");
                suffix = locationBuilder.append(location).toString();
            }
            // Suffix mode chains the parts, for example "(MainActivity.java:42) -> onCreate() |
            // Thread:1, main".
            if (config.appendToTag) {
                if (config.showMethodName) {
                    if (suffix.length() > 0) {
                        suffix = suffix + " -> ";
                    }
                    suffix = new StringBuilder(suffix).append(methodInfo(element)).toString();
                }
                if (config.showThreadInfo) {
                    if (suffix.length() > 0) {
                        suffix = suffix + " | ";
                    }
                    suffix = new StringBuilder(suffix).append(threadInfo()).toString();
                }
            }
            // The " >>> " separator is added only when there is a suffix, so a bare message gets
            // no trailing marker.
            builder.append(suffix.length() > 0 ? " >>> " + suffix : suffix);
        } else {
            if (code != null && !code.isBlank()) {
                builder.append("Code: " + code + " | ");
            }
            builder.append(message);
        }
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "msg.toString()");
        // Text below 4000 characters is sent in one call.
        if (text.length() < 4000) {
            // Log.ASSERT goes through Log.wtf instead of println.
            if (priority == Log.ASSERT) {
                Log.wtf(tag, text);
            } else {
                Log.println(priority, tag, text);
            }
        } else {
            // Split long messages at line breaks, in chunks of at most 4000 characters
            int length = text.length();
            // A 9000-character line with no newline goes out as 0–4000, 4000–8000 and 8000–9000.
            // The newline that ends a line is dropped because start jumps to end + 1.
            int start = 0;
            while (start < length) {
                int lineEnd = text.indexOf('\n', start);
                if (lineEnd == -1) {
                    lineEnd = length;
                }
                while (true) {
                    int end = Math.min(lineEnd, start + 4000);
                    String part = text.substring(start, end);
                    Intrinsics.checkNotNullExpressionValue(part, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                    // 7 is Log.ASSERT, which again goes through Log.wtf.
                    if (priority == 7) {
                        Log.wtf(tag, part);
                    } else {
                        Log.println(priority, tag, part);
                    }
                    // Once the chunk reaches the line end, move past the newline; otherwise keep
                    // cutting the same line from where the last chunk stopped.
                    if (end >= lineEnd) {
                        start = end + 1;
                        break;
                    }
                    start = end;
                }
            }
        }
    }

    @Override
    public String createTag() {
        // An explicit tag is cleared once it has been read, so it is used for this one tag only.
        String tag = explicitTag.get();
        if (tag != null) {
            explicitTag.remove();
        }
        if (tag != null) {
            String tagPrefix = this.builderConfig.tagPrefix;
            if (tagPrefix.length() > 0) {
                // The prefix is joined with a dash, as in "app-Network", and the result is cut to
                // maxTagLength.
                tag = tagPrefix + '-' + tag;
            }
            if (tag.length() > maxTagLength) {
                tag = tag.substring(0, maxTagLength);
                Intrinsics.checkNotNullExpressionValue(tag, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            }
            return tag;
        }
        // Without an explicit tag, the caller's class gives the tag: "com.x.Foo$1" becomes "Foo".
        StackTraceElement callerElement = CallerLocator.INSTANCE.findCallerElement();
        if (callerElement == null) {
            // If no caller frame is found, the tag is the empty string.
            return "";
        }
        String className = callerElement.getClassName();
        Matcher matcher = anonymousClassPattern.matcher(className);
        if (matcher.find()) {
            className = matcher.replaceAll("");
        }
        Intrinsics.checkNotNullExpressionValue(className, "tag");
        String substring = className.substring(className.lastIndexOf('.') + 1);
        Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
        if (substring.length() <= maxTagLength) {
            return substring;
        }
        String truncated = substring.substring(0, maxTagLength);
        Intrinsics.checkNotNullExpressionValue(truncated, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        return truncated;
    }

    @Override
    public boolean isLoggable(String tag, int priority) {
        // Every priority and tag passes this check, so filtering is left to the config's enabled
        // flag and to Log itself.
        return true;
    }

    public final String methodInfo(StackTraceElement stackTraceElement) {
        // Gives the method name with parentheses, for example "onCreate()".
        String format = String.format("%s()", Arrays.copyOf(new Object[]{stackTraceElement.getMethodName()}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        return format;
    }

    public final String threadInfo() {
        Thread currentThread = Thread.currentThread();
        Intrinsics.checkNotNullExpressionValue(currentThread, "Thread.currentThread()");
        // Gives the thread id and name, for example "Thread:1, main".
        String format = String.format("Thread:%s, %s", Arrays.copyOf(new Object[]{Long.valueOf(currentThread.getId()), currentThread.getName()}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        return format;
    }
}
