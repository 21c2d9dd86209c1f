/*
 * Converts one JSON token into a constant of a single enum type. The constructor hashes every
 * constant name with an xor-then-multiply loop, sorts the hashes, and builds hashToEnum in the
 * same sorted order, so deserialize can binary-search a string's hash. Integer tokens are read as
 * ordinals and string tokens are matched by name hash. A null token gives null, and any other
 * token raises PropertyException.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Arrays;

public class EnumDeserializer implements ObjectDeserializer {

    public final Class<?> enumClass;
    public long[]         enumHashes;
    public final Enum[]   enumConstants;
    public final Enum[]   hashToEnum;

    public EnumDeserializer(Class<?> enumClass){
        this.enumClass = enumClass;

        enumConstants = (Enum[]) enumClass.getEnumConstants();
        {
            // hashArray keeps the hashes in declaration order, while enumHashes is sorted below.
            long[] hashArray = new long[enumConstants.length];

            enumHashes = new long[enumConstants.length];
            for (int i = 0; i < enumConstants.length; ++i) {
                String name = enumConstants[i].name();
                long hash = -3750763034362895579L;
                for (int j = 0; j < name.length(); ++j) {
                    char ch = name.charAt(j);
                    hash ^= ch;
                    hash *= 1099511628211L;
                }
                hashArray[i] = hash;
                enumHashes[i] = hash;
            }
            Arrays.sort(enumHashes);
            hashToEnum = new Enum[enumConstants.length];
            // Pairs each sorted hash with its constant. If two names share a hash, both slots get
            // the first matching constant.
            for (int i = 0; i < enumHashes.length; ++i) {
                for (int j = 0; j < hashArray.length; ++j) {
                    if (enumHashes[i] == hashArray[j]) {
                        hashToEnum[i] = enumConstants[j];
                        break;
                    }
                }
            }
        }
    }

    @Override
    public <T> T deserialize(DefaultJsonParser parser, Type type, Object fieldName) {
        try {
            final JsonLexer lexer = parser.lexer;
            final int token = lexer.token;
            if (token == 2) { // integer literal
                int intValue = lexer.intValue();

                // The lexer advances before validation, so a bad ordinal still consumes the token.
                lexer.nextToken(16); // comma

                // Ordinals must lie in range; a three-constant enum accepts 0 to 2 only.
                if (intValue < 0 || intValue >= enumConstants.length) {
                    throw new PropertyException("parse enum " + enumClass.getName() + " error, value : " + intValue);
                }

                return (T) enumConstants[intValue];
            } else if (token == 4) { // string literal
                String name = lexer.stringVal();
                lexer.nextToken(16); // comma
                if (name.length() == 0) {
                    return null;
                }

                // Must match the constructor's hash exactly, or no name would be found.
                long hash = -3750763034362895579L;
                for (int i = 0; i < name.length(); ++i) {
                    char ch = name.charAt(i);
                    hash ^= ch;
                    hash *= 1099511628211L;
                }

                int index = Arrays.binarySearch(enumHashes, hash);
                // An unknown name yields null instead of an error.
                if (index < 0) {
                    return null;
                }

                return (T) hashToEnum[index];
            } else if (token == 8) { // null
                lexer.nextToken(16); // comma
                return null;
            }

            // Any other token is parsed in full only so it can appear in the error message.
            Object objVal = parser.parseValue();
            throw new PropertyException("parse enum " + enumClass.getName() + " error, value : " + objVal);
        } catch (PropertyException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new PropertyException(ex.getMessage(), ex);
        }
    }
}
