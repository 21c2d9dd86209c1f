/*
 * Builds a lazily evaluated log line "fetch: key=…, mode=…, api=…" from three strings captured at
 * construction; super(0) gives the Kotlin Lambda base an arity of zero.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
public final class FetchRequestLogSupplier extends Lambda implements Function0 {
    public final String $api;
    public final String $key;
    public final String $mode;

    @Override
    public Object invoke() {
        return TextHelpers.newStringBuilder("fetch: key=").append(this.$key).append(", mode=").append(this.$mode).append(", api=").append(this.$api).toString();
    }

    public FetchRequestLogSupplier(String key, String mode, String api) {
        super(0);
        this.$key = key;
        this.$mode = mode;
        this.$api = api;
    }
}
