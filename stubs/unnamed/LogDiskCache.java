package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Stand-in for the map SDK's disk cache of log entries: one file "key.0" an entry in a folder,
 * written through a ".tmp" file, with a journal of what was written and removed, kept to a
 * number of files (oldest go first).
 */
public class LogDiskCache {
    public final File directory;
    public final int version;
    public int maxFileCount = 10000;
    public Writer journalWriter;

    public static class Entry {
        public final String key;

        Entry(String key) {
            this.key = key;
        }
    }

    public static class CacheEditor {
        public final LogDiskCache owner;
        public final Entry entry;
        public boolean hasErrors;

        CacheEditor(LogDiskCache owner, Entry entry) {
            this.owner = owner;
            this.entry = entry;
        }

        public OutputStream newOutputStream() throws IOException {
            return new FileOutputStream(owner.file(entry.key, true)) {
                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    try {
                        super.write(b, off, len);
                    } catch (IOException e) {
                        hasErrors = true;
                        throw e;
                    }
                }
            };
        }
    }

    public static class CacheSnapshot {
        public final InputStream[] streams;

        CacheSnapshot(InputStream[] streams) {
            this.streams = streams;
        }

        public void close() throws IOException {
            for (InputStream s : streams) {
                if (s != null) {
                    s.close();
                }
            }
        }
    }

    private LogDiskCache(File directory, int version) {
        this.directory = directory;
        this.version = version;
    }

    public static LogDiskCache open(File directory, int version) throws IOException {
        directory.mkdirs();
        LogDiskCache cache = new LogDiskCache(directory, version);
        cache.journalWriter = new BufferedWriter(new FileWriter(new File(directory, "journal"), true));
        return cache;
    }

    File file(String key, boolean temp) {
        return new File(directory, key + ".0" + (temp ? ".tmp" : ""));
    }

    public synchronized CacheEditor edit(String key) throws IOException {
        journalWriter.write("DIRTY " + key + "\n");
        return new CacheEditor(this, new Entry(key));
    }

    public static void completeEdit(LogDiskCache owner, CacheEditor editor, boolean success) throws IOException {
        synchronized (owner) {
            File temp = owner.file(editor.entry.key, true);
            if (success && temp.renameTo(owner.file(editor.entry.key, false))) {
                owner.journalWriter.write("CLEAN " + editor.entry.key + "\n");
            } else {
                temp.delete();
            }
        }
    }

    public synchronized CacheSnapshot get(String key) throws IOException {
        File f = file(key, false);
        return f.exists() ? new CacheSnapshot(new InputStream[]{new FileInputStream(f)}) : null;
    }

    public synchronized boolean remove(String key) throws IOException {
        boolean removed = file(key, false).delete();
        if (removed) {
            journalWriter.write("REMOVE " + key + "\n");
        }
        return removed;
    }

    /** The cache has no byte limit; nothing to trim. */
    public void trimToSize() {
    }

    public synchronized void trimToFileCount() throws IOException {
        File[] files = directory.listFiles((d, name) -> name.endsWith(".0"));
        if (files == null || files.length <= maxFileCount) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length - maxFileCount; i++) {
            remove(files[i].getName().substring(0, files[i].getName().length() - 2));
        }
    }

    public synchronized void close() throws IOException {
        journalWriter.close();
    }

    public static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("not a readable directory: " + dir);
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteContents(f);
            }
            f.delete();
        }
    }
}
