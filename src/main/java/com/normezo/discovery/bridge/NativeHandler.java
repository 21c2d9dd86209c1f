package com.normezo.discovery.bridge;

/**
 * What a web page may ask of the native screen that hosts it.
 */
public interface NativeHandler {

    void setTitleBarVisible(boolean visible);

    void setTitleBarBackgroundColor(int color);

    void setTitleText(String title);

    void setTitleBarColor(int color);

    void callJs(String jsMethodName, Object... params);

    void parseShareData(String jsonStr, boolean back);

    void handleWebShare(String jsonStr);

    void handleBackAction(String url, String action);

    boolean onBackKeyPressed(boolean alreadyAtHome);

    void finishActivity();

    void openNativePage(String page, String callBackUrl);

    void handleNativeEvent(int type, String content);
}
