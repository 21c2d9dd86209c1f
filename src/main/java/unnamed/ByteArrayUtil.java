/*
 * Static byte helpers: compare two array ranges, check an offset/count window against a size, and
 * swap the byte order of an int.
 */
package unnamed;

import java.nio.charset.Charset;

final public class ByteArrayUtil{

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static boolean rangeEquals(byte[] segment, int segmentPos,
                                           byte[] bytes, int offset, int bytesLimit) {
        // Compares bytesLimit bytes from each start position; a zero bytesLimit returns true, and
        // a range past either array's end throws.
        for (int i = 0; i < bytesLimit; i++) {
            if (segment[i + segmentPos] != bytes[i + offset]) {
                return false;
            }
        }
        return true;
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // The OR is negative if either value is; subtracting avoids overflow, e.g. size 10, offset
        // 4, byteCount 7 throws since 6 < 7.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
        }
    }

    public static int reverseBytes(int i) {
        // Mirrors byte positions, e.g. 0x12345678 becomes 0x78563412.
        return ((i & 0xff000000) >>> 24)
                | ((i & 0x00ff0000) >>>  8)
                | ((i & 0x0000ff00) <<  8)
                | ((i & 0x000000ff) << 24);
    }
}
