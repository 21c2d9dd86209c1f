/*
 * Builds text lazily: the fixed prefix followed by the sparse array's string form, produced only
 * when invoke runs.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.util.SparseArray;

public final class YearAxisDataSupplier extends Lambda<String> implements Function0<String> {

    public final SparseArray sparseArray;

    public YearAxisDataSupplier(SparseArray sparseArray) {
        super(0);
        this.sparseArray = sparseArray;
    }

    @Override
    public String invoke() {
        return TextHelpers.newStringBuilder("getYearXAxisData...")
                .append(this.sparseArray)
                .toString();
    }
}
