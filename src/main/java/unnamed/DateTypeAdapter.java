/*
 * Adapter for Date values. Reading tries each configured DateFormat in list order, then falls back
 * to ISO 8601. Writing always uses the first format in the list. The factory returns an adapter
 * only when the requested raw type is exactly Date, so subclasses of Date get null. Parsing and
 * formatting happen under a lock on the adapter because DateFormat instances are not thread-safe.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DateTypeAdapter extends TypeAdapter2<Date> {
    public static final ObjectAdapterFactory FACTORY = new ObjectAdapterFactory() {
        @Override
        public <T> TypeAdapter2<T> create(Gson gson, TypeToken<T> typeToken) {
            if (typeToken.getRawType() == Date.class) {
                return (TypeAdapter2<T>) new DateTypeAdapter();
            }
            return null;
        }
    };
    public final List<DateFormat> formats = new ArrayList();

    /**
     * Style 2 is DateFormat.MEDIUM for both date and time. The US-locale format is added first, so
     * written dates do not depend on the device locale.
     */
    public DateTypeAdapter() {
        Locale locale = Locale.US;
        this.formats.add(DateFormat.getDateTimeInstance(2, 2, locale));
        if (!Locale.getDefault().equals(locale)) {
            this.formats.add(DateFormat.getDateTimeInstance(2, 2));
        }
        if (JavaVersion.MAJOR_VERSION >= 9) {
            this.formats.add(TimeUtils.getUsDateTimeFormat(2, 2));
        }
    }

    @Override
    public Date read(JsonReader2 jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        String json = jsonReader.nextString();
        synchronized (this) {
            for (DateFormat format : this.formats) {
                try {
                    // Returns at the first format that parses. A ParseException only moves on to
                    // the next format.
                    return format.parse(json);
                } catch (ParseException unused) {
                }
            }
            try {
                return ISO8601Utils.parse(json, new ParsePosition(0));
            } catch (ParseException e) {
                throw new JsonParseError(json, e);
            }
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, Date date) throws IOException {
        synchronized (this) {
            if (date == null) {
                jsonWriter.nullValue();
            } else {
                jsonWriter.value(this.formats.get(0).format(date));
            }
        }
    }
}
