/*
 * Gson TypeAdapter that reads and writes java.sql.Date as text in the pattern "MMM d, yyyy", using
 * the JVM's default locale for month names. FACTORY supplies it only for that exact raw type and
 * returns null for every other type, which lets Gson move on to its other factories. Reads and
 * writes lock the adapter because SimpleDateFormat holds mutable parse state.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateTypeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateTypeAdapter() : null;
        }
    };
    public final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        synchronized (this) {
            // When the reader reports a NULL token, the token is consumed and the result is null.
            if (jsonReader.d0() == JsonToken.NULL) {
                jsonReader.R();
                return null;
            }
            try {
                // The parsed java.util.Date is narrowed to a java.sql.Date through its millisecond
                // value, and a ParseException is rethrown wrapped in JsonParseError.
                return new Date(this.dateFormat.parse(jsonReader.V()).getTime());
            } catch (ParseException e) {
                throw new JsonParseError(e);
            }
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, Object obj) throws IOException {
        Date date = (Date) obj;
        synchronized (this) {
            // A null date passes null to the writer; otherwise the formatted text is written.
            jsonWriter.R(date == null ? null : this.dateFormat.format(date));
        }
    }
}
