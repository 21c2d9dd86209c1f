/*
 * Declares the hooks an implementer supplies for follow-up after login and logout, for navigation,
 * for refreshing HTTP config and for two feature queries.
 */
package com.normezo.kwatchmanager.account;

import android.content.Context;

import androidx.annotation.Keep;

@Keep
public interface AccountDelegate {
    //登录后的回调
    void afterLogin();

    //登出后的回调
    void afterLogout();

    //登出后跳转到启动页
    void goStartupAfterLogout(Context context);

    //登录后进入主页面
    void goMainTabPage(Context context);

    //刷新 HTTP 配置
    void refreshHttpConfig(String info);

    //是否支持动态设置主机地址
    boolean supportSetHostUrl();

    //是否为调试模式
    boolean isDebug();

    @Keep
    final class DefaultImpls {
        /**
         * Static default body for isDebug, taking the implementing instance explicitly; it reports
         * debug mode as off.
         */
        public static boolean isDebug(AccountDelegate $this) {
            return false;
        }
    }
}
