/*
 * Bundles what a dialog shows: title, message, cancelable flag, three button labels with their
 * listeners, and an optional custom content view. Unset fields keep Java defaults, which are null
 * or false.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import java.io.Serializable;

public class DialogConfig implements Serializable {

    public String title;
    public String message;
    public boolean cancelable;

    public String positiveText;
    public String negativeText;
    public String neutralText;

    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnClickListener neutralListener;

    public View contentView;
}
