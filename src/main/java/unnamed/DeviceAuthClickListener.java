/*
 * On a dialog button click, gets a view from the wrapped DeviceAuthDialog's f(false), sets it as
 * the content view of its h, and then calls x with k, in that order.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.facebook.login.DeviceAuthDialog;

public class DeviceAuthClickListener implements DialogInterface.OnClickListener{
    public final DeviceAuthDialog dialog;

    public DeviceAuthClickListener(DeviceAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override // DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        View view = this.dialog.f(false);
        this.dialog.h.setContentView(view);
        this.dialog.x(this.dialog.k);
    }
}
