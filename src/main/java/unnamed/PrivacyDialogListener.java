package unnamed;

import android.content.DialogInterface;

/** The "got it" button of the registration privacy notice: the notice is not shown again. */
public final class PrivacyDialogListener implements DialogInterface.OnClickListener {
    public static final PrivacyDialogListener INSTANCE = new PrivacyDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoginStore.getPrefs().edit().putBoolean(PrivacySettings.KEY_NOTICE_READ, true).apply();
        dialog.dismiss();
    }
}
