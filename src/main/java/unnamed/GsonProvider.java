package unnamed;

import com.google.gson.Gson;

/** One Gson shared by the blood-oxygen type converters. */
public final class GsonProvider {
    private static final Gson GSON = new Gson();

    private GsonProvider() {
    }

    public static Gson gson() {
        return GSON;
    }
}
