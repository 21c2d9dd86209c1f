package unnamed;

/**
 * Stand-in for the map SDK's decoder of its hidden string tables. The project decodes none of
 * them: decode refuses.
 */
public final class StringCodec {
    public static byte[] decode(String encoded) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
