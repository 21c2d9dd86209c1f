/*
 * Reports the SDK's version name and numeric version code as fixed literals. Each must be edited
 * by hand to keep the two in step.
 */
package com.normezo.kwatchmanager.api;

public final class SDKApi {
    public static final SDKApi INSTANCE = new SDKApi();

    public final String versionName() {
        return "1.11.3";
    }

    public final int versionCode() {
        return 32;
    }
}
