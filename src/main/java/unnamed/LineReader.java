/*
 * Reads US-ASCII lines from a stream through an 8192-byte buffer in which pos and fill bound the
 * unread bytes. readLine returns the text before the next line feed and drops a carriage return
 * just before it. When a line crosses a buffer refill, the text is gathered in a growing byte
 * stream. Reading and closing both lock on the input stream; after close the buffer is null and
 * readLine throws IOException. End of stream surfaces as EOFException from fillBuffer.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final Charset charset;
    public byte[] buf;
    public int fill;
    public final InputStream in;
    public int pos;
    public static final Charset US_ASCII = Charset.forName("US-ASCII");

    public LineReader(InputStream in, Charset charset) {
        if (charset == null) {
            throw new NullPointerException();
        }
        // Only US-ASCII is accepted, so the byte-wise search for 10 and 13 below can rely on one
        // byte per character.
        if (!charset.equals(US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.in = in;
        this.charset = charset;
        this.buf = new byte[8192];
    }

    public final String readLine() throws IOException {
        synchronized (this.in) {
            if (this.buf == null) {
                throw new IOException("LineReader is closed");
            }
            // An exhausted buffer is refilled first; a new reader starts with pos and fill both 0,
            // so its first call always reads.
            if (this.pos >= this.fill) {
                fillBuffer();
            }
            for (int i = this.pos; i != this.fill; i++) {
                if (this.buf[i] == 10) {
                    // A carriage return is dropped only when it lies in this buffer after pos; for
                    // the bytes "ab\r\n" at pos 0 the line end is 2, giving "ab".
                    int lineEnd = (i == this.pos || this.buf[i - 1] != 13) ? i : i - 1;
                    String res = new String(this.buf, this.pos, lineEnd - this.pos, this.charset.name());
                    // Moving pos past the line feed makes the next call start at the following
                    // line.
                    this.pos = i + 1;
                    return res;
                }
            }
            // No line feed is in the buffered bytes, so the rest is copied out and more is read
            // until one appears, starting with 80 bytes of extra room.
            ByteArrayOutputStream out = new ByteArrayOutputStream((this.fill - this.pos) + 80) {
                // Drops a trailing carriage return.
                @Override
                public final String toString() {
                    // Checking the whole collected line covers a carriage return that ended the
                    // previous buffer; for "ab\r" followed by "\n", count is 3 and length is 2.
                    int length = (this.count <= 0 || this.buf[this.count - 1] != 13) ? this.count : this.count - 1;
                    try {
                        return new String(this.buf, 0, length, LineReader.this.charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            while (true) {
                out.write(this.buf, this.pos, this.fill - this.pos);
                // If fillBuffer throws, fill stays -1, so the next readLine sees pos >= fill and
                // refills instead of rereading stale bytes.
                this.fill = -1;
                fillBuffer();
                for (int i2 = this.pos; i2 != this.fill; i2++) {
                    if (this.buf[i2] == 10) {
                        // A line feed at the very start of the new buffer adds no more bytes.
                        if (i2 != this.pos) {
                            out.write(this.buf, this.pos, i2 - this.pos);
                        }
                        this.pos = i2 + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    public final void fillBuffer() throws IOException {
        // read may return fewer bytes than the buffer holds, and only the first fill bytes are
        // valid.
        int result = this.in.read(this.buf, 0, this.buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        this.pos = 0;
        this.fill = result;
    }

    @Override
    public final void close() throws IOException {
        synchronized (this.in) {
            // A second close does nothing, since buf is already null.
            if (this.buf != null) {
                this.buf = null;
                this.in.close();
            }
        }
    }
}
