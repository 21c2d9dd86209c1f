/*
 * A retained fragment that receives Android permission results and forwards each one to the
 * PublishSubject registered for that permission in pendingRequests. Each matched subject gets one
 * PermissionResult carrying the granted flag and the rationale flag. It then completes and is
 * removed from the map, so a later result for the same permission needs a new entry.
 */
package unnamed;

import io.reactivex.subjects.PublishSubject;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class RxPermissionsFragment extends Fragment {

    public Map<String, PublishSubject<PermissionResult>> pendingRequests = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps pendingRequests alive across configuration changes, so
        // results that arrive after a rotation still find their subjects.
        setRetainInstance(true);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only results for request code 42 are handled; results with any other code are ignored.
        if (requestCode == 42) {

            boolean[] shouldShowRequestPermissionRationale = new boolean[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                shouldShowRequestPermissionRationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
            }

            for (int i = 0, size = permissions.length; i < size; i++) {
                // Find the corresponding subject
                PublishSubject<PermissionResult> subject = pendingRequests.get(permissions[i]);
                if (subject == null) {
                    // No subject found
                    Log.e("RxPermissions", "RxPermissions.onRequestPermissionsResult invoked but didn't find the corresponding permission request.");
                    // Returns at the first permission that has no subject, so later permissions in
                    // the same result are not delivered.
                    return;
                }
                pendingRequests.remove(permissions[i]);
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new PermissionResult(permissions[i], granted, shouldShowRequestPermissionRationale[i]));
                subject.onComplete();
            }
        }
    }
}
