/*
 * Writes a List as a JSON array. A null list becomes "[]" or "null" depending on
 * WriteNullListAsEmpty, and an empty list becomes "[]". Unless DisableCircularReferenceDetect is
 * set, the list is recorded in the serializer's identity map l under a new SerialContext. Any item
 * found in that map is handed to h rather than to its writer. PrettyFormat sends every item
 * through a writer looked up by class. The compact path writes Integer, Long and String items
 * itself and uses a lookup only for other types. The serializer's context m is always restored at
 * the end.
 */
package unnamed;

import okio.Buffer;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.IdentityHashMap;
import java.util.List;

public final class ListSerializer implements ObjectWriter {
    @Override
    public final void write(JsonSerializer defaultJSONSerializer, Object object, Object fieldName, Type type) throws IOException {
        // Every feature test below checks a SerializerFeature's mask a against the flag bits in
        // serializeWriter.c.
        SerializeWriter serializeWriter = defaultJSONSerializer.b;
        Type elementType = null;
        // elementType stays null unless WriteClassName is set; it is passed to each item writer
        // looked up below.
        boolean writeClassName = (serializeWriter.c & SerializerFeature.WriteClassName.a) != 0;
        if (writeClassName) {
            elementType = TypeUtils.v(type);
        }
        if (object == null) {
            if ((serializeWriter.c & SerializerFeature.WriteNullListAsEmpty.a) != 0) {
                serializeWriter.write("[]");
            } else {
                serializeWriter.write("null");
            }
        } else {
            List list = (List) object;
            int size = list.size();
            // An empty list returns before any context is pushed, so there is nothing to restore.
            if (size == 0) {
                serializeWriter.a("[]");
                return;
            }
            // The current context is saved here and restored in the finally block, even when an
            // item writer throws.
            SerialContext serialContext = defaultJSONSerializer.m;
            // The map is keyed by identity, so two equal but distinct lists are both written in
            // full; l is created on first use.
            if ((serializeWriter.c & SerializerFeature.DisableCircularReferenceDetect.a) == 0) {
                defaultJSONSerializer.m = new SerialContext(serialContext, object, fieldName, 0);
                if (defaultJSONSerializer.l == null) {
                    defaultJSONSerializer.l = new IdentityHashMap();
                }
                defaultJSONSerializer.l.put(object, defaultJSONSerializer.m);
            }
            try {
                if ((serializeWriter.c & SerializerFeature.PrettyFormat.a) != 0) {
                    // 91, 44 and 93 are the char codes of '[', ',' and ']'.
                    serializeWriter.write(91);
                    defaultJSONSerializer.c();
                    for (int i = 0; i < size; i++) {
                        Object item = list.get(i);
                        if (i != 0) {
                            serializeWriter.write(44);
                        }
                        defaultJSONSerializer.d();
                        if (item == null) {
                            defaultJSONSerializer.b.write("null");
                        } else {
                            IdentityHashMap references = defaultJSONSerializer.l;
                            // The lookup checks identity, so items that nested writes added to l
                            // are caught too.
                            if (references == null || !references.containsKey(item)) {
                                ObjectWriter itemWriter = defaultJSONSerializer.a.a(item.getClass());
                                // m is replaced before each item, so what the previous item's
                                // writer left in m does not carry over; the index i serves as the
                                // field name.
                                defaultJSONSerializer.m = new SerialContext(serialContext, object, fieldName, 0);
                                itemWriter.write(defaultJSONSerializer, item, Integer.valueOf(i), elementType);
                            } else {
                                defaultJSONSerializer.h(item);
                            }
                        }
                    }
                    defaultJSONSerializer.a();
                    defaultJSONSerializer.d();
                    serializeWriter.write(93);
                } else {
                    // Buffer writes are inlined: grow the buffer, or flush it when backed by a writer.
                    int newCount = serializeWriter.b + 1;
                    if (newCount > serializeWriter.a.length) {
                        if (serializeWriter.d == null) {
                            serializeWriter.e(newCount);
                        } else {
                            serializeWriter.flush();
                            newCount = 1;
                        }
                    }
                    // The character goes into array a at index b, and b moves to newCount. For
                    // example, with b at 15 and a of length 16, newCount 16 fits; the next
                    // character needs 17, which forces e(17) or a flush.
                    serializeWriter.a[serializeWriter.b] = '[';
                    serializeWriter.b = newCount;
                    // Unlike the pretty branch, which uses the cached size, this loop reads
                    // list.size() on every pass.
                    for (int i = 0; i < list.size(); i++) {
                        Object item = list.get(i);
                        if (i != 0) {
                            int commaCount = serializeWriter.b + 1;
                            if (commaCount > serializeWriter.a.length) {
                                if (serializeWriter.d == null) {
                                    serializeWriter.e(commaCount);
                                } else {
                                    serializeWriter.flush();
                                    commaCount = 1;
                                }
                            }
                            serializeWriter.a[serializeWriter.b] = ',';
                            serializeWriter.b = commaCount;
                        }
                        if (item == null) {
                            serializeWriter.a("null");
                        } else {
                            Class<?> cls = item.getClass();
                            // These checks match the exact class, so only Integer, Long and String
                            // skip the context change and the identity check; every other type,
                            // including other Numbers, goes to the writer lookup.
                            if (cls == Integer.class) {
                                serializeWriter.q(((Integer) item).intValue());
                            } else if (cls == Long.class) {
                                long longValue = ((Long) item).longValue();
                                // With WriteClassName, a Long is followed by 'L' (char 76).
                                if (writeClassName) {
                                    serializeWriter.r(longValue);
                                    serializeWriter.write(76);
                                } else {
                                    serializeWriter.r(longValue);
                                }
                            } else if (cls == String.class) {
                                String str = (String) item;
                                if ((serializeWriter.c & SerializerFeature.UseSingleQuotes.a) != 0) {
                                    serializeWriter.z(str);
                                } else {
                                    serializeWriter.y(str, '\0', true);
                                }
                            } else {
                                // Here, unlike the pretty branch, the per-item context is pushed
                                // only while circular-reference detection is on.
                                if ((serializeWriter.c & SerializerFeature.DisableCircularReferenceDetect.a) == 0) {
                                    defaultJSONSerializer.m = new SerialContext(serialContext, object, fieldName, 0);
                                }
                                IdentityHashMap references = defaultJSONSerializer.l;
                                if (references == null || !references.containsKey(item)) {
                                    defaultJSONSerializer.a.a(item.getClass()).write(defaultJSONSerializer, item, Integer.valueOf(i), elementType);
                                } else {
                                    defaultJSONSerializer.h(item);
                                }
                            }
                        }
                    }
                    // The closing ']' grows or flushes in the same way as the opening '['.
                    int endCount = serializeWriter.b + 1;
                    if (endCount > serializeWriter.a.length) {
                        if (serializeWriter.d == null) {
                            serializeWriter.e(endCount);
                        } else {
                            serializeWriter.flush();
                            endCount = 1;
                        }
                    }
                    serializeWriter.a[serializeWriter.b] = ']';
                    serializeWriter.b = endCount;
                }
            } finally {
                // Restoring the saved context means a nested list write leaves m as it found it,
                // whether its items succeed or throw.
                defaultJSONSerializer.m = serialContext;
            }
        }
    }
}
