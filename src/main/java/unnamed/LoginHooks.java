package unnamed;

import com.normezo.mifit.analytics.Analytics;
import com.normezo.passport.AccountManager;

/** What runs once a login has been set up: analytics records the user. */
public final class LoginHooks {
    private LoginHooks() {
    }

    public static void onLogin(int loginType) {
        Analytics.onLogin(AccountManager.getDefault(TimeUtils.getAppContext()).getCurrentUid());
    }
}
