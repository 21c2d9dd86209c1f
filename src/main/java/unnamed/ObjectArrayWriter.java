/*
 * Writes an array as JSON text through the serializer's SerializeWriter. A null value becomes []
 * or null depending on the WriteNullListAsEmpty feature. Each primitive array type has its own
 * branch, tested in turn, and anything else is treated as an Object[]. Elements whose class is
 * exactly componentType reuse the writer given at construction, while other elements get a writer
 * from the serializer's provider. The serializer's context is replaced while elements are written
 * and restored afterwards.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

public final class ObjectArrayWriter implements ObjectWriter {
    /**
     * Only elements of exactly this class use componentObjectWriter; subclasses go through the
     * provider lookup.
     */
    public final Class<?> componentType;
    public final ObjectWriter componentObjectWriter;

    public ObjectArrayWriter(Class<?> componentType, ObjectWriter componentObjectWriter) {
        this.componentType = componentType;
        this.componentObjectWriter = componentObjectWriter;
    }

    @Override
    public final void write(JsonSerializer jsonSerializer, Object object, Object fieldName, Type fieldType) throws IOException {
        SerializeWriter out = jsonSerializer.out;
        if (object == null) {
            // Tests the feature's bit in the writer's feature mask.
            if ((out.features & SerializerFeature.WriteNullListAsEmpty.mask) != 0) {
                out.write("[]");
            } else {
                out.write("null");
            }
            return;
        }
        
        if (object instanceof boolean[]) {
            boolean[] booleanArray = (boolean[]) object;
            out.write('[');
            for (int i = 0; i < booleanArray.length; i++) {
                if (i != 0) {
                    out.write(',');
                }
                out.write(booleanArray[i] ? "true" : "false");
            }
            out.write(']');
            return;
        }
        if (object instanceof byte[]) {
            byte[] bytes = (byte[]) object;
            out.writeByteArray(bytes);
            return;
        }
        if (object instanceof char[]) {
            char[] value = (char[]) object;
            // A char array becomes one JSON string: {'a','b'} gives "ab".
            out.writeString(new String(value));
            return;
        }
        if (object instanceof double[]) {
            double[] value = (double[]) object;
            // M is the last index. The loop writes every element but the last with a trailing
            // comma, and the last follows without one. For length 3, indexes 0 and 1 get commas,
            // then index 2 closes the array; an empty array gives M = -1.
            int M = value.length - 1;
            if (M == -1) {
                out.writeRaw("[]");
                return;
            }
            out.write('[');
            for (int i = 0; i < M; ++i) {
                double doubleValue = value[i];
                // NaN is written as null.
                if (Double.isNaN(doubleValue)) {
                    out.write("null");
                } else {
                    out.writeRaw(Double.toString(doubleValue));
                }
                out.write(',');
            }
            double doubleValue = value[M];
            if (Double.isNaN(doubleValue)) {
                out.write("null");
            } else {
                out.writeRaw(Double.toString(doubleValue));
            }
            out.write(']');
            return;
        }
        if (object instanceof float[]) {
            float[] value = (float[]) object;
            int M = value.length - 1;
            if (M == -1) {
                out.writeRaw("[]");
                return;
            }
            out.write('[');
            for (int i = 0; i < M; ++i) {
                float floatValue = value[i];
                if (Float.isNaN(floatValue)) {
                    out.write("null");
                } else {
                    out.writeRaw(Float.toString(floatValue));
                }
                out.write(',');
            }
            float floatValue = value[M];
            if (Float.isNaN(floatValue)) {
                out.write("null");
            } else {
                out.writeRaw(Float.toString(floatValue));
            }
            out.write(']');
            return;
        }
        if (object instanceof int[]) {
            int[] intArray = (int[]) object;
            out.write('[');
            for (int i = 0; i < intArray.length; i++) {
                if (i != 0) {
                    out.write(',');
                }
                out.writeInt(intArray[i]);
            }
            out.write(']');
            return;
        }
        if (object instanceof long[]) {
            long[] longArray = (long[]) object;
            out.write('[');
            for (int i = 0; i < longArray.length; i++) {
                if (i != 0) {
                    out.write(',');
                }
                out.writeLong(longArray[i]);
            }
            out.write(']');
            return;
        }
        if (object instanceof short[]) {
            short[] shortArray = (short[]) object;
            out.write('[');
            for (int i = 0; i < shortArray.length; i++) {
                if (i != 0) {
                    out.write(',');
                }
                // Shorts are widened to int and written as numbers.
                out.writeInt(shortArray[i]);
            }
            out.write(']');
            return;
        }
        
        // Anything that reached this point is cast to Object[]; a value that is not an array
        // throws ClassCastException.
        Object[] objects = (Object[]) object;
        int objectsLength = objects.length;
        // Save current context
        SerialContext previousContext = jsonSerializer.context;
        // The array becomes the current context so nested writers see it as their parent. The
        // finally block restores the previous context even when a write throws IOException.
        jsonSerializer.setContext(previousContext, object, fieldName, 0);
        try {
            out.write('[');
            for (int i = 0; i < objectsLength; i++) {
                if (i != 0) {
                    out.write(',');
                }
                Object objectValue = objects[i];
                if (objectValue == null) {
                    // A null element becomes "" only when WriteNullStringAsEmpty is set and the
                    // array is a String[]. For example, String[]{null} gives [""] but
                    // Integer[]{null} gives [null].
                    boolean isWriteNullStringAsEmpty =
                            (SerializerFeature.WriteNullStringAsEmpty.mask & out.features) != 0;
                    boolean isStringArray = object instanceof String[];
                    if (isWriteNullStringAsEmpty && isStringArray) {
                        out.writeString("");
                    } else {
                        out.writeRaw("null");
                    }
                } else if (objectValue.getClass() == componentType) {
                    // Reuse the cached writer when the element's class is the component type
                    componentObjectWriter.write(jsonSerializer, objectValue, i, null);
                } else {
                    ObjectWriter writer = jsonSerializer.provider.getObjectWriter(objectValue.getClass());
                    writer.write(jsonSerializer, objectValue, i, null);
                }
            }
            out.write(']');
        } finally {
            jsonSerializer.context = previousContext;
        }
    }
}
