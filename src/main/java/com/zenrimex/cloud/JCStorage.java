/*
 * Public entry point for file upload and download, holding one process-wide instance. create
 * returns the cached instance when there is one and ignores the client and callback passed on
 * later calls. destroy calls destroyObj and clears the cache, so the next create builds a new
 * JCStorageImpl. The constants give the transfer directions, item states and failure reasons used
 * on JCStorageItem.
 */
package com.zenrimex.cloud;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class JCStorage {
    public static final int DIRECTION_UPLOAD = 0;
    public static final int DIRECTION_DOWNLOAD = 1;

    /**
     * 100 * 1024 * 1024 = 104857600.
     */
    public static final int MAX_FILE_SIZE = 100 * 1024 * 1024;
    /**
     * 86400 * 7 = 604800. JCStorageImpl.uploadFile passes this as the expire time when the caller
     * gives none.
     */
    public static final int FILE_EXIPIRE = 86400 * 7;

    @IntDef({DIRECTION_UPLOAD, DIRECTION_DOWNLOAD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemDirection {};

    /**
     * States are ordered: JCStorageImpl.cancelFile treats any value above TRANSFERRING (OK, FAIL,
     * CANCEL) as already finished.
     */
    public static final int ITEM_STATE_INIT           = 0;
    public static final int ITEM_STATE_TRANSFERRING   = 1;
    public static final int ITEM_STATE_OK             = 2;
    public static final int ITEM_STATE_FAIL           = 3;
    public static final int ITEM_STATE_CANCEL         = 4;

    @IntDef({ITEM_STATE_INIT, ITEM_STATE_TRANSFERRING, ITEM_STATE_OK, ITEM_STATE_FAIL, ITEM_STATE_CANCEL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemState {}

    public static final int REASON_NONE          = 0;
    public static final int REASON_NOT_LOGIN     = 1;
    public static final int REASON_NETWORK       = 2;
    public static final int REASON_TOOLARGE      = 30;
    public static final int REASON_TIMEOUT       = 31;
    public static final int REASON_EXPIRE        = 32;
    public static final int REASON_OTHER         = 100;

    @IntDef({REASON_NONE, REASON_NOT_LOGIN, REASON_NETWORK, REASON_TOOLARGE, REASON_TIMEOUT, REASON_EXPIRE, REASON_OTHER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StorageReason {}

    private static JCStorage sStorage;

    public static JCStorage create(JCClient client, JCStorageCallback callback) {
        if (sStorage != null) {return sStorage;}
        sStorage = new JCStorageImpl(client, callback);
        return sStorage;
    }

    public static void destroy() {
        if (sStorage != null) {
            sStorage.destroyObj();
            sStorage = null;
        }
    }

    public abstract void addCallback(JCStorageCallback callback);

    public abstract void removeCallback(JCStorageCallback callback);

    /**
     * 上传文件
     */
    public abstract JCStorageItem uploadFileByExpireTime(String path, int expireTime, long cookie);

    /**
     * 下载文件
     */
    public abstract JCStorageItem downloadFile(String uri, String path, long cookie);

    /**
     * 取消文件传输
     */
    public abstract boolean cancelFile(@NonNull JCStorageItem item);

    /**
     * 通过 cookie 取消文件传输
     */
    public abstract boolean cancelFileByCookie(int cookie);

    /**
     * Called by destroy before the cached reference is cleared.
     */
    public abstract void destroyObj();
}
