package unnamed;

import com.google.gson.Gson;

/**
 * Reads the JSON that a web page hands to native code into a model class.
 */
public class JsonConverter {
    private final Gson gson = new Gson();

    public <T> T parseJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
