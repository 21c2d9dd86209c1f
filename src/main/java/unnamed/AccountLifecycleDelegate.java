/*
 * Declares the hooks that the account flow relies on around login and logout. They cover clearing
 * or keeping local data, syncing user data and settings, opening a per-user database, refreshing
 * device auth keys and tokens, and moving between the login, setup and main pages. The interface
 * holds no state, so each implementation decides how every step works.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Set;

public interface AccountLifecycleDelegate {
    void cleanApplicationData();

    void clearDataExternal();

    void onHttpDnsInit(Set<String> urls);

    boolean syncNeededUserData();

    boolean syncUserSettings(Context context);

    void afterLogoutActions();

    void keepDataRemoveData(String uid);

    boolean isChineseOnly();

    void forceLogoutAndClearAllData();

    /**
     * Callers must catch or pass on InterruptedException, because the post-login hook may be
     * interrupted.
     */
    void afterLoginSuccess(int loginType, UserIdRequest request) throws InterruptedException;
    void updateSpeechMiotToken();

    DeviceAuthKey getInvalidAuthKeyDeviceSource();

    boolean getDeviceListFromServer();


    void updateDeviceAuthKey(int previousDeviceCategory, String newDeviceCategory);

    void setActiveHistoryLogin();

    void initDB(Context context, String userId, String dbKey);

    void updateCompanionHosts(boolean isHostslogEnable);

    void unInitWhenLogout();

    void initData();

    void goBindPhoneOrSetInfoPage(Context activityContext, Intent requestIntent, String fromLoginType);

    void skipToSetInfoPage(Context activityContext, Intent requestIntent, String fromLoginType);

    void goMainTabPage(Context activityContext);

    void goStartUpActivityLoginMi();

    void goAccountMifit(Context activityContext);

    SharedPreferences initAccountKeeper();

    void goStartUpActivityFromLogout();
     /**
      * The final modifier on version has no effect on callers or on implementations' own parameter
      * choices.
      */
     void saveTokenToWatch(String token,String deviceId, final long version);
}
