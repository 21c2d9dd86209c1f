package com.normezo.kwatchmanager.base;

/**
 * The app's folders and server addresses. MyApplication.onCreate sets each of them.
 */
public class AppConstants {
    // socket server of the app
    public static String HOST_REL;
    // business server (HTTP)
    public static String NORMEZO_HOST_REL;
    public static String NORMEZO_ACCOUNT_HOST;

    public static String appFilePath;
    public static String sdFilePath;
    public static String sdCacheFilePath;
    public static String expFilePath;
    public static String sdExpFilePath;
    public static String saveLogFilePath;
    public static String jfLogFilePath;
    public static String uploadFilePath;
    public static String imageFilePath;
    public static String zipFilePath;
    public static String voiceFilePath;

    // the log file mode that initSDK logs
    public static boolean OUT_PARINT_EXP_LOG;
}
