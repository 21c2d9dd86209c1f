/*
 * Dialog button listener that captures a device-auth dialog, a request id, a callback and a user
 * code at construction. On click it forwards all four to the static DeviceAuthDialog.d, ignoring
 * which dialog or button fired.
 */
package unnamed;

import android.content.DialogInterface;

import com.facebook.login.DeviceAuthDialog;

public class DeviceAuthClickListener2 implements DialogInterface.OnClickListener {
    public final DeviceAuthDialog dialog;
    public final String requestId;
    public final AuthUtils.AuthDialogCallback callback;
    public final String userCode;

    public DeviceAuthClickListener2(DeviceAuthDialog dialog, String requestId, AuthUtils.AuthDialogCallback callback, String userCode) {
        this.dialog = dialog;
        this.requestId = requestId;
        this.callback = callback;
        this.userCode = userCode;
    }

    /**
     * Neither the dialog interface nor the button index is used; every button bound to this
     * listener takes the same path.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        DeviceAuthDialog.d(dialog, requestId, callback, userCode);
    }
}
