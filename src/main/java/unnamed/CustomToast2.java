/*
 * A Toast subclass that only adds a Kotlin non-null check on the context, run after the Toast
 * constructor already has it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.widget.Toast;

public final class CustomToast2 extends Toast {
    public CustomToast2(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
