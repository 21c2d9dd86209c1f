/*
 * Gson adapter that reads a JSON number or null as a Double, and writes any Number back, with a
 * null value written as JSON null.
 */
package unnamed;

import com.google.gson.Gson;
import java.io.IOException;

public class DoubleTypeAdapter extends TypeAdapter2 {
    public DoubleTypeAdapter(Gson gson) {
    }

    @Override
    public Object read(JsonReader2 in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return Double.valueOf(in.nextDouble());
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        Number number = (Number) value;
        if (number == null) {
            out.nullValue();
            return;
        }
        double d = number.doubleValue();
        // Rejects NaN and infinite values before anything is written; the original Number, not the
        // converted double, is then written.
        Gson.checkValidFloatingPoint(d);
        out.value(number);
    }
}
