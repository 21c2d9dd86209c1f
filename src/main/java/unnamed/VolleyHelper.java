/*
 * A lazily created, process-wide holder of one request queue. getInstance builds it once under a
 * lock, from the application context. The constructor calls getRequestQueue, which assembles a
 * disk cache in the volley folder of the cache directory, plus a network stack with a byte-array
 * pool. It then stops any dispatchers already present and starts a fresh cache dispatcher and one
 * network dispatcher per slot.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

public class VolleyHelper {
    /**
     * volatile, so a thread that sees a non-null instance outside the lock also sees its fields
     * fully set.
     */
    public static volatile VolleyHelper instance;
    public final Context appContext;
    public RequestQueue requestQueue;

    public VolleyHelper(Context context) {
        this.appContext = context;
        this.requestQueue = getRequestQueue();
    }

    public static VolleyHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (VolleyHelper.class) {
                if (instance == null) {
                    // The application context is kept rather than the caller's, so no short-lived
                    // context is held by the singleton.
                    instance = new VolleyHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        int i;
        // The queue is only assembled while the field is null; afterwards the same queue is
        // returned.
        if (this.requestQueue == null) {
            Context context = this.appContext;
            File file = new File(context.getCacheDir(), "volley");
            try {
                i = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException unused) {
                i = 0;
            }
            ByteArrayPool byteArrayPool = new ByteArrayPool();
            NetworkStack networkStack = new NetworkStack(byteArrayPool);
            DiskCacheStore diskCacheStore = new DiskCacheStore(file);
            RequestQueue requestQueue = new RequestQueue(diskCacheStore, networkStack);
            // Any dispatcher already set is told to quit and interrupted before replacements
            // start, so no old thread keeps taking from the same queues.
            if (requestQueue.cacheDispatcher != null) {
                CacheDispatcher cacheDispatcher = requestQueue.cacheDispatcher;
                cacheDispatcher.quit = true;
                cacheDispatcher.interrupt();
            }
            int i2 = 0;
            while (true) {
                NetworkDispatcher[] networkDispatcherArr = requestQueue.networkDispatchers;
                if (i2 >= networkDispatcherArr.length) {
                    break;
                }
                if (networkDispatcherArr[i2] != null) {
                    NetworkDispatcher networkDispatcher = requestQueue.networkDispatchers[i2];
                    networkDispatcher.quit = true;
                    networkDispatcher.interrupt();
                }
                i2++;
            }
            // The cache dispatcher and the network dispatchers share the queue's cache queue,
            // network queue, cache and delivery.
            requestQueue.cacheDispatcher = new CacheDispatcher(requestQueue.cacheQueue, requestQueue.networkQueue, requestQueue.cache, requestQueue.delivery);
            requestQueue.cacheDispatcher.start();
            // The number of network dispatchers is the length of the array that RequestQueue
            // provides.
            for (int i3 = 0; i3 < requestQueue.networkDispatchers.length; i3++) {
                NetworkDispatcher networkDispatcher2 = new NetworkDispatcher(requestQueue.networkQueue, requestQueue.network, requestQueue.cache, requestQueue.delivery);
                requestQueue.networkDispatchers[i3] = networkDispatcher2;
                networkDispatcher2.start();
            }
            this.requestQueue = requestQueue;
        }
        return this.requestQueue;
    }
}
