package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/** Reads the user info's named values in their order; anything but an object gives none. */
public final class TypeTokenAdapter implements JsonDeserializer<Map<String, ProfileValue>> {
    public static final TypeTokenAdapter INSTANCE = new TypeTokenAdapter();

    @Override
    public Map<String, ProfileValue> deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        Map<String, ProfileValue> values = new LinkedHashMap<>();
        if (json != null && json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                values.put(entry.getKey(), new ProfileValue(entry.getValue().toString()));
            }
        }
        return values;
    }
}
