package unnamed;

import android.content.DialogInterface;

public final class InvokingClickListener implements android.content.DialogInterface.OnClickListener {
    public final Producer action;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every button runs the same action, because which is ignored.
        this.action.invoke();
    }

    public InvokingClickListener(Producer action) {
        this.action = action;
    }
}
