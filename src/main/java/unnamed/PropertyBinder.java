/*
 * Writes one parsed value into a target chosen at construction: a map entry under a key, an append
 * to a collection, or a list slot by index. Each constructor sets exactly one target and nulls the
 * others, and setValue tests the map first, then the collection, then the list. For a JsonObject
 * list it also copies the value into the object's backing array, converted through TypeUtils.d
 * when a component type is known.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class PropertyBinder extends ValueBinder {
    public final DefaultJsonParser parser;
    public final int index;
    public final List list;
    public final Object key;
    public final Map map;
    public final Collection collection;

    @Override
    public void setValue(Object object, Object value) {
        if (this.map != null) {
            this.map.put(this.key, value);
        } else if (this.collection != null) {
            this.collection.add(value);
        } else {
            // The list branch needs index within the list's size, since List.set throws
            // IndexOutOfBoundsException otherwise, before the array copy.
            this.list.set(this.index, value);
            if (this.list instanceof JsonObject) {
                JsonObject jsonObject = (JsonObject) this.list;
                Object array = jsonObject.backingArray;
                // The array copy is skipped when there is no backing array or it is too short,
                // e.g. length 3 with index 3.
                if (array != null && Array.getLength(array) > this.index) {
                    Type componentType = jsonObject.componentType;
                    // Without a component type the value is stored as is; with one it is converted
                    // using the parser's config.
                    Object element = componentType == null ? value : TypeUtils.d(value, componentType, this.parser.config);
                    Array.set(array, this.index, element);
                }
            }
        }
    }

    @Override
    public void writeValue(DefaultJsonParser defaultJsonParser, Object obj, Type type, Map<String, Object> map) {
    }

    /**
     * Only this list constructor keeps a parser, whose config the array conversion reads.
     */
    public PropertyBinder(DefaultJsonParser defaultJsonParser, List list, int index) {
        super(null, null);
        this.parser = defaultJsonParser;
        this.index = index;
        this.list = list;
        this.key = null;
        this.map = null;
        this.collection = null;
    }

    public PropertyBinder(Map map, Object key) {
        super(null, null);
        this.parser = null;
        // index is -1 here because it belongs only to the list mode.
        this.index = -1;
        this.list = null;
        this.key = key;
        this.map = map;
        this.collection = null;
    }

    public PropertyBinder(Collection collection) {
        super(null, null);
        this.parser = null;
        this.index = -1;
        this.list = null;
        this.key = null;
        this.map = null;
        this.collection = collection;
    }
}
