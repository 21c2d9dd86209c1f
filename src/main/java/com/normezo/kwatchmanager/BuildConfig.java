package com.normezo.kwatchmanager;

/**
 * The app's build constants, as the Android build would generate them.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.normezo.kwatchmanager";
    public static final int VERSION_CODE = 100051;
    public static final String VERSION_NAME = "1.1.1";
}
