/*
 * JSON conversion entry points plus a base type whose instances print as JSON. parse and
 * parseObject run text through a DefaultJsonParser built from the global config and
 * defaultParserFeatures. toJSON recursively turns maps, collections, arrays, enums and beans into
 * StorageResultValue and JsonObject trees. toJSONString, toJsonText and writeTo serialize through
 * a JsonSerializer into a fresh SerializeWriter that uses defaultGenerateFeatures. The public
 * static defaults are shared mutable state read on each call, so changing them affects every later
 * conversion.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

public abstract class JsonConverter2 implements JsonStreamWritable, JsonTextAware {

    /**
     * Time zone and locale are captured once, when the class initializes, and callers can reassign
     * them.
     */
    public static TimeZone defaultTimeZone = TimeZone.getDefault();
    public static Locale defaultLocale = Locale.getDefault();
    public static int defaultParserFeatures;

    static {
        int features = 0;
        // Each feature contributes its own bit, so the default parser mask is the OR of these
        // three masks.
        features |= BeanFeature.UseBigDecimal.mask;
        features |= BeanFeature.SortFeidFastMatch.mask;
        features |= BeanFeature.IgnoreNotMatch.mask;


        defaultParserFeatures = features;
    }

    public static String defaultDateFormat;
    public static int defaultGenerateFeatures;

    static {

        defaultDateFormat = "yyyy-MM-dd HH:mm:ss";

        int features = 0;
        features |= SerializerFeature.QuoteFieldNames.mask;
        features |= SerializerFeature.SkipTransientField.mask;
        features |= SerializerFeature.WriteEnumUsingToString.mask;
        features |= SerializerFeature.SortField.mask;


        defaultGenerateFeatures = features;
    }

    /**
     * Null text yields null. A parsed StorageResultValue is returned as is, and any other parsed
     * value goes through toJSON first.
     */
    public static final StorageResultValue parse(String text) {
        int featur = defaultParserFeatures;
        Object obj = null;
        if (text != null) {

            JsonParserConfig config = JsonParserConfig.global;

            DefaultJsonParser parser = new DefaultJsonParser(text, config, featur);
            obj = parser.parse(null);
            parser.finishParse();
            parser.close();
        }

        if (obj instanceof StorageResultValue || obj == null) {
            return (StorageResultValue) obj;
        }

        StorageResultValue json = (StorageResultValue) toJSON(obj);

        // The class name is stored under @type only if a caller has added SupportAutoType to
        // defaultParserFeatures, which the static defaults do not include.
        if ((defaultParserFeatures & BeanFeature.SupportAutoType.mask) != 0) {
            String className = obj.getClass().getName();
            json.innerMap.put("@type", className);
        }

        return json;
    }

    @SuppressWarnings("unchecked")
    public static final <T> T parseObject(String text, Class<T> clazz) {
        JsonParserConfig config = JsonParserConfig.global;
        int features = defaultParserFeatures;

        Object value = null;
        if (text != null) {
            DefaultJsonParser parser = new DefaultJsonParser(text, config, features);
            value = (T) parser.parseObject(clazz, null);
            parser.finishParse();
            parser.close();
        }

        return (T) value;
    }

    /**
     * Checks run in order, so a JsonConverter2 is returned unchanged before the Map and Collection
     * cases are tried.
     */
    public static final Object toJSON(Object javaObject) {
        SerializeMapping mapping = SerializeMapping.global;

        if (javaObject == null) {
            return null;
        }

        if (javaObject instanceof JsonConverter2) {
            return javaObject;
        }

        if (javaObject instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) javaObject;

            int size = map.size();

            Map innerMap;
            // The copy keeps the source's kind. A LinkedHashMap keeps insertion order, while a
            // TreeMap is rebuilt with natural order over the stringified keys, so Integer keys 9
            // and 10 come out as "10" then "9".
            if (map instanceof LinkedHashMap) {
                innerMap = new LinkedHashMap(size);
            } else if (map instanceof TreeMap) {
                innerMap = new TreeMap();
            } else {
                innerMap = new HashMap(size);
            }

            StorageResultValue json = new StorageResultValue(innerMap);
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                Object key = entry.getKey();
                boolean compatible = JsonTypeUtils.compatibleMode;
                // Keys become their toString text, null keys stay null, and each value is
                // converted recursively.
                String jsonKey = key != null ? key.toString() : null;
                Object jsonValue = toJSON(entry.getValue());
                json.put(jsonKey, jsonValue);
            }
            return json;
        }

        if (javaObject instanceof Collection) {
            Collection<?> collection = (Collection<?>) javaObject;

            // Collection elements are converted one by one into a JsonObject sized to the
            // collection.
            JsonObject array = new JsonObject(collection.size());

            for (Object item : collection) {
                Object jsonItem = toJSON(item);
                array.add(jsonItem);
            }

            return array;
        }

        Class<?> clazz = javaObject.getClass();

        if (clazz.isEnum()) {
            // Enums convert to name(), not toString().
            return ((Enum<?>) javaObject).name();
        }

        if (clazz.isArray()) {
            // Reflection handles primitive arrays too, because Array.get boxes each element.
            int len = Array.getLength(javaObject);

            JsonObject array = new JsonObject(len);

            for (int i = 0; i < len; ++i) {
                Object item = Array.get(javaObject, i);
                Object jsonItem = toJSON(item);
                array.add(jsonItem);
            }

            return array;
        }

        if (JsonParserConfig.isPrimitive(clazz)) {
            return javaObject;
        }

        ObjectWriter writer = mapping.getWriter(clazz);

        if (writer instanceof JavaBeanWriter) {
            JavaBeanWriter javaBeanSerializer = (JavaBeanWriter) writer;
            StorageResultValue json = new StorageResultValue();

            try {
                // Collect the bean's property values in field order
                Map<String, Object> map = new LinkedHashMap<>(javaBeanSerializer.fieldWriters.length);
                // Property values are read in fieldWriters order into a LinkedHashMap, then each
                // is converted recursively. An exception in either step is rethrown as a
                // JsonException.
                for (FieldWriter fieldWriter : javaBeanSerializer.fieldWriters) {
                    map.put(fieldWriter.fieldInfo.name, fieldWriter.getPropertyValue(javaObject));
                }
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    Object jsonValue = toJSON(entry.getValue());
                    json.put(entry.getKey(), jsonValue);
                }
                return json;
            } catch (Exception e) {
                throw new JsonException("toJSON error", e);
            }
        }

        // Types whose writer is not a JavaBeanWriter convert to null.
        return null;
    }

    /**
     * The finally block closes the writer whether writing succeeds or throws.
     */
    public static final String toJSONString(Object object) {
        SerializeWriter out = new SerializeWriter(null, defaultGenerateFeatures, new SerializerFeature[0]);

        try {
            new JsonSerializer(out, SerializeMapping.global).write(object);

            return out.toString();
        } finally {
            out.close();
        }
    }

    /**
     * Serializes this object into a temporary writer, then copies the text into appendable, which
     * must be a SerializeWriter for the cast to succeed.
     */
    @Override
    public void writeTo(Appendable appendable) {
        SerializeWriter out = new SerializeWriter(null, defaultGenerateFeatures, SerializerFeature.EMPTY);

        try {
            new JsonSerializer(out, SerializeMapping.global).write(this);
            ((SerializeWriter) appendable).write(out.toString());
        } finally {
            out.close();
        }
    }


    @Override
    public String toJsonText() {
        SerializeWriter out = new SerializeWriter(null, defaultGenerateFeatures, SerializerFeature.EMPTY);

        try {
            new JsonSerializer(out, SerializeMapping.global).write(this);

            return out.toString();
        } finally {
            out.close();
        }
    }

    /**
     * The string form of this object is its JSON text.
     */
    @Override
    public String toString() {
        return toJsonText();
    }

}
