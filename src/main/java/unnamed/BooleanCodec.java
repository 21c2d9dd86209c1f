/*
 * Reads and writes JSON booleans. deserialize maps the lexer's current token to a Boolean and
 * advances, while write prints true, false or null. One shared instance is provided.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

public final class BooleanCodec implements ValueEncoder, ValueDecoder {

    public static final BooleanCodec instance = new BooleanCodec();


    @Override
    public <T> T deserialize(JsonParserContext parser, Type type, Object extra) {
        TokenLexer lexer = parser.lexer;
        Boolean castToBoolean;

        int token = lexer.token;
        switch (token) {
            // Token 2 carries an int, and only 1 gives TRUE. Any other value, such as 0, 2 or -1,
            // gives FALSE.
            case 2: {
                int intValue = lexer.intValue();
                // Each branch that consumes a token advances the lexer with 16 as the expected
                // next token.
                lexer.nextToken(16);
                if (intValue == 1) {
                    return (T) Boolean.TRUE;
                } else {
                    castToBoolean = Boolean.FALSE;
                    return (T) castToBoolean;
                }
            }
            // Token 6 yields TRUE and token 7 yields FALSE, each after advancing.
            case 6: {
                lexer.nextToken(16);
                return (T) Boolean.TRUE;
            }
            case 7: {
                lexer.nextToken(16);
                return (T) Boolean.FALSE;
            }
            default: {
                // Any other token is parsed as a full value. A null result stays null, and
                // anything else is converted by TypeCasts.castToBoolean.
                Object parsed = parser.parse();
                if (parsed == null) {
                    return null;
                } else {
                    castToBoolean = TypeCasts.castToBoolean(parsed);
                    return (T) castToBoolean;
                }
            }
        }
    }


    @Override
    public void write(SerializationContext serializer, Object value, Object key, Type type) throws IOException {
        OutputBuffer out = serializer.out;
        Boolean bool = (Boolean) value;
        // A null value writes false only when WriteNullBooleanAsFalse is set in the output
        // features, and writes null otherwise.
        if (bool == null) {
            if ((out.features & SerializeOption.WriteNullBooleanAsFalse.mask) != 0) {
                out.write("false");
            } else {
                out.write("null");
            }
        } else if (bool.booleanValue()) {
            out.write("true");
        } else {
            out.write("false");
        }
    }
}
