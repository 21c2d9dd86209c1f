package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/** Keeps a user info value as its JSON text. */
public final class ProfileValueAdapter implements JsonDeserializer<ProfileValue> {
    public static final ProfileValueAdapter INSTANCE = new ProfileValueAdapter();

    @Override
    public ProfileValue deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        return json == null || json.isJsonNull() ? null : new ProfileValue(json.toString());
    }
}
