package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes a file, or a folder with everything under it, into a zip stream (the log archive).
 */
public final class ZipArchiver {
    public static final ZipArchiver INSTANCE = new ZipArchiver();

    private ZipArchiver() {
    }

    /** Adds file under parent's path in the archive (the archive's top when parent is null). */
    public void zip(ZipOutputStream out, File file, String parent) throws IOException {
        String name = parent == null ? file.getName() : parent + "/" + file.getName();
        File[] children = file.listFiles();
        if (file.isDirectory()) {
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            if (children != null) {
                for (File child : children) {
                    zip(out, child, name);
                }
            }
            return;
        }
        if (!file.isFile()) {
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        out.closeEntry();
    }
}
