/*
 * Converts between JSON arrays and Java collections. deserialize picks a concrete collection class
 * from the requested type, then has the parser fill it with items of the declared element type. A
 * JsonObject target is parsed as an object instead. write emits the elements in iteration order,
 * writing Integer and Long values directly and handing every other element to the writer the
 * serializer config returns for its class. The serializer's context points at the collection while
 * elements are written and is restored afterwards.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.TreeSet;

public class CollectionCodec implements ObjectWriter, ObjectDeserializer {
    public static final CollectionCodec INSTANCE = new CollectionCodec();

    @Override
    public <T> T deserialize(DefaultJsonParser parser, Type type, Object fieldName) {
        JsonLexer lexer = parser.lexer;

        // On this token the lexer is advanced and null is returned, so no collection is built.
        if (lexer.token == 8) {
            lexer.nextToken(16);
            return null;
        }

        if (type == JsonObject.class) {
            JsonObject object = new JsonObject();

            parser.parseObject(object, null);

            return (T)object;
        }

        // Unwraps nested parameterized types to their raw class, so List<String> becomes List; any
        // Type that is neither a Class nor a ParameterizedType, such as a wildcard or type
        // variable, throws.
        Type currentType;
        for (currentType = type; !(currentType instanceof Class); currentType = ((ParameterizedType) currentType)
                .getRawType()) {
            if (!(currentType instanceof ParameterizedType)) {
                throw new PropertyException("TODO");
            }
        }
        Class rawType = (Class) currentType;

        // The checks run in order and pick the first standard implementation the raw type accepts:
        // List fails the three set checks and gets ArrayList, Set gets HashSet, and SortedSet
        // passes only at TreeSet. Collection and AbstractCollection are tested first because the
        // HashSet check would otherwise match them.
        Collection list;
        if (rawType == AbstractCollection.class || rawType == Collection.class) {
            list = new ArrayList();
        } else if (rawType.isAssignableFrom(HashSet.class)) {
            list = new HashSet();
        } else if (rawType.isAssignableFrom(LinkedHashSet.class)) {
            list = new LinkedHashSet();
        } else if (rawType.isAssignableFrom(TreeSet.class)) {
            list = new TreeSet();
        } else if (rawType.isAssignableFrom(ArrayList.class)) {
            list = new ArrayList();
        } else if (rawType.isAssignableFrom(EnumSet.class)) {
            // EnumSet needs the element class; a non-parameterized type gives Object.class here.
            Type itemType;
            if (type instanceof ParameterizedType) {
                itemType = ((ParameterizedType) type).getActualTypeArguments()[0];
            } else {
                itemType = Object.class;
            }
            list = EnumSet.noneOf((Class) itemType);
        } else {
            try {
                // Any other type is created through its no-argument constructor; any failure is
                // rethrown as PropertyException naming the class.
                list = (Collection) rawType.newInstance();
            } catch (Exception ex) {
                throw new PropertyException(TextHelpers.appendClassName(
                        rawType,
                        TextHelpers.newStringBuilder("create instane error, class ")));
            }
        }

        // The item type comes from the full generic type rather than the raw class, so elements
        // are converted to the declared type argument.
        Type itemType = TypeUtils.getCollectionItemType(type);
        parser.parseArray(itemType, list, fieldName);

        return (T)list;
    }

    @Override
    public void write(JsonSerializer jsonSerializer, Object object, Object fieldName, Type fieldType) throws IOException {
        Type elementType;
        SerializeWriter out = jsonSerializer.out;

        // A null collection is written as an empty array when WriteNullListAsEmpty is set,
        // otherwise as the literal null.
        if (object == null) {
            if ((out.features & SerializerFeature.WriteNullListAsEmpty.mask) != 0) {
                out.write("[]");
            } else {
                out.write("null");
            }
            return;
        }

        elementType = null;

        // The element type is only resolved when class names are written, and it is passed to each
        // delegated element writer.
        if ((out.features & SerializerFeature.WriteClassName.mask) != 0) {
            elementType = TypeUtils.getCollectionItemType(fieldType);
        }

        Collection<?> collection = (Collection)object;

        SerialContext parent = jsonSerializer.context;

        // Makes the collection the current context under the parent; the finally block restores
        // the parent even when an element writer throws.
        jsonSerializer.setContext(parent, object, fieldName, 0);

        // The prefix is written only for the exact HashSet and TreeSet classes; subclasses such as
        // LinkedHashSet get none.
        if ((out.features & SerializerFeature.WriteClassName.mask) != 0) {
            Class<?> clz = collection.getClass();
            if (HashSet.class == clz) {
                out.appendRaw("Set");
            } else if (TreeSet.class == collection.getClass()) {
                out.appendRaw("TreeSet");
            }
        }

        try {
            out.write(91);

            int i = 0;

            for (Object item : collection) {
                int i1 = i + 1;

                // A separator goes before every element except the first.
                if (i != 0) {
                    out.write(44);
                }

                if (item == null) {
                    out.write("null");
                } else {
                    Class<?> clazz = item.getClass();

                    if (clazz == Integer.class) {
                        out.writeInt((Integer)item);
                    } else if (clazz == Long.class) {
                        out.writeLong((Long)item);

                        // Longs get one extra suffix character when WriteClassName is on; Integers
                        // never do.
                        if ((out.features & SerializerFeature.WriteClassName.mask) != 0) {
                            out.write(76);
                        }
                    } else {
                        ObjectWriter itemSerializer = jsonSerializer.config.getObjectWriter(clazz);

                        // The element's position is passed as its field name; i1 - 1 equals i
                        // here.
                        itemSerializer.write(jsonSerializer, item, Integer.valueOf(i1 - 1), elementType);
                    }
                }
                i = i1;
            }

            out.write(93);
        } finally {
            jsonSerializer.context = parent;
        }
    }
}
