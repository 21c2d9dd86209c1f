/*
 * Builds a fixed prefix plus the SparseArray's text form on each invoke, so the text reflects the
 * array's contents at call time, not creation time.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.util.SparseArray;

public final class DayXAxisDataSupplier extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        return "getDayXAxisData..." + this.values;
    }

    public final SparseArray values;

    public DayXAxisDataSupplier(SparseArray values) {
        super(0);
        this.values = values;
    }
}
