package unnamed;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's set-up under the name the newer login code calls (sign-in
 * service, not rebuilt): nothing to set up.
 */
public final class RequestExecutors {

    private RequestExecutors() {
    }

    public static void initialize(Context context) {
    }
}
