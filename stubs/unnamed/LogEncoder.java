package unnamed;

/** Stand-in for a link of the map SDK's log-encoder chain: hands the bytes on unchanged. */
public class LogEncoder {
    public LogEncoder next;

    public byte[] encode(byte[] data) {
        return data;
    }

    /** Runs this link, then the links after it. */
    public byte[] encodeChain(byte[] data) {
        byte[] out = encode(data);
        return next == null ? out : next.encodeChain(out);
    }
}
