/*
 * Decodes the GS1 (392x) field from the encoded bits: the payload first, then the AI's last digit,
 * then the general-purpose text.
 */
package unnamed;

public final class Ai392Parser extends BarcodeParser {

    public Ai392Parser(BitArray information) {
        super(information);
    }

    @Override
    public String getFormattedData() throws NoStackException, CachedException {
        // Fewer than 48 bits cannot hold the payload and the AI digit read at position 48.
        if (bits.size < 48) {
            throw NoStackException.INSTANCE;
        }
        StringBuilder buf = new StringBuilder();

        appendPayload(buf, 8);

        int lastAIdigit = decoder
                .decodeNumeric(48, 2);
        buf.append("(392").append(lastAIdigit)
                .append(')');

        // The variable-length text starts at bit 50, right after the two bits read for the AI
        // digit.
        DecodeResult decodeResult = decoder.decodeGeneral(50, null);
        buf.append(decodeResult.text);

        return buf.toString();
    }
}
