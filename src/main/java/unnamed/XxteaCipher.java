/*
 * Encrypts bytes with the XXTEA block cipher. The data is padded to whole 32-bit words, packed
 * little-endian by toIntArray, run through the rounds with a 128-bit key, and unpacked
 * little-endian.
 */
package unnamed;

public final class XxteaCipher {

    public static byte[] encrypt(byte[] data, byte[] key) {
        if (data.length == 0) {
            return data;
        }
        int n = data.length;
        // Padding is always 1 to 4 bytes, even for aligned input. For example, 5 bytes get 3 bytes
        // of value 3 to reach 8, and 8 bytes get 4 bytes of value 4 to reach 12.
        int v = 4 - n % 4;
        int srcPaddedSize = ((n / 4) + 1) * 4;
        byte[] destBuffer = new byte[srcPaddedSize];
        System.arraycopy(data, 0, destBuffer, 0, data.length);
        // every padding byte holds the padding length
        while (n < srcPaddedSize) {
            destBuffer[n++] = ((byte) v);
        }
        int[] dataIntPadded = toIntArray(destBuffer);
        int[] keyInt = toIntArray(key);
        int intArraySize = dataIntPadded.length - 1;
        // Data of 1 to 3 bytes pads to a single word, so no rounds run and only the padded bytes
        // come back.
        if (intArraySize > 0) {
            // A key shorter than four words is filled out with zero words.
            if (keyInt.length < 4) {
                int[] keyInt4 = new int[4];
                System.arraycopy(keyInt, 0, keyInt4, 0, keyInt.length);
                keyInt = keyInt4;
            }
            int z = dataIntPadded[intArraySize];
            // Fewer words get more rounds; for example, 2 words give 52/2+6 = 32 rounds.
            int rounds = 52 / (intArraySize + 1) + 6;
            int sum = 0;
            while (true) {
                int roundsNext = rounds - 1;
                if (rounds <= 0) {
                    break;
                }
                // sum += 0x9E3779B9
                sum -= 1640531527;
                // e and p&3 together pick the key word for each step.
                int e = (sum >>> 2) & 3;
                int p;
                for (p = 0; p < intArraySize; p++) {
                    int y = dataIntPadded[p + 1];
                    z = ((((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((y ^ sum) + (z ^ keyInt[(p & 3) ^ e])))
                            + dataIntPadded[p];
                    dataIntPadded[p] = z;
                }
                int y = dataIntPadded[0];
                z = ((((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((y ^ sum) + (z ^ keyInt[e ^ (p & 3)])))
                        + dataIntPadded[intArraySize];
                dataIntPadded[intArraySize] = z;
                rounds = roundsNext;
            }
        }
        byte[] byteResult = new byte[(dataIntPadded.length << 2)];
        for (int i = 0; i < byteResult.length; i++) {
            byteResult[i] = ((byte) ((dataIntPadded[i >>> 2] >>> ((i & 3) << 3)) & 255));
        }
        return byteResult;
    }

    public static int[] toIntArray(byte[] bArr) {
        int length = bArr.length >>> 2;
        int[] decInt = new int[length];
        int localIndex = 0;
        while (true) {
            if (localIndex >= bArr.length) {
                break;
            } else {
                // Byte i goes into word i/4 at bit offset 8*(i%4).
                decInt[localIndex >>> 2] = decInt[localIndex >>> 2] | ((bArr[localIndex] & 255) << ((localIndex & 3) << 3));
                localIndex++;
            }
        }
        return decInt;
    }
}
