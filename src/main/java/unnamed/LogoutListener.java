/*
 * Routes logout-related callbacks to UserLegalInfoManager. A direct logout or a response code of 0
 * triggers logout type 2. Code -1 carries a login time that is passed to the mutex-login check.
 * Other callbacks only null-check their strings or do nothing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class LogoutListener implements DownloadTracker {

    @Override
    public void onLogout() {
        UserLegalInfoManager.handleLogoutType(2);

    }

    @Override
    public void onNameChanged(long l, String s) {
        Intrinsics.checkNotNullExpressionValue(s, "name");
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onMessage(String s) {
        Intrinsics.checkNotNullExpressionValue(s, "s");
    }

    @Override
    public void handleResponse(String data) {
        try {
            // If logging or WebResponse.parse fails, the outer catch only logs the failure and
            // triggers no logout. Codes other than 0 and -1 are ignored.
            LogKt.logVerbose("HMLogoutManager", new LogoutLogMessage(data));
            WebResponse res = WebResponse.parse(data);

            if (res.code == 0) {
                UserLegalInfoManager.handleLogoutType(2);
            } else if (res.code == -1) {
                try {
                    JSONObject jo = new JSONObject(res.data);
                    long loginTime = jo.getLong("login_time");
                    // login_time is multiplied by 1000 before the check, so 5 is passed as 5000.
                    // onLoginTimeUpdate passes its value unscaled.
                    UserLegalInfoManager.checkMutexLogin(loginTime * 1000L);
                } catch (Exception e) {
                    // If res.data is not JSON or lacks login_time, this falls back to the same
                    // logout as code 0.
                    UserLegalInfoManager.handleLogoutType(2);
                }
            }
        } catch (Exception ex) {
            LogKt.logInfo("HMLogoutManager", LogoutErrorMessage.instance);
        }

    }

    @Override
    public void onLoginTimeUpdate(long t) {
        UserLegalInfoManager.checkMutexLogin(t);
    }
}
