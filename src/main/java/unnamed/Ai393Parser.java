/*
 * Builds a text string from a bit buffer: the GTIN digits first, then "(393", a 2-bit value read
 * at bit 48 and ")", then a padded 10-bit number and the field decoded from bit 60 on.
 */
package unnamed;

/**
 * Parses strings of digits in the format (393{predicate}) data format.
 *
 */
public final class Ai393Parser extends AbstractGtinEncoder {

    public Ai393Parser(BitBuffer data) {
        super(data);
    }

    @Override
    public String parse() throws NoStackException, CachedException {
        // Buffers shorter than 48 bits are refused with the shared exception instance.
        if (information.size < 48) {
            throw NoStackException.INSTANCE;
        }
        StringBuilder buf = new StringBuilder();
        appendGtin(buf, 8);

        int decimalCurrency = generalDecoder.readNumber(48, 2);
        buf.append("(393");
        buf.append(decimalCurrency);
        buf.append(')');

        int firstThreeDigits = generalDecoder.readNumber(50, 10);
        // Pads with zeros to at least three digits: 5 gives "005", 42 gives "042", and 123 is
        // written unchanged.
        if (firstThreeDigits / 100 == 0) {
            buf.append('0');
        }
        if (firstThreeDigits / 10 == 0) {
            buf.append('0');
        }
        buf.append(firstThreeDigits);

        DecodedField lastAIdigit =
            generalDecoder.decodeField(50 + 10, null);

        buf.append(lastAIdigit.value);

        return buf.toString();
    }
}
