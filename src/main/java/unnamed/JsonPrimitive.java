/*
 * JSON leaf value holding a Boolean, a Number or a String, with Characters turned into
 * one-character strings on entry. The getters convert between these forms on demand: strings parse
 * as numbers or booleans, and numbers and booleans print as strings. Whole-number types compare by
 * long value and other numbers by double value. This lets Integer 5 equal Long 5L and Double 5.0,
 * and hashCode follows the same integral split.
 */
package unnamed;

import java.math.BigInteger;

public final class JsonPrimitive extends JsonElement {
    public static final Class<?>[] PRIMITIVE_TYPES;
    public Object value;

    // Primitive and boxed types accepted as values.
    static {
        Class<?>[] classArr = new Class<?>[16];
        classArr[0] = Integer.TYPE;
        classArr[1] = Long.TYPE;
        classArr[2] = Short.TYPE;
        classArr[3] = Float.TYPE;
        classArr[4] = Double.TYPE;
        classArr[5] = Byte.TYPE;
        classArr[6] = Boolean.TYPE;
        classArr[7] = Character.TYPE;
        classArr[8] = Integer.class;
        classArr[9] = Long.class;
        classArr[10] = Short.class;
        classArr[11] = Float.class;
        classArr[12] = Double.class;
        classArr[13] = Byte.class;
        classArr[14] = Boolean.class;
        classArr[15] = Character.class;
        PRIMITIVE_TYPES = classArr;
    }

    public JsonPrimitive(Boolean value) {
        this.setValue(value);
    }

    public JsonPrimitive(Number value) {
        this.setValue(value);
    }

    public JsonPrimitive(String value) {
        this.setValue(value);
    }

    /**
     * Only BigInteger, Long, Integer, Short and Byte count. Floats, Doubles and string-backed
     * numbers return false, as do Strings and Booleans.
     */
    public static boolean isIntegral(JsonPrimitive primitive) {
        if (primitive.value instanceof Number) {
            Number nup = (Number) primitive.value;
            return nup instanceof BigInteger ||
                    nup instanceof Long ||
                    nup instanceof Integer ||
                    nup instanceof Short ||
                    nup instanceof Byte;
        }
        return false;
    }

    @Override
    public long getAsLong() {
        // A string value goes through Long.parseLong, so "42" gives 42, while "1.5" or a Boolean's
        // "true" throws NumberFormatException.
        return this.value instanceof Number ? this.getAsNumber().longValue() : Long.parseLong(this.getAsString());
    }

    @Override
    public String getAsString() {
        Object value = this.value;
        if (value instanceof Number) {
            return this.getAsNumber().toString();
        } else if (value instanceof Boolean) {
            return ((Boolean) value).toString();
        } else {
            // The remaining case is a String, since setValue only stores Booleans, Numbers and
            // Strings.
            return (String) value;
        }
    }

    public boolean getAsBoolean() {
        // Non-Boolean values go through Boolean.parseBoolean: the string "TRUE" gives true, and
        // any number gives false.
        return this.value instanceof Boolean ? (boolean) ((boolean) this.value) : Boolean.parseBoolean(this.getAsString());
    }

    public Number getAsNumber() {
        // Strings are wrapped lazily rather than parsed here; a Boolean value would fail the
        // Number cast with ClassCastException.
        return this.value instanceof String ? new LazilyParsedNumber((String) this.value) : (Number) this.value;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        // Exact class match, so a subclass instance never equals a JsonPrimitive.
        if (obj == null || JsonPrimitive.class != obj.getClass()) {
            return false;
        }
        JsonPrimitive jsonPrimitive = (JsonPrimitive) obj;
        if (this.value == null) {
            return jsonPrimitive.value == null;
        }
        // Both integral: Integer 5 and Long 5L both reduce to 5L and are equal.
        if (isIntegral(this) && isIntegral(jsonPrimitive)) {
            if (this.getAsNumber().longValue() != jsonPrimitive.getAsNumber().longValue()) {
                result = false;
            }
        } else {
            Object value = this.value;
            // If either side is not a Number, plain equals decides, so the String "5" never equals
            // Integer 5.
            if (!(value instanceof Number) || !(jsonPrimitive.value instanceof Number)) {
                return value.equals(jsonPrimitive.value);
            }
            double doubleValue = this.getAsNumber().doubleValue();
            double doubleValue2 = jsonPrimitive.getAsNumber().doubleValue();
            // Mixed or floating numbers compare as doubles: Integer 5 vs Double 5.0 gives 5.0 ==
            // 5.0, equal. Two NaNs are also treated as equal.
            if (doubleValue != doubleValue2 && (!Double.isNaN(doubleValue) || !Double.isNaN(doubleValue2))) {
                result = false;
            }
        }
        return result;
    }

    public void setValue(Object obj) {
        boolean isNumber;
        // A Character is stored as a one-character String, so getAsString returns it unchanged.
        if (obj instanceof Character) {
            this.value = String.valueOf(((Character) obj).charValue());
            return;
        }
        if (obj instanceof Number) {
            isNumber = true;
        } else if (!(obj instanceof String)) {
            // Values that are neither Number nor String are accepted only if assignable to one of
            // PRIMITIVE_TYPES, which in practice admits Boolean. A null argument reaches
            // getClass() here and throws NullPointerException.
            Class<?> cls = obj.getClass();
            Class<?>[] types = JsonPrimitive.PRIMITIVE_TYPES;
            int length = types.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    isNumber = false;
                    break;
                } else if (types[i].isAssignableFrom(cls)) {
                    isNumber = true;
                    break;
                } else {
                    i++;
                }
            }
        } else {
            isNumber = true;
        }
        TimeUtils.checkArgument(isNumber);
        this.value = obj;
    }

    @Override
    public int hashCode() {
        long doubleToLongBits;
        if (this.value == null) {
            // A null value hashes to the constant 31.
            return 31;
        }
        // Integral values hash by their long value, so 5 and 5L share a hash, as they are equal.
        if (isIntegral(this)) {
            doubleToLongBits = this.getAsNumber().longValue();
        } else {
            Object obj = this.value;
            if (!(obj instanceof Number)) {
                return obj.hashCode();
            }
            // Non-integral numbers hash by the bit pattern of their double value.
            doubleToLongBits = Double.doubleToLongBits(this.getAsNumber().doubleValue());
        }
        // Folds the high 32 bits into the low ones; for long 5 the high half is zero, so the hash
        // is 5.
        return (int) (doubleToLongBits ^ (doubleToLongBits >>> 32));
    }
}
