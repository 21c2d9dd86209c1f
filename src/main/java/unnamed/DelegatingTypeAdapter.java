/*
 * Gson type adapter that serializes and deserializes through supplied JsonSerializer and
 * JsonDeserializer objects by way of a JSON tree. For whichever direction has no handler, it falls
 * back to Gson's next matching adapter. The nested AdapterFactory decides which types it handles
 * and creates the adapter, passing itself as skipPast so the fallback lookup skips it. The
 * fallback adapter is fetched lazily once and cached in delegate, which read and write share.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.util.Objects;

public final class DelegatingTypeAdapter<T> extends TypeAdapter<T> {

    public final JsonSerializer<T> typeAdapter;
    public final JsonDeserializer<T> deserializer;
    public final Gson gson;
    public final TypeToken<T> typeToken;
    public final TypeAdapterFactory skipPast;
    /**
     * One context object serves as both the serialization and the deserialization context for
     * every call.
     */
    public final BindingContext bindingContext = new BindingContext();
    public TypeAdapter<T> delegate;

    public DelegatingTypeAdapter(JsonSerializer<T> typeAdapter, JsonDeserializer<T> deserializer, Gson gson, TypeToken<T> typeToken, TypeAdapterFactory skipPast) {
        this.typeAdapter = typeAdapter;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.skipPast = skipPast;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (typeAdapter == null) {
            TypeAdapter<T> delegate = this.delegate;
            if (delegate == null) {
                // getDelegateAdapter with this factory returns the adapter from the next factory
                // after it, so the lookup does not come back to this adapter.
                delegate = this.gson.getDelegateAdapter(skipPast, typeToken);
                this.delegate = delegate;
            }
            delegate.write(out, value);
            return;
        } else if (value == null) {
            out.s();
            return;
        } else {
            JsonElement tree = this.typeAdapter.serialize(value, typeToken.getType(), bindingContext);
            TypeAdapters.JSON_ELEMENT.write(out, tree);
        }
    }

    @Override
    public T read(JsonReader in) throws IOException {
        if (deserializer == null) {
            TypeAdapter<T> delegate = this.delegate;
            if (delegate == null) {
                delegate = this.gson.getDelegateAdapter(skipPast, typeToken);
                this.delegate = delegate;
            }
            return delegate.read(in);
        } else {
            JsonElement parse = TimeUtils.parseTree(in);
            Objects.requireNonNull(parse);
            // A JSON null parses to NullJsonValue and yields null without calling the
            // deserializer.
            if (parse instanceof NullJsonValue) {
                return null;
            }
            return deserializer.deserialize(parse, typeToken.getType(), bindingContext);
        }
    }

    public final class BindingContext implements JsonSerializationContext, JsonDeserializationContext {

        public BindingContext() {
        }
    }

    public static final class AdapterFactory implements TypeAdapterFactory {
        public final TypeToken<?> typeToken;
        public final boolean matchSubtypes;
        public final Class<?> matchClass;
        public final JsonSerializer<?> serializer;
        public final JsonDeserializer<?> deserializer;

        public AdapterFactory(Object typeAdapter, TypeToken<?> typeToken, boolean matchSubtypes,
                              Class<?> matchClass) {
            // One object may be both serializer and deserializer; the check below rejects an
            // object that is neither.
            serializer = typeAdapter instanceof JsonSerializer
                    ? (JsonSerializer<?>) typeAdapter
                    : null;
            deserializer = typeAdapter instanceof JsonDeserializer
                    ? (JsonDeserializer<?>) typeAdapter
                    : null;
            TimeUtils.checkArgument(serializer != null || deserializer != null);
            this.typeToken = typeToken;
            this.matchSubtypes = matchSubtypes;
            this.matchClass = null;
        }

        @Override
        public <T> TypeAdapter<T> create(
                Gson gson, TypeToken<T> type) {
            boolean matches;
            if (typeToken != null) {
                // Matches when the token equals the requested type exactly, or, with
                // matchSubtypes, when the token's type is the requested raw type.
                matches = typeToken.equals(type) || matchSubtypes && typeToken
                        .getType() == type.getRawType();
            } else {
                matches = matchClass.isAssignableFrom(type.getRawType());
            }
            // Returning null lets Gson try its other factories for this type.
            return matches
                    ? new DelegatingTypeAdapter<T>(
                    (JsonSerializer<T>) serializer,
                    (JsonDeserializer<T>) deserializer,
                    gson,
                    (TypeToken<T>) type, this)
                    : null;
        }
    }
}
