package unnamed;

import android.app.Activity;

import com.normezo.passport.AccountManager;
import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;
import com.normezo.passport.entity.LoginToken;

/**
 * Registers a third-party account in the picked area: the account server registers it with the
 * provider's access token, then the login pipeline sets the new user up.
 */
public final class AreaDialogHelper {
    private AreaDialogHelper() {
    }

    public interface Callback {
        void onError(int errorCode);

        void onFinishLoading();

        void onSuccess();

        void onCancel();
    }

    public static void register(Activity activity, String provider, String accessToken, CountryCode area, Callback callback) {
        AccountManager.getDefault(activity).registerIdV2(activity, provider, accessToken, area.countryCode,
                new IAccount.Callback<LoginToken, ErrorCode>() {
                    @Override
                    public void onSuccess(LoginToken token) {
                        LoginFlowManager.loginAsync(result -> {
                            callback.onFinishLoading();
                            if (result instanceof RegisterState.Success) {
                                LoginManager.updateTokenInfo(token);
                                callback.onSuccess();
                            } else {
                                callback.onError(0);
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorCode error) {
                        callback.onFinishLoading();
                        callback.onError(error == null ? 0 : error.code);
                    }
                });
    }
}
