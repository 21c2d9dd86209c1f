/*
 * Lets one adapter serve a whole type hierarchy. create returns a checking adapter for any
 * requested type that is assignable to rawType, and null otherwise so that other factories can be
 * tried. The checking adapter reads through the delegate, then verifies the runtime class of the
 * result, and it writes straight through the delegate.
 */
package unnamed;

import java.io.IOException;

public final class CheckedTypeAdapterFactory implements ObjectAdapterFactory {
    public final TypeAdapter delegate;
    public final Class rawType;

    public CheckedTypeAdapterFactory(Class type, TypeAdapter typeAdapter) {
        this.rawType = type;
        this.delegate = typeAdapter;
    }

    @Override
    public <T> TypeAdapter<T> create(TypeAdapterFactory factory, TypeInfo<T> typeInfo) {
        Class<? super T> type = typeInfo.getRawType();
        // Subtypes match too: a factory for Number answers a request for Integer.
        if (rawType.isAssignableFrom(type)) {
            return new TypeAdapter<T>() {
                @Override
                public T read(JsonReaderLike in) throws IOException {
                    T object = (T) delegate.read(in);
                    // A null read result passes unchecked. A non-null object of the wrong class,
                    // for example a Double when Integer was asked for, raises JsonParseError.
                    if (object != null && !type.isInstance(object)) {
                        throw new JsonParseError("Expected a " + type.getName() + " but was " + object.getClass().getName());
                    }
                    return object;
                }

                @Override
                public void write(JsonWriterLike out, T value) throws IOException {
                    delegate.write(out, value);
                }
            };
        }
        return null;
    }

    @Override
    public String toString() {
        return "Factory[typeHierarchy=" + rawType.getName() + ",adapter=" + delegate + "]";
    }
}
