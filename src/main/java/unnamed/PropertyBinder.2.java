/*
 * Base for reflective property writers used in JSON binding. For enum-typed properties, the
 * constructor builds a lookup sorted by hash that maps hashes of constant names to the constants,
 * and findEnumByHash searches it with binary search. setValue writes an object straight to the
 * field, through a one-argument method, or, when isGetter is set, by merging it into the Map or
 * Collection the property already holds. Any failure is wrapped in JsonException.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

public abstract class PropertyBinder {
    public final PropertyInfo info;
    public final Class<?> type;
    public Enum[]  enumValues;
    public long[]   hashes;

    public abstract void writeValue(DefaultJsonParser parser, Object object, Type fieldType, Map<String, Object> values);

    public PropertyBinder(Class<?> type, PropertyInfo info) {
        this.type = type;
        this.info = info;
        // With no info, hashes and enumValues stay null, and findEnumByHash always returns null.
        if(info == null) return;
        if (info.type.isEnum()) {
            Enum[] emus = (Enum[]) info.type.getEnumConstants();
            // The local array keeps hashes in constant order while the field copy is sorted, so
            // the loop below can pair each sorted hash with its constant.
            long[] hashes = new long[emus.length];
            this.hashes = new long[emus.length];
            for (int i = 0; i < emus.length; i++) {
                String name = emus[i].name();
                // FNV-1a 64-bit hash of the constant name
                long hash = -3750763034362895579L;
                for (char c : name.toCharArray()) {
                    hash = (hash ^ ((long) c)) * 1099511628211L;
                }
                hashes[i]  =    hash;
                this.hashes[i] = hash;
            }
            Arrays.sort(this.hashes);
            this.enumValues = new Enum[emus.length];
            // Each sorted hash is paired with the first constant that has it; if two names hashed
            // alike, both slots would get that same constant.
            for (int i = 0; i < this.hashes.length; i++) {
                for (int j = 0; j < hashes.length; j++) {
                    if (this.hashes[i] == hashes[j]) {
                        this.enumValues[i] = emus[j];
                        break;
                    }
                }
            }
        }
    }

    public Enum findEnumByHash(long hash) {
        if (this.enumValues == null) return null;
        // A negative binarySearch result means no constant name produced this hash.
        int index   = Arrays.binarySearch(this.hashes, hash);
        if(index < 0) return null;
        return  enumValues[index];
    }

    public void setDouble(Object    object, double d) throws IllegalAccessException {
        // Writes through the field directly, whatever isPublic says, and throws
        // IllegalAccessException if the field cannot be accessed.
        info.field.setDouble(object, d);
    }

    public void setFloat(Object    object, float f) throws IllegalAccessException {
        info.field.setFloat(object, f);
    }

    public void setInt(Object    object, int i) throws IllegalAccessException {
        info.field.setInt(object, i);
    }

    public void setLong(Object    object, long j) throws IllegalAccessException {
        info.field.setLong(object, j);
    }

    @SuppressWarnings("unchecked")
    public void setValue(Object object, Object obj) {
        // A null cannot be stored in a primitive property, so it is skipped without error.
        if (obj == null && this.info.type.isPrimitive()) {
            return;
        }
        Method           method;
        Field            field;
        field   = this.info.field;
        method  = this.info.getter;
        try {
            if (info.isPublic) {
                if(info.isGetter) {
                    // In the isGetter case, the property's current Map or Collection is fetched
                    // and obj is merged into it; if that container is null, nothing is written.
                    if(Map.class.isAssignableFrom(info.type)) {
                        Map<Object, Object> map = (Map<Object, Object>) field.get(object);
                        if(map != null) {
                            map.putAll((Map<Object, Object>) obj);
                        }
                    }else {
                        Collection<Object> collection = (Collection<Object>) field.get(object);
                        if(collection != null) {
                            collection.addAll((Collection<Object>) obj);
                        }
                    }
                }else {
                    field.set(object, obj);
                }
            } else if(info.isGetter) {
                if(Map.class.isAssignableFrom(info.type)) {
                    Map<Object, Object> map = (Map<Object, Object>) method.invoke(object);
                    if(map != null) {
                        map.putAll((Map<Object, Object>) obj);
                    }
                }else {
                    Collection<Object> collection = (Collection<Object>) method.invoke(object);
                    if(collection != null) {
                        collection.addAll((Collection<Object>) obj);
                    }
                }
            }else {
                // Here info.getter is invoked with one argument and acts as the setter.
                method.invoke(object, obj);
            }
        } catch (Exception e) {
            // Reflection and cast failures from any branch surface as JsonException naming the
            // property, with the original exception as the cause.
            throw new JsonException(new StringBuilder("set property error, ").append(this.info.name).toString(), e);
        }
    }

}
