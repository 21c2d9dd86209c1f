/*
 * Reads and writes JSON numbers as BigInteger or BigDecimal through one shared singleton.
 * deserialize looks at the lexer's current token: integer and float literals are converted
 * straight from the lexer, and anything else goes through parser.parse() and a TypeUtils cast. The
 * target is BigInteger only when clazz is exactly BigInteger.class; every other type gets a
 * BigDecimal. write prints the number's text and, in one case, appends a trailing dot.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;

public class BigNumberCodec implements ObjectWriter, ObjectDeserializer {

	public static final BigNumberCodec INSTANCE = new BigNumberCodec();

	@Override
	public <T> T deserialize(DefaultJsonParser parser, Type clazz, Object fieldName) {
		final JsonLexer lexer = parser.lexer;

		// 2: integer literal
		if (lexer.token == 2) {
			if (clazz == BigInteger.class) {
				// For a BigInteger target the raw digit text is parsed in base 10, so no digits
				// are lost. Any other target takes the lexer's decimalValue.
				String val = lexer.numberString();
				lexer.nextToken(16);
				return (T) new BigInteger(val, 10);
			}

			BigDecimal decimalValue = lexer.decimalValue();
			lexer.nextToken(16);
			return (T) decimalValue;
		}

		// 3: float literal
		if (lexer.token == 3) {
			BigDecimal decimalValue = lexer.decimalValue();
			lexer.nextToken(16);

			if (clazz == BigInteger.class) {
				// A float literal converted to BigInteger must have a scale within -100..100, or
				// NumberFormatException is thrown. Inside that range, toBigInteger drops the
				// fraction: 12.75 has scale 2 and becomes 12.
				int scale = decimalValue.scale();
				if (scale < -100 || scale > 100) {
					throw new NumberFormatException();
				}
				return (T) decimalValue.toBigInteger();
			}

			return (T) decimalValue;
		}

		// Handles any other token, such as a string or null. A parsed null returns null before any
		// cast.
		Object val = parser.parse();
		if (val == null) {
			return null;
		}

		if (clazz == BigInteger.class) {
			return (T) TypeUtils.castToBigInteger(val);
		}

		return (T) TypeUtils.castToBigDecimal(val);
	}

	@Override
	public void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
		SerializeWriter out = serializer.out;
		if (object == null) {
			// With WriteNullNumberAsZero set, a null number is written as 0 instead of null.
			if ((out.features & SerializerFeature.WriteNullNumberAsZero.mask) != 0) {
				out.write('0');
			} else {
				out.write("null");
			}
			return;
		}

		if (object instanceof BigInteger) {
			out.write(((BigInteger) object).toString());
			return;
		}

		// Anything that is not a BigInteger is cast to BigDecimal, so any other type throws
		// ClassCastException.
		BigDecimal decimal = (BigDecimal) object;

		out.write(decimal.toString());

		// With WriteClassName on and a declared field type other than BigDecimal, a scale-0 value
		// gets a trailing dot (42 is written as "42."), so the text is no longer a plain integer
		// literal.
		if ((out.features & SerializerFeature.WriteClassName.mask) != 0 && fieldType != BigDecimal.class
				&& decimal.scale() == 0) {
			out.write('.');
		}
	}
}
