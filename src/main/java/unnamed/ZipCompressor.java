/*
 * Packs a byte array into an in-memory zip archive with one entry named "log" and returns the
 * archive's bytes. Null or empty input returns null, as does any failure before the bytes are read
 * out; that failure is first reported through ErrorReporter. Failures while closing are reported
 * under their own codes and leave the result unchanged.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipCompressor extends ByteTransformer {
    @Override
    public final byte[] compress(byte[] bArr) {
        String[] strings = StringConstants2.strings;
        byte[] byteArray = null;
        if (bArr == null || bArr.length == 0) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        ZipOutputStream zipOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            zipOutputStream = new ZipOutputStream(byteArrayOutputStream);
            zipOutputStream.putNextEntry(new ZipEntry("log"));
            zipOutputStream.write(bArr);
            zipOutputStream.closeEntry();
            // finish writes the archive's central directory; reading the buffer before it would
            // give bytes with no directory.
            zipOutputStream.finish();
            byteArray = byteArrayOutputStream.toByteArray();
        } catch (Throwable th) {
            ErrorReporter.report(th, "ut", "zp");
        } finally {
            if (zipOutputStream != null) {
                try {
                    zipOutputStream.close();
                } catch (Throwable th) {
                    ErrorReporter.report(th, "ut", "zp1");
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Throwable th) {
                    ErrorReporter.report(th, "ut", "zp2");
                }
            }
        }
        return byteArray;
    }
}
