package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

import okio.Okio;
import okio.Sink;
import okio.Source;

/**
 * Okio's sources and sinks over streams and files.
 */
public final class CompressionUtils {

    private CompressionUtils() {
    }

    public static Source source(InputStream in) {
        return Okio.source(in);
    }

    public static Source source(File file) throws FileNotFoundException {
        return Okio.source(file);
    }

    public static Sink sink(OutputStream out) {
        return Okio.sink(out);
    }

    public static Sink sink(File file) throws FileNotFoundException {
        return Okio.sink(file);
    }

    /** Writes the file from its start. */
    public static Sink createSink(File file) throws FileNotFoundException {
        return Okio.sink(file);
    }

    public static Source fileSource(File file) throws FileNotFoundException {
        return Okio.source(file);
    }

    /** Appends to the end of the file. */
    public static Sink fileSink(File file) throws FileNotFoundException {
        return Okio.appendingSink(file);
    }
}
