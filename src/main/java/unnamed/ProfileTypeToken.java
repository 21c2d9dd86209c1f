package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/** The type of the user info's named values. */
public final class ProfileTypeToken extends TypeToken<Map<String, ProfileValue>> {
}
