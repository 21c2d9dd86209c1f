/*
 * Gives back its stored adapter only when the requested TypeToken equals exactType. Any other
 * type, including a subtype or a different generic parameter, gets null.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
/**
 * A type adapter factory that matches one exact type.
 */
public final class ExactTypeAdapterFactory implements ObjectAdapterFactory {
    public final TypeAdapter2<?> adapter;
    public final TypeToken<?> exactType;

    public ExactTypeAdapterFactory(final TypeToken<?> exactType, final TypeAdapter2<?> adapter) {
        this.exactType = exactType;
        this.adapter = adapter;
    }

    @Override
    public <T> TypeAdapter2<T> create(final Gson gson, final TypeToken<T> type) {
        // This unchecked cast holds only because the tokens are equal, so each adapter must be
        // registered with the token of the type it handles.
        return type.equals(this.exactType) ? (TypeAdapter2<T>) this.adapter : null;
    }
}
