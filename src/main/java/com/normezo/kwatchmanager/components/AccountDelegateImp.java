/*
 * Answers account lifecycle callbacks. After login it asks the application for an app token. When
 * the token arrives, it stores the token under the current user id and posts a health-tab refresh
 * event. Logout and the HTTP-config refresh only log. Both navigation methods restart the app at
 * the splash screen in a fresh task.
 */
package com.normezo.kwatchmanager.components;

import android.content.Context;
import android.content.Intent;

import com.normezo.kwatchmanager.account.AccountDelegate;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.tools.log.HMLog;
import com.normezo.kwatchmanager.ui.adapter.OnAppTokenCallback;
import com.normezo.kwatchmanager.ui.splash.SplashActivity_;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.UserDefault;

import unnamed.RefreshHttpConfigTask;
import unnamed.StartupAfterLogoutLabel;
import unnamed.AfterLoginLabelProvider;
import unnamed.AfterLogoutLabelProvider;
import de.greenrobot.event.EventBus;
import unnamed.MainTabPageLabelProvider;

/**
 * Description:登录协议实现
 */
public class AccountDelegateImp implements AccountDelegate {

    @Override
    public void afterLogin() {
        Logger.i("afterLogin");
        HMLog.info(AfterLoginLabelProvider.INSTANCE);
        // Any exception while requesting the token is swallowed, so login completion never throws
        // back to the caller.
        try {
            // If the application instance is not available yet, no token is requested at all.
            if (MyApplication.getInstance() != null) {
                MyApplication.getInstance().getKotlinTransfer().getAppToken(new OnAppTokenCallback() {
                    @Override
                    public void appTokenCallback(String appToken) {
                        Logger.i("appToken received");
                        try {
                            // The token is saved under the user id from AppDefault before the
                            // event is posted. That way, subscribers that handle
                            // REFRESH_HEALTH_TAB can already read the new token.
                            new UserDefault(new AppDefault().getUserid()).setAppToken(appToken);
                            Object mEvent = Event.REFRESH_HEALTH_TAB;
                            EventBus.getDefault().post(mEvent);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void afterLogout() {
        Logger.i("afterLogout");
        HMLog.info(AfterLogoutLabelProvider.INSTANCE);
    }

    @Override
    public boolean isDebug() {
        // Always false, so callers treat this delegate as a release configuration.
        return false;
    }

    @Override
    public boolean supportSetHostUrl() {
        // Always false, so callers are told the host URL cannot be changed.
        return false;
    }

    @Override
    public void goMainTabPage(Context activity) {
        HMLog.info(MainTabPageLabelProvider.INSTANCE);
        Intent intent = new Intent(activity, SplashActivity_.class);
        // NEW_TASK is needed because the Context passed in may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Combined with NEW_TASK, CLEAR_TASK removes every existing activity in the task, so Back
        // cannot return to the screens that were open before.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void goStartupAfterLogout(Context activity) {
        HMLog.info(StartupAfterLogoutLabel.INSTANCE);
        Intent intent = new Intent(activity, SplashActivity_.class);
        // Same flag pair as goMainTabPage, so after logout the splash screen starts on an emptied
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void refreshHttpConfig(String userId) {
        Logger.i("refreshHttpConfig=" + userId);
        // The user id is passed to HMLog wrapped in a task object rather than logged as plain
        // text.
        HMLog.info(new RefreshHttpConfigTask(userId));
    }
}
