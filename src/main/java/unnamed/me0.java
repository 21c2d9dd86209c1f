package unnamed;

import android.content.Context;

import com.facebook.FacebookSdk;

/** The Facebook SDK's set-up under its short name: e initialises it. */
public final class me0 {
    private me0() {
    }

    public static void e(Context context) {
        FacebookSdk.initialize(context);
    }
}
