/*
 * Compresses a byte array into an in-memory ZIP archive that holds a single entry named "log" and
 * returns the archive bytes. Null or empty input returns null. Any failure before the bytes are
 * taken is reported through ErrorReporter and also yields null.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class LogZipper extends BaseCodec {
    @Override
    public final byte[] encode(byte[] data) {
        String[] names = CryptoUtils.names;
        if (data == null || data.length == 0) {
            return null;
        }
        ZipOutputStream zipOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        byte[] byteArray = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            zipOutputStream = new ZipOutputStream(byteArrayOutputStream);
            zipOutputStream.putNextEntry(new ZipEntry("log"));
            zipOutputStream.write(data);
            zipOutputStream.closeEntry();
            // finish writes the archive's central directory, so the bytes taken next form a
            // complete ZIP. Taking them before finish would leave the archive unterminated.
            zipOutputStream.finish();
            byteArray = byteArrayOutputStream.toByteArray();
        } catch (Throwable th) {
            ErrorReporter.report(th, "ut", "zp");
        } finally {
            // Both streams are closed in finally even after a failure. Close errors are reported
            // under their own tags and do not change the returned bytes.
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
