/*
 * Abstract writer of bytes into a BitArray, linked to an optional parent writer; EMPTY is a
 * SimpleByteWriter with no parent.
 */
package unnamed;

public abstract class ByteWriter {
    public static final ByteWriter EMPTY = new SimpleByteWriter(null, 0, 0);
    public final ByteWriter parent;

    public ByteWriter(ByteWriter byteWriter) {
        this.parent = byteWriter;
    }

    public abstract void write(BitArray bitArray, byte[] bytes);
}
