/*
 * Lazy log message: invoke returns a fixed label followed by the IntPair's toString.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class HMColorLog implements Function0 {
    public final IntPair $o;

    public HMColorLog(IntPair $o) {
        this.$o = $o;
    }

    @Override
    public final Object invoke() {
        StringBuilder sb = TextHelpers.builderOf("o instanceOf HMColor ");
        // $o must be non-null when invoke runs, because toString is called on it directly.
        sb.append(this.$o.toString());
        return sb.toString();
    }
}
