/*
 * Builds JSON adapters for Map types. create works out the declared key and value types, picks an
 * adapter for each, and gets a fresh-map supplier from ObjectConstructorProvider. MapAdapter reads
 * either an object with named properties or an array of [key, value] pairs. When it writes, it
 * uses object form unless complexMapKeySerialization is on and some key turns into a JSON array or
 * object; then the whole map is written as pairs. Both forms reject duplicate keys on read.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class MapTypeAdapterFactory implements ObjectAdapterFactory {
    public final ObjectConstructorProvider constructorConstructor;
    public final boolean complexMapKeySerialization;

    public MapTypeAdapterFactory(ObjectConstructorProvider constructorConstructor, boolean complexMapKeySerialization) {
        this.constructorConstructor = constructorConstructor;
        this.complexMapKeySerialization = complexMapKeySerialization;
    }

    @Override
    public <T> TypeAdapter2<T> create(Gson gson, TypeToken<T> type) {
        Type providedType = type.getType();

        Class<? super T> lastClassType = type.getRawType();
        // Returning null for non-Map types tells Gson that this factory does not handle the type,
        // so other factories are tried.
        if (!Map.class.isAssignableFrom(lastClassType)) {
            return null;
        }

        Class<?> cls = TypeUtils.getRawType(providedType);
        Type[] typeArguments;
        // Properties is matched exactly and treated as String to String, because its Map supertype
        // has Object keys and values.
        if (providedType == Properties.class) {
            typeArguments = new Type[]{String.class, String.class};
        } else {
            // getSupertype finds Map<K, V> as the declared type sees it; for example, a class
            // extending HashMap<Integer, String> yields Integer and String. A raw type is not a
            // ParameterizedType and falls back to Object and Object.
            Type keyAndValueType = TypeUtils.getSupertype(providedType, cls, Map.class);
            if (keyAndValueType instanceof ParameterizedType) {
                typeArguments = ((ParameterizedType) keyAndValueType).getActualTypeArguments();
            } else {
                typeArguments = new Type[]{Object.class, Object.class};
            }
        }
        Type keyType = typeArguments[0];
        // Boolean keys use BOOLEAN_AS_STRING because keys in object form are JSON names, which are
        // strings.
        TypeAdapter2<?> keyAdapter = (keyType == boolean.class || keyType == Boolean.class)
                ? TypeAdapters.BOOLEAN_AS_STRING
                : gson.getAdapter(TypeToken.get(keyType));

        TypeAdapter2<?> valueAdapter = gson.getAdapter(TypeToken.get(typeArguments[1]));
        // The supplier is made once per adapter and called on each read, so every read fills a new
        // map.
        Supplier mapSupplier = constructorConstructor.createAdapter(type);
        return new MapAdapter(gson, typeArguments[0], keyAdapter, typeArguments[1], valueAdapter, mapSupplier);
    }

    /**
     * This is an inner class, so write reads the outer factory's complexMapKeySerialization flag.
     */
    public final class MapAdapter<K, V> extends TypeAdapter2 {
        public final TypeAdapter2<K> keyAdapter;
        public final TypeAdapter2<V> valueAdapter;
        public final Supplier<? extends Map<K, V>> valueCreator;

        public MapAdapter(Gson context, Type keyType, TypeAdapter2<K> keyAdapter, Type valueType, TypeAdapter2<V> valueAdapter, Supplier<? extends Map<K, V>> valueCreator) {
            // Each adapter is wrapped together with its declared type and the Gson context.
            this.keyAdapter = new TypeAdapterRuntimeWrapper(context, keyAdapter, keyType);
            this.valueAdapter=new TypeAdapterRuntimeWrapper(context, valueAdapter, valueType);
            this.valueCreator = valueCreator;
        }

        @Override
        public Map<K, V> read(JsonReader2 reader) throws IOException {
            JsonToken peek = reader.peek();
            // JSON null is consumed and gives null, not an empty map.
            if (peek == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            Map<K, V> map = valueCreator.get();
            // Array form is the pairs layout that write emits for complex keys; for example,
            // [[1,"a"],[2,"b"]] gives {1=a, 2=b}.
            if ( peek == JsonToken.BEGIN_ARRAY) {
                reader.beginArray(); // Start of list of key-value pairs
                while (reader.hasNext()) {
                    reader.beginArray(); // Start of key-value pair
                    K key = keyAdapter.read(reader);
                    V value = valueAdapter.read(reader);
                    V replaced = map.put(key, value);
                    // put returns the previous value, so a repeated key throws JsonParseError only
                    // when its earlier value was non-null.
                    if (replaced != null) {
                        throw new JsonParseError("duplicate key: " + key);
                    }
                    reader.endArray(); // End of key-value pair
                }
                reader.endArray(); // End of list of key-value pairs
            } else {
                // Object form is the usual {"1":"a"} layout.
                reader.beginObject();
                while (reader.hasNext()) {
                    ((JsonReaderHook) ImplHolder.INSTANCE).promoteNameToValue(reader);
                    // The key adapter reads the current property name, which the hook call above
                    // turns into a value, so a name such as "1" can become an Integer key.
                    K key = keyAdapter.read(reader);
                    V value = valueAdapter.read(reader);
                    V replaced = map.put(key, value);
                    if (replaced != null) {
                        throw new JsonParseError("duplicate key: " + key);
                    }
                }
                // The closing calls must match the opening ones; otherwise the reader is left
                // inside the map and the next read fails.
                reader.endObject();
            }
            return map;
        }

        @Override
        public void write(JsonWriter writer, Object obj) throws IOException {
            Map<K, V> value = (Map<K, V>) obj;
            // A null map is written as JSON null, matching what read accepts.
            if (value == null) {
                writer.nullValue();
                return;
            }

            // Without complex key serialization, each key's String.valueOf becomes the name, so
            // Integer 1 is written as "1" and a custom key object uses its toString.
            if (!complexMapKeySerialization) {
                writer.beginObject();
                for (Map.Entry<K, V> entry : value.entrySet()) {
                    writer.name(String.valueOf(entry.getKey()));
                    valueAdapter.write(writer, entry.getValue());
                }
                writer.endObject();
                return;
            }

            // Every key is turned into a JSON tree first, because the choice of layout is known
            // only after all keys have been seen; keys and values stay index-aligned in two lists.
            List<JsonElement> keys = new ArrayList<>(value.size());
            List<V> values = new ArrayList<>(value.size());
            boolean complexKeys = false;
            for (Map.Entry<K, V> entry : value.entrySet()) {
                JsonElement keyElement = keyAdapter.toJsonTree(entry.getKey());
                keys.add(keyElement);
                values.add(entry.getValue());
                // A single array or object key is enough to switch the whole map to the pairs
                // layout.
                complexKeys |= keyElement instanceof JsonArray || keyElement instanceof JsonObject;
            }

            if (complexKeys) {
                writer.beginArray();
                for (int i = 0, size = keys.size(); i < size; i++) {
                    writer.beginArray(); // entry array
                    // Keys are already JSON trees here, so they are written through the
                    // JsonElement adapter and not re-serialized.
                    TypeAdapters.JSON_ELEMENT.write(writer, keys.get(i));
                    valueAdapter.write(writer, values.get(i));
                    writer.endArray();
                }
                writer.endArray();
            } else {
                writer.beginObject();
                for (int i = 0, size = keys.size(); i < size; i++) {
                    JsonElement keyElement = keys.get(i);
                    // In this branch every key is a primitive or JsonNull, which keyToString can
                    // turn into a name.
                    writer.name(keyToString(keyElement));
                    valueAdapter.write(writer, values.get(i));
                }
                writer.endObject();
            }
        }

        /**
         * Numbers go through getAsNumber, booleans become "true" or "false", strings pass through
         * unchanged, and JsonNull becomes "null"; any other element throws AssertionError. write
         * calls this only for keys that are not arrays or objects.
         */
        private String keyToString(JsonElement keyElement) {
            if (keyElement instanceof JsonPrimitive) {
                JsonPrimitive primitive = keyElement.getAsJsonPrimitive();
                Object raw = primitive.value;
                if (raw instanceof Number) {
                    return String.valueOf(primitive.getAsNumber());
                } else if (raw instanceof Boolean) {
                    return Boolean.toString(primitive.getAsBoolean());
                } else if (raw instanceof String) {
                    return primitive.getAsString();
                } else {
                    throw new AssertionError();
                }
            } else if (keyElement instanceof JsonNull) {
                return "null";
            } else {
                throw new AssertionError();
            }
        }

    }
}
