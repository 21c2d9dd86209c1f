package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/** Reads any JSON value into a text field: numbers and flags as written, objects as JSON. */
public final class StringAdapter implements JsonDeserializer<String> {
    public static final StringAdapter INSTANCE = new StringAdapter();

    @Override
    public String deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        return json.isJsonPrimitive() ? json.getAsString() : json.toString();
    }
}
