/*
 * Encoder2 subclass whose build() passes a new empty StringBuilder and the value 5 to
 * decoder.appendBits and returns the result.
 */
package unnamed;

public final class BitMatrixStringWriter extends Encoder2 {

    public BitMatrixStringWriter(BitArray data) {
        super(data);
    }

    @Override
    public String build() throws CachedException, NoStackException {

        StringBuilder result = new StringBuilder();

        return decoder.appendBits(result, 5);
    }
}
