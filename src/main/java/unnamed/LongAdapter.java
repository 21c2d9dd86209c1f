package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/** Reads a number field that the server may send as text; empty or unreadable text gives null. */
public final class LongAdapter implements JsonDeserializer<Long> {
    public static final LongAdapter INSTANCE = new LongAdapter();

    @Override
    public Long deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        if (json == null || json.isJsonNull() || !json.isJsonPrimitive()) {
            return null;
        }
        try {
            return json.getAsLong();
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
