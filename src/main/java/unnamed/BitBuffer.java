/*
 * Stores each bit as a 0 or 1 byte; fill writes count copies at position and advances it.
 */
package unnamed;

public final class BitBuffer {
    public final byte[] data;
    public int position = 0;

    public BitBuffer(int numBits) {
        this.data = new byte[numBits];
    }

    public void fill(boolean value, int count) {
        for (int i = 0; i < count; i++) {
            this.data[position++] = (byte) (value ? 1 : 0);
        }
    }
}
