package unnamed;

import com.normezo.passport.AccountManager;
import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;
import com.normezo.passport.entity.Token;

import android.text.TextUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Checks the account's access token before work that needs a logged-in user.
 */
public final class TokenChecker {
    private TokenChecker() {
    }

    /**
     * Asks the account for its token (refreshed from the server when refresh is true). A token
     * that carries an error code goes to ActivityFlags.handleTokenError; a good one runs
     * onValid. An error that the server answered goes to ActivityFlags.handleTokenError too; a
 * request that failed on this phone runs nothing.
     */
    public static void check(boolean refresh, Function0<Unit> onValid) {
        IAccount.Callback<Token, ErrorCode> callback = new IAccount.Callback<Token, ErrorCode>() {
            @Override
            public void onSuccess(Token token) {
                if (token != null && !TextUtils.isEmpty(token.getErrorCode())) {
                    ActivityFlags.handleTokenError(token.getErrorCode(), token.getMutimeLong());
                    return;
                }
                onValid.invoke();
            }

            @Override
            public void onError(ErrorCode errorCode) {
                LogKt.logInfoFormatted("TokenChecker", "token check failed: " + errorCode);
                // the account server's answer (its codes have no "C"), as the blocking token
                // read hands it on: a login elsewhere, or a token the server no longer takes
                String code = errorCode.getErrorCode();
                if (!TextUtils.isEmpty(code) && !code.startsWith("C")) {
                    ActivityFlags.handleTokenError(code, errorCode.getMutimeLong());
                }
            }
        };
        AccountManager manager = AccountManager.getDefault(TimeUtils.getAppContext());
        if (refresh) {
            manager.refreshToken(callback);
        } else {
            manager.getToken(callback);
        }
    }
}
