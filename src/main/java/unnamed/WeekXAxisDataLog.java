/*
 * Function0 that builds the log line getWeekXAxisData... followed by the SparseArray's text, only
 * when invoke is called.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.util.SparseArray;

public final class WeekXAxisDataLog extends Lambda implements Function0 {
    public final SparseArray array;

    public WeekXAxisDataLog(SparseArray sparseArray) {
        super(0);
        this.array = sparseArray;
    }

    @Override
    public Object invoke() {
        return TextHelpers.newStringBuilder("getWeekXAxisData...").append(this.array).toString();
    }
}
