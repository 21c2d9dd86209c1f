package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * The start-up steps that AccountHelper.initAccount runs on the host's initializer.
 */
public interface ExternalInitializer {
    void initWebKeeper(Context context, String name);

    void initLog(Context context);

    void initGlobalUtil(Application application, String flavorProduction, String flavorChannel, boolean debugMode);

    void initAppConfig(Context context, long appId, String appName);

    void initWebContainer();

    void initHttp(Context applicationContext);
}
