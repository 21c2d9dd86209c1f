/*
 * Converts dates to and from JSON strings for one of three Date classes. Writing formats with the
 * first DateFormat in the list. Reading tries each DateFormat in order, falls back to
 * IsoDateParser, and converts the parsed Date into the configured class. Every use of the shared
 * formats is synchronized on the list because DateFormat instances are not thread-safe.
 */
package unnamed;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DefaultDateTypeAdapter extends TypeAdapter2 {

    /**
     * Always exactly Date, java.sql.Date or Timestamp, because validateDateClass rejects any other
     * class in the constructor. The AssertionError branches in read therefore do not run.
     */
    public final Class<? extends Date> dateType;
    public final List<DateFormat> dateFormats;

    /**
     * Order matters: the US-locale format is added first, so write and toString use it. The
     * default-locale format follows only when the default locale is not US. A third US format from
     * TimeUtils is appended on Java 9 or later.
     */
    public DefaultDateTypeAdapter(Class<? extends Date> cls, int dateStyle, int timeStyle) {
        ArrayList arrayList = new ArrayList();
        this.dateFormats = arrayList;
        this.dateType = validateDateClass(cls);
        Locale locale = Locale.US;
        arrayList.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle, locale));
        if (!Locale.getDefault().equals(locale)) {
            arrayList.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle));
        }
        if (JavaVersion.MAJOR_VERSION >= 9) {
            arrayList.add(TimeUtils.getUsDateTimeFormat(dateStyle, timeStyle));
        }
    }

    /**
     * Only the exact classes are accepted, not subclasses; anything else throws
     * IllegalArgumentException.
     */
    public static Class<? extends Date> validateDateClass(Class<? extends Date> cls) {
        if (cls == Date.class) {
            return cls;
        }
        if (cls == java.sql.Date.class) {
            return cls;
        }
        if (cls == Timestamp.class) {
            return cls;
        }
        throw new IllegalArgumentException("Date type must be one of " + Date.class + ", " + Timestamp.class + ", or " + java.sql.Date.class + " but was " + cls);
    }

    @Override
    public Object read(JsonReader2 jsonReader) throws IOException {
        // A JSON null is consumed so the reader moves past it, and it maps to a null result.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        String text = jsonReader.nextString();
        synchronized (this.dateFormats) {
            for (DateFormat dateFormat : this.dateFormats) {
                // A ParseException from one format is swallowed so the next format in the list is
                // tried.
                try {
                    Date parse = dateFormat.parse(text);
                    Class<? extends Date> cls = this.dateType;
                    if (cls == Date.class) {
                        return parse;
                    }
                    if (cls == Timestamp.class) {
                        // Timestamp and java.sql.Date are rebuilt from the parsed millisecond
                        // value.
                        return new Timestamp(parse.getTime());
                    }
                    if (cls == java.sql.Date.class) {
                        return new java.sql.Date(parse.getTime());
                    }
                    throw new AssertionError();
                } catch (ParseException e) {
                }
            }
            try {
                // Reached only after every DateFormat has failed. The parser starts at offset 0,
                // and its failure becomes a JsonParseError that carries the input text.
                Date date = IsoDateParser.parse(text, new ParsePosition(0));
                Class<? extends Date> cls2 = this.dateType;
                if (cls2 == Date.class) {
                    return date;
                }
                if (cls2 == Timestamp.class) {
                    return new Timestamp(date.getTime());
                }
                if (cls2 == java.sql.Date.class) {
                    return new java.sql.Date(date.getTime());
                }
                throw new AssertionError();
            } catch (ParseException e) {
                throw new JsonParseError(text, e);
            }
        }
    }

    @Override
    public void write(JsonWriter2 jsonWriter2, Object value) throws IOException {
        Date date = (Date) value;
        // A null date is written as JSON null.
        if (date == null) {
            jsonWriter2.nullValue();
            return;
        }
        synchronized (this.dateFormats) {
            jsonWriter2.value(this.dateFormats.get(0).format(date));
        }
    }

    @Override
    public String toString() {
        DateFormat dateFormat = this.dateFormats.get(0);
        // A SimpleDateFormat is shown by its pattern; any other format is shown by its class's
        // simple name.
        if (dateFormat instanceof SimpleDateFormat) {
            StringBuilder newStringBuilder = TextHelpers.newStringBuilder("DefaultDateTypeAdapter(");
            newStringBuilder.append(((SimpleDateFormat) dateFormat).toPattern());
            newStringBuilder.append(')');
            return newStringBuilder.toString();
        }
        StringBuilder newStringBuilder2 = TextHelpers.newStringBuilder("DefaultDateTypeAdapter(");
        newStringBuilder2.append(dateFormat.getClass().getSimpleName());
        newStringBuilder2.append(')');
        return newStringBuilder2.toString();
    }
}
