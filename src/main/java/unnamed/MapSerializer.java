/*
 * Writes a java.util.Map as a JSON object through the serializer's output writer, following its
 * feature bit mask. It can sort entries, and it writes a reference instead when the map is already
 * in the serializer's reference table. It can also add an @type field with the map's class name.
 * Each entry passes in turn through the serializer's pre-filters, property filters, name filters
 * and value transformers, and surviving values are written with per-class object writers from the
 * config. The serializer's context is set for the duration and restored in a finally block, so
 * nested writers see this map as their parent.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import org.greenrobot.greendao.Property;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.SortedMap;
import java.util.TreeMap;

public final class MapSerializer implements ObjectWriter {

    @Override
    public void write(JsonSerializer js, Object object, Object fieldName, Type fieldType) throws IOException {

        SerializeWriter out = js.writer;
        // A null map prints the literal null with no braces.
        if (object == null) {
            out.write("null");
            return;
        }

        Map map = (Map) object;
        Class clazz = map.getClass();
        // true when the map already carries its own "@type" entry
        boolean writeClassName = (clazz != JsonObject.class && clazz != HashMap.class && clazz != LinkedHashMap.class) || !map.containsKey("@type") ? false : true;

        // With SortField, entries are reordered by key unless the map is already sorted or
        // insertion-ordered, and a JsonObject is unwrapped to its inner map first.
        if ((out.features & SerializerFeature.SortField.mask) != 0) {
            if (map instanceof JsonObject) {
                map = ((JsonObject) map).innerMap;
            }
            if (!(map instanceof SortedMap) && !(map instanceof LinkedHashMap)) {
                try {
                    // TreeMap throws for null keys or keys that cannot be compared with each
                    // other; the exception is swallowed and the original order kept.
                    map = new TreeMap(map);
                } catch (Exception e) {
                }
            }
        }
        boolean first = true;
        IdentityHashMap<Object, SerialContext> referenceMap = js.references;
        // The check uses the original object and runs before anything is written, so a map found
        // in the table produces only a reference.
        if (referenceMap != null && referenceMap.containsKey(object)) {
            js.writeReference(object);
            return;
        }
        SerialContext parent = js.context;
        // The finally block below restores the previous context even when a nested writer throws.
        js.setContext(parent, object, fieldName, 0);
        Class lastClazz = null;
        ObjectWriter preObjectWriter = null;
        try {
            out.write(123); // '{'
            js.incrementIndent();
            // Adds @type only when the feature is on and the map has no own @type key, e.g. a
            // HashMap without that key gets @type with value java.util.HashMap; first becomes
            // false, so the next entry is preceded by a comma.
            if ((out.features & SerializerFeature.WriteClassName.mask) != 0 && !writeClassName) {
                Objects.requireNonNull(js.config);
                out.writeFieldName("@type", false);
                out.writeString(object.getClass().getName());
                first = false;
            }

            Iterator i$ = map.entrySet().iterator();
            while (true) {
                if (!i$.hasNext()) {
                    break;
                }
                Map.Entry entry = (Map.Entry) i$.next();
                Object value = entry.getValue();
                Object entryKey = entry.getKey();
                boolean apply = true;
                List preFilterList = js.preFilters;
                // Pre-filters see a non-String key converted to its JSON text, and the first one
                // that rejects the entry skips it.
                if (preFilterList != null) {
                    Object filterKey = entryKey;
                    Iterator i$2 = preFilterList.iterator();
                    while (i$2.hasNext()) {
                        Object obj = i$2.next();
                        KeyValueMatcher preFilter = (KeyValueMatcher) obj;
                        if (filterKey != null && !(filterKey instanceof String)) {
                            filterKey = JSON.toJSONString(filterKey);
                        }
                        if (!preFilter.matches(js, object, (String) filterKey)) {
                            apply = false;
                            break;
                        }
                    }
                }
                if (apply) {
                    List propertyFilterList = js.propertyFilters;
                    if (propertyFilterList != null) {
                        // Property filters receive the key and value, and any false drops the
                        // entry.
                        Object filterKey = entryKey != null && !(entryKey instanceof String) ? JSON.toJSONString(entryKey) : entryKey;
                        Iterator i$3 = propertyFilterList.iterator();
                        while (true) {
                            if (i$3.hasNext()) {
                                Object value2 = i$3.next();
                                if (!((PropertyFilter) value2).apply(object, (String) filterKey, value)) {
                                    apply = false;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                }
                if (apply) {
                    List nameFilterList = js.nameFilters;
                    if (nameFilterList != null) {
                        // Name filters run in order, each receiving the previous one's key; a
                        // non-String key becomes a String here, so it is written by the String-key
                        // branch.
                        if (!(entryKey == null || (entryKey instanceof String))) {
                            entryKey = JSON.toJSONString(entryKey);
                        }
                        Iterator i$4 = nameFilterList.iterator();
                        while (true) {
                            if (i$4.hasNext()) {
                                Object entryKey2 = i$4.next();

                                Formatter2 formatter = (Formatter2) entryKey2;
                                entryKey = formatter.format(object, (String) entryKey, value);
                            } else {
                                break;
                            }
                        }
                    }
                }
                if (apply) {
                    // Transformers chain in order, each receiving the value the previous one
                    // returned, and they see the key after any renaming.
                    List valueFilterList = js.transformers;
                    if (valueFilterList != null) {
                        Object filterKey = entryKey != null && !(entryKey instanceof String) ? JSON.toJSONString(entryKey) : entryKey;
                        Iterator i$5 = valueFilterList.iterator();
                        while (true) {
                            if (i$5.hasNext()) {
                                Object entry2 = i$5.next();
                                value = ((Transformer) entry2).transform(object, (String) filterKey, value);
                            } else {
                                break;
                            }
                        }
                    }
                }
                // Null values, including nulls returned by a transformer, are dropped unless
                // WriteMapNullValue is set.
                if (!apply || (value == null && (out.features & SerializerFeature.WriteMapNullValue.mask) == 0)) {
                    continue;
                }
                if (entryKey instanceof String) {
                    String key = (String) entryKey;
                    // A comma precedes every written entry except the first.
                    if (!first) {
                        out.write(44); // ','
                    }
                    if ((SerializerFeature.PrettyFormat.mask & out.features) != 0) {
                        js.println();
                    }
                    out.writeFieldName(key, true);
                    if (value == null) {
                        out.write("null");
                    } else {
                        clazz = value.getClass();
                        // Consecutive values of the same class reuse the last writer instead of a
                        // config lookup, e.g. a map of only Integers does one lookup while
                        // alternating Integer and String values look up each time.
                        if (clazz == lastClazz) {
                            preObjectWriter.write(js, value, entryKey, null);
                        } else {
                            lastClazz = clazz;
                            preObjectWriter = js.config.getObjectWriter(clazz);
                            preObjectWriter.write(js, value, entryKey, null);
                        }
                    }
                    first = false;
                } else {
                    if (!first) {
                        out.write(44); // ','
                    }
                    // With WriteNonStringKeyAsString, non-String keys are written as their JSON
                    // text, except enums, which always go through writeKey.
                    if ((out.features & SerializerFeature.WriteNonStringKeyAsString.mask) != 0 && !(entryKey instanceof Enum)) {
                        js.writeKeyAsString(JSON.toJSONString(entryKey));
                    } else {
                        js.writeKey(entryKey);
                    }
                    out.write(58); // ':'
                    if (value == null) {
                        out.write("null");
                    } else {
                        clazz = value.getClass();
                        if (clazz == lastClazz) {
                            preObjectWriter.write(js, value, entryKey, null);
                        } else {
                            lastClazz = clazz;
                            preObjectWriter = js.config.getObjectWriter(clazz);
                            preObjectWriter.write(js, value, entryKey, null);
                        }
                    }
                    first = false;
                }
            }
        } finally {
            js.context = parent;
        }

        // Indent is lowered before the closing brace so that a pretty-printed brace lines up with
        // the opening line.
        js.decrementIndent();
        if ((out.features & SerializerFeature.PrettyFormat.mask) != 0) {
            // The newline depends on the map's size, not on how many entries were written.
            if (map.size() > 0) {
                js.println();
            }
        }
        out.write(125); // '}'
        return;
    }
}
