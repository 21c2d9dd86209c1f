/*
 * Adapts a Kotlin no-argument function to an Android dialog click listener. Every click runs the
 * stored action, whichever dialog or button fired it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.DialogInterface;

public final class InvokingClickListener implements android.content.DialogInterface.OnClickListener {
    public final Function0 action;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.action.invoke();
    }

    public InvokingClickListener(Function0 action) {
        this.action = action;
    }
}
