package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.util.SparseArray;

/**
 * Lambda function building a log message for the weekly x-axis data.
 */
public final class WeekXAxisDataSupplier extends Lambda implements Function0 {
    
    /**
     * @return A string interpolating the `SparseArray`.
     */
    @Override
    public Object invoke() {
        // The message is built only when invoked and shows the array's contents at that time.
        return TextHelpers.newStringBuilder("getWeekXAxisData...").append(sparseArray).toString();
    }

    /**
     * Constructor for `WeekXAxisDataSupplier`
     * @param sparseArray said `SparseArray`.
     */
    public WeekXAxisDataSupplier(SparseArray sparseArray) {
        // Arity 0 matches the argument-less invoke.
        super(0);
        // Keeps the caller's array itself, not a copy.
        this.sparseArray = sparseArray;
    }

    public final SparseArray sparseArray;
}
