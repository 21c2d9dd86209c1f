package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/** Stand-in for a stage of the map SDK's log compressor: gathers entries and gzips them. */
public class LogCompressor {
    public LogCompressor next;
    public byte[] buffer = new byte[0];

    public void append(byte[] entry) {
        byte[] joined = new byte[buffer.length + entry.length];
        System.arraycopy(buffer, 0, joined, 0, buffer.length);
        System.arraycopy(entry, 0, joined, buffer.length, entry.length);
        buffer = joined;
    }

    public byte[] process(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(data);
        gzip.close();
        buffer = new byte[0];
        return out.toByteArray();
    }
}
