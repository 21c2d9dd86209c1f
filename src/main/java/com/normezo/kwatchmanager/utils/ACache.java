/*
 * Caches strings, byte arrays and bitmaps on disk with DiskLruCache, one subdirectory per cache
 * name under the app's cache directory. The static get methods hand out one instance per name from
 * a shared map, and they build a new one when the stored instance reports closed. Each key is
 * MD5-hashed to hex before it reaches DiskLruCache. Each entry holds a single value at index 0,
 * written through editor and commit and read back through snapshot. Failures are logged and become
 * null, an empty string or a silent return, and an instance whose open failed does nothing.
 */
package com.normezo.kwatchmanager.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;
import androidx.collection.SimpleArrayMap;

import com.normezo.kwatchmanager.components.MyApplication;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.jakewharton.disklrucache.DiskLruCache;
import unnamed.FileUtils;
import okio.ByteString;
import unnamed.TextHelpers;

/**
 * 缓存
 */

public class ACache {

    private static final String CHAT_SET = "UTF-8";
    /**
     * Default size limit of 1024 * 1024 * 2 = 2,097,152 bytes; past it DiskLruCache evicts least
     * recently used entries.
     */
    private static final long MAX_SIZE = 1024 * 1024 * 2;
    /**
     * Every read and write uses value index 0, so this count must stay at least 1.
     */
    private final static int VALUE_COUNT = 1;
    /**
     * Passed to DiskLruCache.open; if it differs from the version recorded in an existing cache
     * directory, that cache's contents are discarded on open.
     */
    private final static int APP_VERSION = 1;
    private static final Charset charset = Charset.forName(CHAT_SET);
    /**
     * Keyed by cache name; closed instances are not removed here but overwritten by get.
     */
    private static SimpleArrayMap<String, ACache> mInstanceMap = new SimpleArrayMap<>();
    private DiskLruCache diskLruCache;

    /**
     * Opens the cache through the application instance's context; an IOException leaves
     * diskLruCache null, which the other methods treat as a cache that stores and returns nothing.
     */
    private ACache(String cacheName, int appVersion, int valueCount, long maxSize) {
        File cacheFile = getDiskCacheDir(MyApplication.getInstance(), cacheName);
        try {
            diskLruCache = DiskLruCache.open(cacheFile, appVersion, valueCount, maxSize);
        } catch (IOException e) {
            diskLruCache = null;
        }
    }

    /**
     * @param key 缓存的key
     * @return 对应key的编辑器, 失败时返回null
     */
    @WorkerThread
    private DiskLruCache.Editor editor(String key) {
        DiskLruCache.Editor edit = null;
        if (diskLruCache != null) {
            try {
                // Hashing here matches snapshot and remove, so all three address the same entry;
                // DiskLruCache.edit returns null while another edit of that entry is open, and
                // that null reaches the caller.
                String hexKey = md5Hex(key);
                edit = diskLruCache.edit(hexKey);
            } catch (IOException e) {
                Logger.e(e);
            }
        }
        return edit;
    }

    /**
     * Opens or reuses the named cache with the default version, value count and 2 MiB limit.
     */
    public static ACache get(String filename) {
        return get(filename, APP_VERSION, VALUE_COUNT, MAX_SIZE);
    }

    private static File getDiskCacheDir(Context context, String uniqueName) {
        String cacheDir;
        // The cache name becomes a child of <cacheDir>/ca_data, so the name "img" maps to
        // <cacheDir>/ca_data/img.
        cacheDir = TextHelpers.appendTwo(new StringBuilder().append(context.getCacheDir()), File.separator, "ca_data");
        // 以子目录的方式来存储，不同类型的文件，使用该文件的使用者处理
        return new File(cacheDir, uniqueName);
    }

    /**
     * Null for a missing entry; otherwise the stream of value 0, and closing that stream releases
     * the entry's file.
     */
    private InputStream getInputStream(String key) {
        DiskLruCache.Snapshot snapshot = snapshot(key);
        if (snapshot == null) {
            return null;
        }
        return snapshot.getInputStream(0);
    }

    /**
     * Null or empty keys come back unchanged; otherwise the MD5 of the UTF-8 bytes as 32 lowercase
     * hex characters, which keeps arbitrary keys within DiskLruCache's allowed key characters.
     */
    private static String md5Hex(String t) {
        if (TextUtils.isEmpty(t)) {
            return t;
        }
        String md5Hex = null;
        try {
            byte[] digestBytes = MessageDigest.getInstance("MD5").digest(t.getBytes(charset));
            md5Hex = ByteString.of(digestBytes).hex();
        } catch (NoSuchAlgorithmException e) {
            Logger.e(e);
            // Without MD5 the decimal String.hashCode is used instead, e.g. "abc" gives "96354".
            md5Hex = String.valueOf(t.hashCode());
        }
        return md5Hex;
    }

    /**
     * @param key
     * @return 获取对应的key的缓存
     */
    public Bitmap getBitmap(String key) {
        // Returns null for a missing or empty entry and when BitmapFactory cannot decode the
        // bytes.
        Bitmap bitmap = null;
        try {
            byte[] data = getByteArray(key);
            if (data == null || data.length == 0) {
                return bitmap;
            }
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception e) {
            Logger.e(e);
        }
        return bitmap;
    }

    /**
     * 异常：文件不存在，则返回null
     *
     * @param key
     * @return
     */
    @WorkerThread
    public byte[] getByteArray(String key) {
        // Copies the entry into memory in 1024-byte chunks, e.g. a 2500-byte entry takes reads of
        // 1024, 1024 and 452 before read returns -1; returns null when the entry is missing or
        // reading fails.
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            inputStream = getInputStream(key);
            if (inputStream == null) {
                return null;
            }
            outputStream = new ByteArrayOutputStream();
            int len;
            byte[] buffer = new byte[1024];
            while ((len = inputStream.read(buffer, 0, buffer.length)) > 0) {
                outputStream.write(buffer, 0, len);
            }
            // The finally block still runs after this return and closes both streams.
            return outputStream.toByteArray();
        } catch (Exception e) {
            Logger.e(e);
        } finally {
            if (outputStream != null) try {
                outputStream.close();
            } catch (IOException e) {
                Logger.e(e);
            }
            if (inputStream != null) try {
                inputStream.close();
            } catch (IOException e) {
                Logger.e(e);
            }
        }
        return null;
    }

    /**
     * @param key
     * @return 获取String byte 转类型
     */
    public String getString(String key) {
        // Missing, empty or failed entries yield "" rather than null.
        String result = "";
        try {
            byte[] data = getByteArray(key);
            if (data != null && data.length > 0) {
                result = new String(data, CHAT_SET);
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        return result;
    }

    /**
     * 关闭缓存
     */
    public void close() {
        // The instance stays in the shared map; the next get with this name sees isClose true and
        // opens a fresh one.
        if (diskLruCache == null) {
            return;
        }
        try {
            diskLruCache.close();
        } catch (IOException e) {
            Logger.e(e);
        }
    }

    /**
     * 删除缓存
     */
    public void delete() {
        if (diskLruCache == null) {
            return;
        }
        try {
            // Closing first releases the journal before the directory contents are deleted; this
            // instance then reports closed, so get replaces it.
            diskLruCache.close();
            FileUtils.deleteContents(diskLruCache.getDirectory());
        } catch (IOException e) {
            Logger.e(e);
        }
    }

    /**
     * 刷新数据缓存
     */
    public void flush() {
        if (diskLruCache == null) {
            return;
        }
        try {
            diskLruCache.flush();
        } catch (IOException e) {
            Logger.e(e);
        }
    }

    /**
     * 判断源否关闭
     *
     * @return
     */
    public boolean isClose() {
        // If the cache never opened, diskLruCache is null, the call throws, and the handler
        // reports closed, so get keeps trying to reopen it.
        try {
            boolean close = diskLruCache.isClosed();
            return close;
        } catch (Exception e) {
            Logger.e(e);
        }
        return true;
    }

    /**
     * 存数据
     *
     * @param key
     * @param value
     */
    public void put(String key, String value) {
        // Encodes as UTF-8 and delegates; a null value throws inside the try and is only logged.
        if (diskLruCache == null) {
            return;
        }
        try {
            byte[] bytes = value.getBytes(CHAT_SET);
            put(key, bytes);
        } catch (Exception e) {
            Logger.e(e);
        }

    }

    /**
     * 保存缓存
     *
     * @param key  文件名称
     * @param data
     */
    @WorkerThread
    public void put(String key, byte[] data) {
        // Returns without writing when the cache never opened or the entry is already being
        // edited; the new value becomes visible to readers only at commit, and on an IOException
        // abort discards the partial write.
        if (diskLruCache == null) {
            return;
        }
        DiskLruCache.Editor editor = editor(key);
        if (editor == null){
            return;
        }
        OutputStream outputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            outputStream = editor.newOutputStream(0);
            bufferedOutputStream = new BufferedOutputStream(outputStream);
            bufferedOutputStream.write(data);
            // Flushing before commit makes sure the buffered bytes are in the file that commit
            // publishes.
            bufferedOutputStream.flush();
            editor.commit();
        } catch (IOException e) {
            Logger.e(e);
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException e1) {
                    Logger.e(e1);
                }
            }
        } finally {
            // Both streams are closed after commit or abort, the buffered wrapper first.
            if (bufferedOutputStream != null)
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    Logger.e(e);
                }
            if (outputStream != null)
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Logger.e(e);
                }
        }

    }

    /**
     * Uses the same hashed key as put, so it removes the entry put wrote.
     */
    public void remove(String key) {
        if (diskLruCache == null) {
            return;
        }
        try {
            diskLruCache.remove(md5Hex(key));
        } catch (IOException e) {
            Logger.e(e);
        }
    }

    /**
     * Returns the open snapshot for the hashed key, or null when the cache never opened, the entry
     * is missing or reading fails; a caller using it directly must close it.
     */
    @WorkerThread
    public DiskLruCache.Snapshot snapshot(String key) {
        if (diskLruCache == null) {
            return null;
        }
        DiskLruCache.Snapshot snapshot = null;
        try {
            String hexKey = md5Hex(key);
            snapshot = diskLruCache.get(hexKey);

        } catch (IOException e) {
            Logger.e(e);

        }
        return snapshot;
    }

    /**
     * @param name      数据id
     * @param appVern   版本
     * @param valueCont
     * @param maxSize
     * @return
     */
    public static ACache get(String name, int appVern, int valueCont, long maxSize) {
        // Version, count and size only matter when an instance is created: an open instance for
        // the name is returned as is, even if this call passes a different maxSize.
        ACache mCager = mInstanceMap.get(name);
        if (mCager == null || mCager.isClose()){
            mCager = new ACache(name,  appVern,  valueCont,  maxSize);
            mInstanceMap.put(name, mCager);
        }
        return mCager;
    }

    public void put(String key, Bitmap bitmap) {
        if (diskLruCache == null) {
            return;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Stored as JPEG at quality 100, so any alpha channel is lost and getBitmap decodes an
        // opaque image.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] data = baos.toByteArray();
        put(key, data);

    }
}
