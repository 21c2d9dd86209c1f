package unnamed;

import com.google.gson.reflect.TypeToken;

/** The Gson type of ItemListResponse. */
public class ResponseTypeToken extends TypeToken<ItemListResponse> {
}
