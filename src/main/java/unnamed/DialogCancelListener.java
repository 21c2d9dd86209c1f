/*
 * Routes a click on any dialog button, whatever its index, to the cancel listener held by the
 * owning DialogHelper builder.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface di, int which) {
        this.parent.cancelListener.onCancel();
    }

    public final DialogHelper.Builder parent;

    public DialogCancelListener(DialogHelper.Builder parent) {
        this.parent = parent;
    }
}
