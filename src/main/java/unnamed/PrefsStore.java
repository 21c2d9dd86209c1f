package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The account module's own preferences ("web keeper"), opened by the start-up's initWebKeeper.
 */
public final class PrefsStore {
    public static volatile SharedPreferences prefs;

    private PrefsStore() {
    }

    /** A list stored as JSON under key, or null when there is none. */
    public static List<String> getStringList(String key) {
        String json = prefs.getString(key, null);
        return json == null ? null : new Gson().fromJson(json, new TypeToken<List<String>>() { }.getType());
    }
}
