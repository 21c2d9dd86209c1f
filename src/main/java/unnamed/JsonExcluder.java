/*
 * Type adapter factory that excludes whole classes from JSON. For a requested type it checks
 * whether the raw class is anonymous or local, or is rejected by a strategy in the serialization
 * or deserialization list. When neither direction is excluded it returns null, so the next factory
 * handles the type. Otherwise the adapter it returns writes null or skips the input value for an
 * excluded direction, and delegates the other direction. Both lists start empty, so by default
 * only anonymous and local classes are excluded.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class JsonExcluder implements ObjectAdapterFactory, Cloneable {
    public static final JsonExcluder INSTANCE = new JsonExcluder();
    public List<ExclusionStrategy> serializationExclusionStrategies = Collections.emptyList();
    public List<ExclusionStrategy> deserializationExclusionStrategies = Collections.emptyList();

    @Override // unnamed.ObjectAdapterFactory
    public final <T> TypeAdapter2<T> create(Gson gson, TypeToken<T> typeToken) {
        boolean skipSerialize;
        boolean skipDeserialize;
        final Gson gson2 = gson;
        final TypeToken<T> typeToken2 = typeToken;
        Class rawType = typeToken.getRawType();
        boolean isAnonymousOrLocal = isAnonymousOrLocal(rawType);
        if (isAnonymousOrLocal || isExcluded(rawType, true)) {
            skipSerialize = true;
        } else {
            skipSerialize = false;
        }
        if (isAnonymousOrLocal || isExcluded(rawType, false)) {
            skipDeserialize = true;
        } else {
            skipDeserialize = false;
        }
        if (!skipSerialize && !skipDeserialize) {
            return null;
        }
        final boolean finalSkipDeserialize = skipDeserialize;
        final boolean finalSkipSerialize = skipSerialize;
        return new TypeAdapter2<T>() {
            // Looked up on first use rather than when the adapter is built, then kept; passing
            // this factory to getDelegateAdapter makes Gson skip it and find the next adapter for
            // the type.
            private TypeAdapter2<T> delegate;

            @Override // unnamed.TypeAdapter2
            public T read(JsonReader2 jsonReader2) throws IOException {
                if (!finalSkipDeserialize) {
                    TypeAdapter2<T> typeAdapter2 = this.delegate;
                    if (typeAdapter2 == null) {
                        typeAdapter2 = gson2.getDelegateAdapter(JsonExcluder.this, typeToken2);
                        this.delegate = typeAdapter2;
                    }
                    return (T) typeAdapter2.read(jsonReader2);
                }
                // An excluded read still consumes the value so the reader stays positioned on the
                // next token, then yields null.
                jsonReader2.skipValue();
                return null;
            }

            @Override // unnamed.TypeAdapter2
            public void write(JsonWriter jsonWriter, T t) throws IOException {
                if (finalSkipSerialize) {
                    jsonWriter.nullValue();
                    return;
                }
                TypeAdapter2<T> typeAdapter2 = this.delegate;
                if (typeAdapter2 == null) {
                    typeAdapter2 = gson2.getDelegateAdapter(JsonExcluder.this, typeToken2);
                    this.delegate = typeAdapter2;
                }
                typeAdapter2.write(jsonWriter, t);
            }
        };
    }

    public final boolean isAnonymousOrLocal(Class<?> cls) {
        // Enums are exempt because an enum constant with a body is an anonymous subclass of its
        // enum and must still be handled.
        if (!Enum.class.isAssignableFrom(cls) && (cls.isAnonymousClass() || cls.isLocalClass())) {
            return true;
        }
        return false;
    }

    public final boolean isExcluded(Class<?> cls, boolean serialize) {
        // Any one strategy returning true excludes the class; an empty list excludes nothing.
        for (ExclusionStrategy strategy : serialize ? this.serializationExclusionStrategies : this.deserializationExclusionStrategies) {
            if (strategy.shouldSkipClass(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        try {
            return (JsonExcluder) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
