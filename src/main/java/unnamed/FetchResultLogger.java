/*
 * Invoking it returns "fetch 成功: " followed by the stored result string; the text is built on each
 * invoke, not at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class FetchResultLogger extends Lambda implements Function0 {

    public final String result;

    @Override
    public Object invoke() {
        return TextHelpers.newStringBuilder("fetch 成功: ").append(result).toString();
    }

    public FetchResultLogger(String str) {
        super(0);
        this.result = str;
    }
}
