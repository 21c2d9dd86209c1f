package unnamed;

import com.normezo.kwatchmanager.account.constants.AccountError;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Account-wide state flags, and what an app-token error from the server leads to.
 */
public final class ActivityFlags {
    /** Set while one caller refreshes the access token, so others read the cached one. */
    public static final AtomicBoolean refreshing = new AtomicBoolean(false);
    /** Set once the user has been logged out and the login data cleared. */
    public static final AtomicBoolean loggedOut = new AtomicBoolean(false);
    /** Set while the test-server screen is open after login. */
    public static final AtomicBoolean flag = new AtomicBoolean(false);

    private ActivityFlags() {
    }

    /**
     * A token taken by a login elsewhere ("0108") goes to the mutex check with the time of that
     * login; any other token error logs the user out as overdue.
     */
    public static void handleTokenError(String errorCode, long mutexTime) {
        LogKt.logInfoFormatted("ActivityFlags", "token error " + errorCode);
        if (AccountError.APP_TOKEN_MUTEX.equals(errorCode)) {
            UserLegalInfoManager.checkMutexLogin(mutexTime);
        } else {
            UserLegalInfoManager.handleLogoutType(2);
        }
    }
}
