/*
 * Runs file transfers through MtcImEngine.dealFile and tracks each started transfer until the
 * engine reports its end. Starting an upload or download builds a JCStorageItem, records it by the
 * operation id that dealFile returns (and by cookie when positive), and notifies callbacks.
 * onNotify then finds items by that id to apply progress, success or failure, and removes finished
 * ones. Cancelling uses the same maps. Callbacks always receive a clone posted through
 * JCClientThreadImpl, never the tracked item itself.
 */
package com.zenrimex.cloud;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class JCStorageImpl extends JCStorage implements JCClientCallback, MtcEngine.MtcNotifyListener {
    public static final String TAG = "JCStorageImpl";

    private JCClient mClient;
    private List<JCStorageCallback> mCallbacks = new ArrayList<>();
    /**
     * Keyed by operationId, the mark that onNotify receives. It holds only items whose dealFile
     * call succeeded.
     */
    private Map<Integer, JCStorageItem> mMarkIdAndJCStorageItemMap = new ConcurrentHashMap<>();
    /**
     * The same items keyed by the caller's cookie, only when cookie > 0, so cancelFileByCookie can
     * find them.
     */
    private Map<Long, JCStorageItem> mCookieAndJCStorageItemMap = new ConcurrentHashMap<>();

    public JCStorageImpl(JCClient client, JCStorageCallback callback) {
        if (client == null) {
            throw new RuntimeException("JCMessageChannel client cannot be null!");
        }
        if (callback == null) {
            throw new RuntimeException("JCStorage callback cannot be null!");
        }
        // State 0 means the client is not initialized. It throws like a null client, so create
        // caches no storage without a client.
        int clientState = client.getState();
        // 未初始化
        if (clientState == 0) {
            JCLog.error(TAG, "JCClient not initialized.");
            throw new RuntimeException("JCClient not initialized!");
        }
        mCallbacks.add(callback);
        mClient = client;
        // destroyObj undoes both registrations. Of the client callbacks below, all are empty; only
        // onNotify does work.
        mClient.addCallback(this);
        MtcEngine.getInstance().addMtcNotifyListener(this);
    }

    @Override
    public void destroyObj() {
        mCallbacks.clear();
        mClient.removeCallback(this);
        MtcEngine.getInstance().removeMtcNotifyListener(this);
        mClient = null;
    }

    @Override
    public void addCallback(JCStorageCallback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void removeCallback(JCStorageCallback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    public void onClientStateChange(int state, int reason) {
    }

    @Override
    public void onLogin(boolean auto, int reason) {
    }

    @Override
    public void onLogout(int reason) {
    }

    @Override
    public void onOnlineMessageReceive(String from, String message) {
    }

    @Override
    public void onOnlineMessageSendResult(int cookie, boolean success) {

    }

    /**
     * Upload with the default FILE_EXIPIRE of 604800.
     */
    public JCStorageItem uploadFile(String filePath, long cookie) {
        return uploadFileByExpireTime(filePath, JCStorage.FILE_EXIPIRE, cookie);
    }

    @Override
    public JCStorageItem uploadFileByExpireTime(String filePath, int expireTime, long cookie) {
        // 未登录
        if (mClient.getState() != 3) {
            JCLog.error(TAG, "uploadFile not login");
            return null;
        }
        // 文件不存在
        if (!JCUtils.isFileExist(filePath)) {
            JCLog.error(TAG, "uploadFile file does not exist");
            return null;
        }
        JCStorageItem item = new JCStorageItem();
        // A random UUID gives each item its own fileId, whatever the cookie.
        item.fileId = UUID.randomUUID().toString();
        item.direction = JCStorage.DIRECTION_UPLOAD;
        item.path = filePath;
        item.cookie = cookie;
        JCImParam.FileDeal fileDeal = new JCImParam.FileDeal();
        // 发送文件
        fileDeal.type = 0;
        fileDeal.path = filePath;
        fileDeal.expireTime = expireTime;
        // On success, result.cookie becomes operationId, the key that later notifications arrive
        // with, and result.longValue is narrowed to int as sessId.
        JCResult result = MtcImEngine.getInstance().dealFile(fileDeal);
        if (result.succ) {
            JCLog.info(TAG, "uploadFile");
            item.state = JCStorage.ITEM_STATE_TRANSFERRING;
            item.sessId = (int) result.longValue;
            item.operationId = result.cookie;
            addStorageItem(item);
            notifyFileUpdate(item, true);
        } else {
            // A failed start is reported once through onFileResult and never tracked. The FAIL
            // item is still returned, so null comes only from the checks above.
            item.state = JCStorage.ITEM_STATE_FAIL;
            notifyFileResult(item, true);
        }
        return item;
    }

    @Override
    public JCStorageItem downloadFile(String fileUri, String filePath, long cookie) {
        // 未登录
        if (mClient.getState() != 3) {
            JCLog.error(TAG, "uploadFile not login");
            return null;
        }
        JCStorageItem item = new JCStorageItem();
        item.fileId = UUID.randomUUID().toString();
        item.direction = JCStorage.DIRECTION_DOWNLOAD;
        item.uri = fileUri;
        item.path = filePath;
        item.cookie = cookie;
        JCImParam.FileDeal fileDeal = new JCImParam.FileDeal();
        // 接收文件
        fileDeal.type = 1;
        fileDeal.uri = fileUri;
        fileDeal.path = filePath;
        JCResult result = MtcImEngine.getInstance().dealFile(fileDeal);
        if (result.succ) {
            JCLog.info(TAG, "downloadFile");
            item.state = JCStorage.ITEM_STATE_TRANSFERRING;
            item.sessId = (int) result.longValue;
            item.operationId = result.cookie;
            addStorageItem(item);
            notifyFileUpdate(item, true);
        } else {
            item.state = JCStorage.ITEM_STATE_FAIL;
            notifyFileResult(item, true);
        }
        return item;
    }

    @Override
    public boolean cancelFile(@NonNull JCStorageItem item) {
        // Null is rejected at runtime too, since @NonNull is only an annotation.
        if (item == null) {
            JCLog.error(TAG, "cancelFile item cannot be null");
            return false;
        }
        // OK, FAIL and CANCEL skip the engine call, but the item is still marked cancelled,
        // untracked and reported below.
        if (item.state > ITEM_STATE_TRANSFERRING) {
            JCLog.error(TAG, "File cannot be cancelled");
        } else {
            JCImParam.FileDeal fileDeal = new JCImParam.FileDeal();
            // 取消传输
            fileDeal.type = 2;
            fileDeal.path = item.path;
            fileDeal.uri = item.uri;
            fileDeal.send = item.direction == JCStorage.DIRECTION_UPLOAD;
            JCResult result = MtcImEngine.getInstance().dealFile(fileDeal);
            // The engine outcome is only logged; the method returns true in both cases.
            if (result.succ) {
                JCLog.info(TAG, "File canceled successfully");
            } else {
                JCLog.info(TAG, "File cancellation failed");
            }
        }
        item.state = ITEM_STATE_CANCEL;
        removeStorageItem(item);
        notifyFileResult(item, true);
        return true;
    }

    @Override
    public boolean cancelFileByCookie(int cookie) {
        // Items with cookie <= 0 never enter the cookie map, so such cookies return false at once.
        // The int is widened to long to match the key; for example, 7 looks up 7L.
        if (cookie > 0) {
            JCStorageItem storageItem = mCookieAndJCStorageItemMap.get((long) cookie);
            if (storageItem != null) {
                return cancelFile(storageItem);
            }
        }
        return false;
    }

    @Override
    public void onNotify(String type, int mark, String event) {
        if (!JCImNotify.canDealStorage(type)) {
            return;
        }
        JCLog.info(TAG, "name=%s cookie:%d info=%s", type, mark, event == null ? "" : event);

        JCImNotify.Storage storage = new JCImNotify().new Storage(type, event);
        // 传输完成
        if (storage.type == 4 || storage.type == 2) {
            JCStorageItem item = getStorageItem(mark);
            if (item != null) {
                item.state = ITEM_STATE_OK;
                if (storage.type == 2) {
                    JCImNotify.Storage.SendOk sendOk = storage.sendOk;
                    item.uri = sendOk.uri;
                    item.fileSize = sendOk.fileSize;
                }
                // Callbacks get a clone, so removing the item after notifying does not change what
                // they see.
                notifyFileResult(item, false);
                removeStorageItem(item);
            }
        } else if (storage.type == 3) {
            // Types 3 and 5 differ only in whether the status code comes from sendFail or
            // recvFail.
            JCStorageItem item = getStorageItem(mark);
            if (item != null) {
                item.state = ITEM_STATE_FAIL;
                item.reason = translateFromMtc(storage.sendFail.statusCode);
                notifyFileResult(item, false);
                removeStorageItem(item);
            }
        } else if (storage.type == 5) {
            JCStorageItem item = getStorageItem(mark);
            if (item != null) {
                item.state = ITEM_STATE_FAIL;
                item.reason = translateFromMtc(storage.recvFail.statusCode);
                notifyFileResult(item, false);
                removeStorageItem(item);
            }
        } else if (storage.type == 1) {
            // Progress keeps the item tracked and goes out as an update, not a result.
            JCStorageItem item = getStorageItem(mark);
            if (item != null) {
                item.state = ITEM_STATE_TRANSFERRING;
                item.progress = storage.storageProgress.progress;
                item.fileSize = storage.storageProgress.totalSize;
                notifyFileUpdate(item, false);
            }
        }
    }

    private JCStorageItem getStorageItem(int markId) {
        JCStorageItem item = mMarkIdAndJCStorageItemMap.get(markId);
        // An unknown mark, such as a second end event for an item already removed, is logged, and
        // onNotify then ignores the event.
        if (item == null) {
            JCLog.error(TAG, "The file transfer was not found");
        }
        return item;
    }

    private void addStorageItem(JCStorageItem item) {
        if (item != null) {
            mMarkIdAndJCStorageItemMap.put(item.operationId, item);
            if (item.cookie > 0) {
                mCookieAndJCStorageItemMap.put(item.cookie, item);
            }
        }
    }

    private void removeStorageItem(JCStorageItem item) {
        if (item != null) {
            mMarkIdAndJCStorageItemMap.remove(item.operationId);
            if (item.cookie > 0) {
                mCookieAndJCStorageItemMap.remove(item.cookie);
            }
        }
    }

    private void notifyFileResult(final JCStorageItem item, final boolean synced) {
        JCLog.info(TAG, "async:%b notifyFileResult %b", synced, item.state == ITEM_STATE_OK);
        // The clone is taken before posting, so callbacks see the state at this moment even if the
        // item changes later. synced is true from the start and cancel paths and false from
        // onNotify, and it is passed to post unchanged.
        final JCStorageItem innerItem = item.clone();
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                JCLog.info(TAG, "File transfer result update");
                // 通知上层
                for (JCStorageCallback callback : mCallbacks) {
                    callback.onFileResult(innerItem);
                }
            }
        }, synced);
    }

    private void notifyFileUpdate(final JCStorageItem item, final boolean synced) {
        JCLog.info(TAG, "async:%b notifyFileUpdate progress:%d", synced, item.progress);
        // Same snapshot-and-post pattern as notifyFileResult, calling onFileUpdate instead.
        final JCStorageItem innerItem = item.clone();
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                JCLog.info(TAG, "File status update");
                // 通知上层
                for (JCStorageCallback callback : mCallbacks) {
                    callback.onFileUpdate(innerItem);
                }
            }
        }, synced);
    }

    public int translateFromMtc(int mtcCode) {
        // Maps engine status codes to StorageReason: 2001 gives REASON_TIMEOUT (31), 2002 gives
        // REASON_EXPIRE (32), and any other code, including 0, gives REASON_OTHER (100).
        switch (mtcCode) {
            case 2001:
                return REASON_TIMEOUT;
            case 2002:
                return REASON_EXPIRE;
            default:
                return REASON_OTHER;
        }
    }
}
