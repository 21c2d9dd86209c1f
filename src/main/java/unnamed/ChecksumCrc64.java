/*
 * Computes a 64-bit reflected CRC behind the java.util.zip.Checksum interface, using eight lookup
 * tables built once in the static block. update folds bytes into crc, eight at a time while at
 * least eight remain and then one at a time; getValue returns the running value and reset sets it
 * back to 0.
 */
package unnamed;

import java.util.zip.Checksum;

public class ChecksumCrc64 implements Checksum {
    /**
     * crcTables[t][i] is the CRC effect of byte i followed by t zero bytes; row 0 is filled bit by
     * bit, and each later row advances the previous row by one more byte.
     */
    public static final long[][] crcTables;
    public long crc = 0;

    // slicing-by-8 lookup tables for the reflected CRC-64 polynomial
    static {
        crcTables = new long[8][256];
        long natural = 0xC96C5795D7870F42L;
        for (int i = 0; i < 256; ++i) {
            long r = i;
            for (int j = 0; j < 8; j++) {
                if ((r & 1) == 1) {
                    r = (r >>> 1) ^ natural;
                } else {
                    r = (r >>> 1);
                }
            }
            crcTables[0][i] = r;
        }
        for (int i = 0; i < 256; ++i) {
            long r = crcTables[0][i];
            for (int t = 1; t < 8; t++) {
                r = crcTables[0][(int) (r & 0xff)] ^ (r >>> 8);
                crcTables[t][i] = r;
            }
        }
    }

    @Override
    public long getValue() {
        return crc;
    }

    @Override
    public void reset() {
        crc = 0;
    }

    @Override
    public void update(int b) {
        // Only the low 8 bits of b are used.
        update(new byte[]{(byte) (b & 0xff)}, 0, 1);
    }

    @Override
    public void update(byte[] b, int off, int len) {
        int offset = off;
        int length = len;
        // crc is stored un-inverted, so a fresh value of 0 starts the register at all ones, and
        // the final XOR below inverts it back; off+len must lie within b.
        crc = crc ^ 0xffffffffffffffffL;
        // Byte k of each block uses table 7-k because 7-k bytes follow it in the block; with len
        // 11, one block runs here and three bytes go to the single-byte loop.
        while (length >= 8) {
            long crcTmp = crcTables[7][(int) (crc & 0xff ^ b[offset] & 0xff)];
            crcTmp ^= crcTables[6][(int) (crc >>> 8 & 0xff ^ b[offset + 1] & 0xff)];
            crcTmp ^= crcTables[5][(int) (crc >>> 16 & 0xff ^ b[offset + 2] & 0xff)];
            crcTmp ^= crcTables[4][(int) (crc >>> 24 & 0xff ^ b[offset + 3] & 0xff)];
            crcTmp ^= crcTables[3][(int) (crc >>> 32 & 0xff ^ b[offset + 4] & 0xff)];
            crcTmp ^= crcTables[2][(int) (crc >>> 40 & 0xff ^ b[offset + 5] & 0xff)];
            crcTmp ^= crcTables[1][(int) (crc >>> 48 & 0xff ^ b[offset + 6] & 0xff)];
            crcTmp ^= crcTables[0][(int) (crc >>> 56 ^ b[offset + 7] & 0xff)];
            crc = crcTmp;
            length -= 8;
            offset += 8;
        }
        while (length > 0) {
            crc = crcTables[0][(int) ((crc ^ b[offset]) & 0xff)] ^ crc >>> 8;
            --length;
            ++offset;
        }
        crc = crc ^ 0xffffffffffffffffL;
    }
}
