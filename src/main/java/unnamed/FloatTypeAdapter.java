/*
 * Gson adapter that reads JSON numbers as Float and JSON null as null. On write it outputs null,
 * or outputs the number after Gson rejects NaN and infinite values.
 */
package unnamed;

import com.google.gson.Gson;
import java.io.IOException;

public class FloatTypeAdapter extends TypeAdapter {
    public FloatTypeAdapter(Gson gson) {
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // The double is narrowed to float, so a value such as 0.1 becomes the nearest float.
        return (float) in.nextDouble();
    }

    @Override
    public void write(JsonWriter out, Object obj) throws IOException {
        Number number = (Number) obj;
        if (number == null) {
            out.nullValue();
            return;
        }
        Gson.checkValidFloatingPoint(number.floatValue());
        out.value(number);
    }
}
