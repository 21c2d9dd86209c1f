/*
 * Holds process-wide statics: a string cache that keeps the first value stored for each key, level
 * constants, flags, and a byte table. The table is loaded on first use, and readEntry slices it
 * into entries through a header of 4-byte records at its start.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public final class ResourceTable {
    public static volatile ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>(8);
    public static final Integer LEVEL_1 = 1;
    public static final Integer LEVEL_2 = 2;
    public static final Integer LEVEL_3 = 3;
    public static final Integer LEVEL_4 = 4;
    public static final Integer LEVEL_5 = 5;
    public static boolean primaryFlag;
    public static boolean secondaryFlag;
    /** Switches that the device-info collector reads for the OAID; nothing sets them. */
    public static boolean ready;
    public static boolean initialized;
    public static byte[] table;

    /**
     * Returns the cached value, or an empty string when the key is absent or anything throws.
     * Reads synchronize on the map object.
     */
    public static String getCached(String str) {
        String str2 = "";
        try {
            synchronized (cache) {
                if (cache != null && cache.containsKey(str)) {
                    str2 = cache.get(str);
                }
            }
        } catch (Throwable th) {
        }
        return str2;
    }

    /**
     * Empty keys or values are ignored and an existing key is never overwritten, so the first
     * value stored wins. Any Throwable is swallowed.
     */
    public static void putCached(String str, String str2) {
        try {
            if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
                synchronized (cache) {
                    if (cache == null) {
                        cache = new ConcurrentHashMap<>(8);
                    }
                    if (!cache.containsKey(str)) {
                        cache.put(str, str2);
                    }
                }
            }
        } catch (Throwable th) {
        }
    }

    public static byte[] readEntry(int i) {
        // The table is decoded on first use and kept for later calls.
        if (table == null) {
            table = StringCodec.decode("ADgAIwBbAA8AagAIAHIAEwCFAD8AxABDAQcAIQEoADgBYAA8AZwAnwI7APADKwAHAzIADAM+AA9LWVc1a2NtOXBaQzV2Y3k1VFpYSjJhV05sVFdGdVlXZGxjZ1FaMlYwVTJWeWRtbGpaUUljR2h2Ym1VVWFYQm9iMjVsYzNWaWFXNW1id01ZMjl0TG1GdVpISnZhV1F1YVc1MFpYSnVZV3d1ZEdWc1pYQm9iMjU1TGtsVVpXeGxjR2h2Ym5ra1UzUjFZZ1FZMjl0TG1GdVpISnZhV1F1YVc1MFpYSnVZV3d1ZEdWc1pYQm9iMjU1TGtsUWFHOXVaVk4xWWtsdVptOGtVM1IxWWdHVkZKQlRsTkJRMVJKVDA1ZloyVjBSR1YyYVdObFNXUT1FWTI5dExtRnVaSEp2YVdRdWFXNTBaWEp1WVd3dWRHVnNaWEJvYjI1NUxrbFVaV3hsY0dodmJua0lZMjl0TG1GdVpISnZhV1F1YVc1MFpYSnVZV3d1ZEdWc1pYQm9iMjU1TGtsUWFHOXVaVk4xWWtsdVptOEVJbXRsZVNJNklpVnpJaXdpY0d4aGRHWnZjbTBpT2lKaGJtUnliMmxrSWl3aVpHbDFJam9pSlhNaUxDSndhMmNpT2lJbGN5SXNJbTF2WkdWc0lqb2lKWE1pTENKaGNIQnVZVzFsSWpvaUpYTWlMQ0poY0hCMlpYSnphVzl1SWpvaUpYTWlMQ0p6ZVhOMlpYSnphVzl1SWpvaUpYTWlMQUdJbXRsZVNJNklpVnpJaXdpY0d4aGRHWnZjbTBpT2lKaGJtUnliMmxrSWl3aVpHbDFJam9pSlhNaUxDSnRZV01pT2lJbGN5SXNJblJwWkNJNklpVnpJaXdpZFcxcFpIUWlPaUlsY3lJc0ltMWhiblZtWVdOMGRYSmxJam9pSlhNaUxDSmtaWFpwWTJVaU9pSWxjeUlzSW5OcGJTSTZJaVZ6SWl3aWNHdG5Jam9pSlhNaUxDSnRiMlJsYkNJNklpVnpJaXdpWVhCd2RtVnljMmx2YmlJNklpVnpJaXdpWVhCd2JtRnRaU0k2SWlWeklnPUlZV2xrUFFNZkhObGNtbGhiRDBRWVc1a2NtOXBaRjlwWkE=");
        }
        // Each 4-byte header entry holds a 16-bit offset and a 16-bit length into the table
        byte[] bArr = new byte[4];
        // The header for entry i takes bytes i*4 to i*4+3. An index past the end of the header or
        // the table makes arraycopy throw IndexOutOfBoundsException.
        System.arraycopy(table, i * 4, bArr, 0, 4);
        // Masking with 255 stops sign extension, so 0x80 counts as 128, not -128. Header bytes
        // 0x01, 0x02, 0x00, 0x05 give offset 258 and length 5, so the entry is bytes 258 to 262.
        int i2 = ((bArr[0] & 255) * 256) + (bArr[1] & 255);
        int i3 = ((bArr[2] & 255) * 256) + (bArr[3] & 255);
        // Each call returns a fresh copy, so callers can change it without touching the table.
        byte[] bArr2 = new byte[i3];
        System.arraycopy(table, i2, bArr2, 0, i3);
        return bArr2;
    }
}
