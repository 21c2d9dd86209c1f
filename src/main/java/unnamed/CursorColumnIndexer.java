/*
 * A one-argument Kotlin function bound to a single cursor that maps a column name to its index in
 * that cursor.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import android.database.Cursor;

public final class CursorColumnIndexer extends Lambda implements Function1 {
    public final Cursor cursor;

    public final int getColumnIndex(String column) {
        Intrinsics.checkNotNullParameter(column, "$this$index");
        // Cursor.getColumnIndex returns -1 for an unknown column instead of throwing.
        return this.cursor.getColumnIndex(column);
    }

    public CursorColumnIndexer(Cursor cursor) {
        super(1);
        this.cursor = cursor;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a String or the cast throws. The int result is boxed to Integer.
        return getColumnIndex((String) obj);
    }
}
