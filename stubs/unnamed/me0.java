package unnamed;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's set-up under the name the older login code calls (sign-in
 * service, not rebuilt): nothing to set up.
 */
public final class me0 {

    private me0() {
    }

    public static void e(Context context) {
    }
}
