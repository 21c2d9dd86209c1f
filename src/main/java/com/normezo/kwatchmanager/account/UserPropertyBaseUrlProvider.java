/*
 * Builds the user-properties endpoint URL afresh on each call from the current uid and base URL.
 */
package com.normezo.kwatchmanager.account;

import androidx.annotation.Keep;
import kotlin.jvm.internal.Lambda;
import unnamed.LoginManager;
import unnamed.HostConfig;
import kotlin.jvm.functions.Function0;

@Keep
public final class UserPropertyBaseUrlProvider extends Lambda<String>
        implements Function0<String> {
    public static final UserPropertyBaseUrlProvider INSTANCE = new UserPropertyBaseUrlProvider();

    @Override
    public final String invoke() {
        // Without a uid it yields an empty string; with uid 42 it gives the base URL followed by
        // "users/42/properties", with no slash inserted, so the base URL must end with one.
        String uid = LoginManager.getCurrentUid2();
        return uid != null
                ? HostConfig.getBaseUrl2() + "users/" + uid + "/properties"
                : "";
    }

    public UserPropertyBaseUrlProvider() {
        super(0);
    }
}
