/*
 * Builds one error text on demand. It is either the stored failure's toString or "onError-", then
 * the key, ":" and the value the map holds for that key. Each constructor fills one set of fields
 * and nulls the other.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.util.Map;

public final class ErrorMessageSupplier extends Lambda implements Function0 {
    public final String $key;
    public final Map $errorMap;
    public final Throwable $failure;

    @Override
    public Object invoke() {
        // A set failure takes priority; otherwise key "k" mapping to "x" gives "onError-k:x".
        if (this.$failure != null) {
            return this.$failure.toString();
        }
        StringBuilder builder = new StringBuilder();
        builder.append("onError-");
        builder.append(this.$key);
        builder.append(":");
        // A missing key appends "null"; a non-String value throws ClassCastException.
        builder.append((String)this.$errorMap.get(this.$key));
        return builder.toString();
    }

    public ErrorMessageSupplier(String $key, Map $errorMap) {
        super(0);
        this.$key = $key;
        this.$errorMap = $errorMap;
        this.$failure = null;
    }

    /** The text is the failure's own. */
    public ErrorMessageSupplier(Throwable failure) {
        super(0);
        this.$key = null;
        this.$errorMap = null;
        this.$failure = failure;
    }
}
