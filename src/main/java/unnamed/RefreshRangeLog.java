/*
 * Deferred message for a key recorded as fetched, built from a fixed prefix, the key and a fixed
 * suffix.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class RefreshRangeLog extends Lambda implements Function0
{

    @Override
    public Object invoke()
    {
        return TextHelpers.appendAndBuild(TextHelpers.newStringBuilder("\u5237\u65B0\u4E91\u7AEF\u540C\u6B65\u503C\uFF1A" +
                "key="), key, ", (RANGE \u6A21\u5F0F)");
    }

    public final String key;

    public RefreshRangeLog(String key)
    {
        // Arity 0 matches the no-argument invoke.
        super(0);
        this.key = key;
    }
}
