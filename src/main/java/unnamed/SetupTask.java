/*
 * A Runnable that, when run, configures a fresh CollectionUtils and starts an offline update. In
 * order, it fills cache settings, fixes the update interval, builds request parameters from device
 * and app details if none are set, defaults the cache key, attaches an OfflineCache and calls
 * applyOfflineUpdate. Any Throwable is passed to CoreUtil.reportError instead of escaping the run.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Vector;

public final class SetupTask implements Runnable {

    public Context context;

    public SetupTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            CollectionUtils collectionUtils = CommonUtilsKt.newWeakLocal(null);
            Context context = this.context;


            Vector<LogItem> cachedTasks = AppStatusUtil.cachedTasks;
            CommonUtilsKt.fillCacheConfig(context, collectionUtils, "f", 1000, 2097152, "6");
            // Overwrites any interval that fillCacheConfig set. It has to be set before the
            // OfflineCache is built, because that constructor takes it as an argument.
            collectionUtils.updateInterval = 14400000;
            // Built only when fillCacheConfig left no parameters. The base encoder is wrapped once
            // and then placed in a chain before being handed to DeviceParams.
            if (collectionUtils.requestParams == null) {
                EncoderChain encoderChain = new EncoderChain(new EncoderWrapper(new BaseEncoder()));
                collectionUtils.requestParams = new ParamsProvider(
                        new DeviceParams(
                                this.context,
                                new DefaultParamsHandler(),
                                encoderChain,
                                new String(ResourceTable.getEntry(10)),
                                AppInfo.getKey(this.context),
                                DeviceInfo.getDeviceId(this.context),
                                DeviceInfo.getSubscriberId(this.context),
                                DeviceInfo.getMacAddress(this.context),
                                null,
                                Build.MANUFACTURER,
                                Build.DEVICE,
                                DeviceInfo.getAndroidId(this.context),
                                AppInfo.getPackageName(this.context),
                                Build.MODEL,
                                AppInfo.getVersion(this.context),
                                AppInfo.getAppName(this.context)));
            }
            // A null or empty key falls back to "fKey", so the cache is never built with an empty
            // key.
            if (TextUtils.isEmpty(collectionUtils.cacheKey)) {
                collectionUtils.cacheKey = "fKey";
            }
            // Built after the interval and key are final, and applyOfflineUpdate runs only after
            // every field above is in place.
            collectionUtils.cache = new OfflineCache(this.context, collectionUtils.updateInterval,
                    collectionUtils.cacheKey, new CacheFileConfig(this.context, false, 10240, 20480, "offLocKey", 0));
            CommonUtilsKt.applyOfflineUpdate(collectionUtils);
        } catch (Throwable th) {
            CoreUtil.reportError(th, "ofm", "uold");
        }
    }
}
