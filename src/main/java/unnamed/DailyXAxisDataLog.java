/*
 * Lazy log message: invoke builds the text from a fixed prefix and the SparseArray's toString only
 * when it is called.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.util.SparseArray;

public final class DailyXAxisDataLog extends Lambda implements Function0 {
    public final SparseArray values;

    @Override
    public Object invoke() {
        return TextHelpers.newStringBuilder("getDailyXAxisData...").append(this.values).toString();
    }

    public DailyXAxisDataLog(SparseArray values) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.values = values;
    }
}
