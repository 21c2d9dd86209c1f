/*
 * Reads and writes JSON numbers as Integer or Long, choosing by whether the target type is long or
 * Long. deserialize branches on the lexer's current token: some tokens give null, integer tokens
 * are read directly, decimal tokens go through BigDecimal, and anything else is parsed generically
 * and cast. write emits the digits and, when WriteClassName is set, may add a one-letter type
 * suffix.
 */
package unnamed;

import unnamed.TextHelpers;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;

public final class NumberCodec implements ObjectSerializer, Deserializer {
    public static NumberCodec instance = new NumberCodec();

    @Override
    public <T> T deserialize(DefaultJsonParser parser, Type type, Object fieldName) {
        Object value;
        JsonLexer lexer = parser.lexer;
        if (lexer.token == 8) {
            lexer.nextToken(16);
            return (T) null;
        }
        if (lexer.token == 2) {
            // Targets of long or Long read through longValue; all other types go through
            // integerValue.
            if (type == Long.TYPE || type == Long.class) {
                long longValue = lexer.longValue();
                lexer.nextToken(16);
                value = Long.valueOf(longValue);
            } else {
                try {
                    value = lexer.integerValue();
                } catch (NumberFormatException e) {
                    // An integer too large for the lexer becomes a JsonException that names the
                    // field.
                    throw new JsonException(TextHelpers.concatValue("int value overflow, field : ", fieldName), e);
                }
                lexer.nextToken(16);
            }
        } else if (lexer.token == 3) {
            BigDecimal decimalValue = lexer.decimalValue();
            lexer.nextToken(16);
            if (type == Long.TYPE || type == Long.class) {
                // The exact conversions throw ArithmeticException, which is not wrapped here, for
                // a fraction or a value out of range, such as 1.5 or 3000000000 read as an int.
                value = Long.valueOf(decimalValue.longValueExact());
            } else {
                value = decimalValue.intValueExact();
            }
        } else {
            Object objParse = parser.parse();
            try {
                if (type == Long.TYPE || type == Long.class) {
                    // Conversion errors from the generic path are wrapped with both the field name
                    // and the parsed value.
                    value = TypeUtils.castToLong(objParse);
                } else {
                    value = TypeUtils.castToInt(objParse);
                }
            } catch (Exception e2) {
                throw new JsonException("cast error, field : " + fieldName + ", value " + objParse, e2);
            }
        }
        return (T) value;
    }

    @Override
    public void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        SerializeWriter out = serializer.out;
        Number number = (Number) object;
        if (number == null) {
            if ((out.features & SerializerFeature.WriteNullNumberAsZero.mask) != 0) {
                // Character code 48 is the digit 0, written in place of null when
                // WriteNullNumberAsZero is set.
                out.write(48);
                return;
            } else {
                out.write("null");
                return;
            }
        }
        if (object instanceof Long) {
            out.writeLong(number.longValue());
        } else {
            // Every Number that is not a Long goes through intValue, so a Double 2.7 is written as
            // 2.
            out.writeInt(number.intValue());
        }
        if ((out.features & SerializerFeature.WriteClassName.mask) != 0) {
            Class cL = number.getClass();
            if (cL == Byte.class) {
                out.write('B');
                return;
            }
            if (cL == Short.class) {
                out.write('S');
                return;
            }
            if (cL == Long.class) {
                long jLongValue = number.longValue();
                // The L suffix is added only when the long fits in an int and the declared type is
                // not Long.class. So 5L in an Object field is written as 5L, while 5000000000L
                // gets no suffix.
                if (jLongValue <= Integer.MAX_VALUE && jLongValue >= Integer.MIN_VALUE && fieldType != Long.class) {
                    out.write('L');
                }
            }
        }
    }
}
