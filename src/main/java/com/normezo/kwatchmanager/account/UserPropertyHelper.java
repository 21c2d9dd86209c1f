/*
 * Sets up user-property sync by loading the key-value module into Koin, pointing the sync API at
 * UserPropertyBaseUrlProvider, and replacing the sync list with a single RANGE fetch of the
 * version key. Calling init() again reloads the module and resets the list to the same single
 * entry.
 */
package com.normezo.kwatchmanager.account;

import java.util.List;

import kotlin.collections.CollectionsKt;
import unnamed.FetchParams;
import androidx.annotation.Keep;
import unnamed.KoinHolder;
import unnamed.UserPropertyModule;
import unnamed.UserPropertySync;

@Keep
public final class UserPropertyHelper {
    public final static UserPropertyHelper INSTANCE = new UserPropertyHelper();
    public static final String HOLLYWOOD_USER_PREFIX = "normezo.hollywood.user";
    public static final String USER_VERSIONS = "normezo.hollywood.user.version";

    public final void init() {
        KoinHolder.getKoinApplication().getKoin().loadModules(CollectionsKt.listOf(UserPropertyModule.kvModule), true);
        // Stores the provider itself rather than a URL, so the endpoint is rebuilt from the
        // current uid each time it is invoked.
        UserPropertySync.defaultApi = UserPropertyBaseUrlProvider.INSTANCE;

        List properties = CollectionsKt.listOf(new FetchParams(
                USER_VERSIONS,
                "RANGE", null
        ));

        List syncProperties = UserPropertySync.syncListeners;
        // Clearing first leaves the list holding exactly the one fetch entry afterwards.
        syncProperties.clear();
        syncProperties.addAll(properties);
    }
}
