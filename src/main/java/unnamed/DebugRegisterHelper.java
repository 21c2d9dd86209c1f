package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Debug builds only: a long press on the area row offers to switch the registration form to the
 * mainland area.
 */
public final class DebugRegisterHelper {
    public interface Callback {
        void onAreaSwitched();
    }

    private DebugRegisterHelper() {
    }

    public static void show(Activity activity, LoadingController dialogHelper, CountryCode chinaArea, Callback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Register in area " + chinaArea.code + "?")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onAreaSwitched())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
