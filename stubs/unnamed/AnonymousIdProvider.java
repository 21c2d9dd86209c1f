package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the vendor statistics SDK's anonymous id: a random id made once and kept in this
 * app's preferences.
 */
public final class AnonymousIdProvider {

    private AnonymousIdProvider() {
    }

    public static synchronized String getAnonymousId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("analytics_anonymous", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }
}
