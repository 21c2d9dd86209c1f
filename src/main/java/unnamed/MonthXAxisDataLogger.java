package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.util.SparseArray;

public final class MonthXAxisDataLogger extends Lambda implements Function0 {
    public final SparseArray data;

    public MonthXAxisDataLogger(SparseArray sparseArray) {
        super(0);
        data = sparseArray;
    }

    @Override
    public Object invoke() {
        return TextHelpers.newStringBuilder("getMonthXAxisData...").append(data).toString();
    }
}
