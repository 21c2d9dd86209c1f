/*
 * Deferred message for a saved last-sync value, joining a fixed prefix with the key and value; a
 * null value is printed as "null".
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class RefreshSyncLog extends Lambda implements Function0
{

    @Override
    public Object invoke()
    {
        return TextHelpers.newStringBuilder("\u5237\u65B0\u4E91\u7AEF\u540C\u6B65\u503C\uFF1A" +
                "key=").append(key).append(", value=").append(value).toString();
    }

    public final String key;

    public final String value;

    public RefreshSyncLog(String key, String value)
    {
        super(0);
        this.key = key;
        this.value = value;
    }
}
