package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * File helpers of the disk cache.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Deletes everything under dir, dir itself stays. */
    public static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("not a readable directory: " + dir);
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete()) {
                throw new IOException("failed to delete file: " + file);
            }
        }
    }
}
