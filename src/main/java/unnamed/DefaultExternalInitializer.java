/*
 * Fills process-wide static holders at startup: a shared-preferences store, flavor, channel and
 * application, app identity with version and manifest metadata, the web bridge callback, and the
 * HTTP client. Each hook writes its own statics. initHttp also routes the URL and status code of
 * every network response through handleApiStatus to two status handlers.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.normezo.passport.net.tools.RequestHandler;

public class DefaultExternalInitializer implements ExternalInitializer {
    @Override // unnamed.ExternalInitializer
    public void initWebKeeper(Context context, String name) {
        // MODE_PRIVATE keeps the preferences file readable only by this app, and the name selects
        // which file is used.
        PrefsStore.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override // unnamed.ExternalInitializer
    public void initLog(Context context) {
        throw null;
    }

    @Override // unnamed.ExternalInitializer
    public void initGlobalUtil(Application application, String flavorProduction, String flavorChannel, boolean debugMode) {
        BuildEnv.flavor = flavorProduction;
        GlobalUtil.channel = flavorChannel;
        ApplicationHolder.application = application;
        ConfigHolder configHolder = ConfigHolder.INSTANCE;
        TagHolder.class.getSimpleName();
    }

    @Override // unnamed.ExternalInitializer
    public void initAppConfig(Context context, long appId, String appName) {
        String hmAppId = AppBrandUtils.getHmAppId();
        AppConfig.appId = appId;
        AppConfig.appName = appName;
        AppConfig.hmAppId = hmAppId;
        PackageManager packageManager = context.getPackageManager();
        try {
            // Any failure here, such as the package not being found, jumps to the catch. The catch
            // resets the version, while channel and device type keep their values and get the
            // defaults below.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            AppConfig.versionName = packageInfo.versionName;
            AppConfig.versionCode = packageInfo.versionCode;
            // Without GET_META_DATA, metaData is not filled in.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageInfo.packageName, PackageManager.GET_META_DATA);
            // If the metadata is missing, channel and device type keep any earlier static value,
            // and they fall back to the defaults below only when that value is empty.
            if (applicationInfo != null && applicationInfo.metaData != null) {
                AppConfig.channel = applicationInfo.metaData.getString("hm_channel");
                AppConfig.deviceType = applicationInfo.metaData.getString("hm_device_type");
            }
        } catch (Exception e) {
            AppConfig.versionName = "";
            AppConfig.versionCode = 0;
        }
        // versionName can be null in the package info, so it is set to an empty string.
        if (AppConfig.versionName == null) {
            AppConfig.versionName = "";
        }
        if (TextUtils.isEmpty(AppConfig.channel)) {
            AppConfig.channel = "inner";
        }
        if (TextUtils.isEmpty(AppConfig.deviceType)) {
            AppConfig.deviceType = "android_phone";
        }
    }

    @Override // unnamed.ExternalInitializer
    public void initWebContainer() {
        BridgeCallbackBinder binder = BridgeCallbackBinder.Holder.INSTANCE;
        binder.callback = new DefaultBridgeCallback();
    }

    @Override // unnamed.ExternalInitializer
    public void initHttp(Context applicationContext) {
        ApiStatusHandler apiStatusHandler = new ApiStatusHandler() {
        };
        ContextHolder contextHolder = new ContextHolder(applicationContext);
        SyncConfig defaultConfig = SyncConfig.Defaults.DEFAULT;
        WebRequestHelper.session = contextHolder;
        // Each call replaces the shared HttpClient with a new one, created and given the default
        // sync config while the class lock is held.
        synchronized (HttpClient.class) {
            (HttpClient.instance = new HttpClient()).requestEngine.applyConfig(defaultConfig);
        }
        // The status handler is set after the lock is released, on whatever instance getInstance
        // returns.
        HttpClient.getInstance().apiStatusHandler = apiStatusHandler;
        RequestHandler.setHandler(new RequestHandler.OnReceiveNetworkResponse() {
            @Override // com.normezo.passport.net.tools.RequestHandler.OnReceiveNetworkResponse
            public final void onReceive(com.android.volley.Request<?> apiRequest, com.android.volley.NetworkResponse apiResponse) {
                String url = apiRequest.getUrl();
                DefaultExternalInitializer.this.handleApiStatus(url, apiResponse.statusCode);
            }
        });
    }

    /**
     * AppState gets the status first and DefaultFieldsProvider second, each with the same URL and
     * code.
     */
    final void handleApiStatus(String url, int statusCode) {
        AppState.instance.handleStatus(url, statusCode);
        DefaultFieldsProvider.INSTANCE.handleStatus(url, statusCode);
    }
}
