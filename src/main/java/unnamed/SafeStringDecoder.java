/*
 * A ByteProcessor step that decodes its input with StringDecoder.decode and hands the next
 * processor to its superclass. Because it catches Throwable, Errors are absorbed too.
 */
package unnamed;

public final class SafeStringDecoder extends ByteProcessor {
    public SafeStringDecoder(ByteProcessor next) {
        super(next);
    }

    @Override // unnamed.ByteProcessor
    public final byte[] process(byte[] source) {
        String[] strings = StringDecoder.STRINGS;
        byte[] result;
        // Falls back to an empty result when decoding fails
        try {
            result = StringDecoder.decode(source);
        } catch (Throwable t) {
            t.printStackTrace();
            result = new byte[0];
        }
        return result;
    }
}
