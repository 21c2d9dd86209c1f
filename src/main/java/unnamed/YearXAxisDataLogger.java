/*
 * Lazily builds a log line made of "getYearXAxisData..." followed by the captured SparseArray's
 * toString.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.util.SparseArray;

public final class YearXAxisDataLogger extends Lambda implements Function0 {
    /**
     * The array is held by reference, so the text shows its contents at the time invoke runs, not
     * at construction.
     */
    public final SparseArray data;

    public YearXAxisDataLogger(SparseArray sparseArray) {
        super(0);
        data = sparseArray;
    }

    @Override
    public Object invoke() {
        return TextHelpers.newStringBuilder("getYearXAxisData...").append(data).toString();
    }
}
