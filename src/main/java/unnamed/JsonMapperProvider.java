package unnamed;

import com.google.gson.Gson;

/** The shared Gson instance. */
public final class JsonMapperProvider {
    private static final Gson GSON = new Gson();

    public static Gson get() {
        return GSON;
    }
}
