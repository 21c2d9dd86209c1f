package unnamed;

import android.app.Activity;

import com.normezo.kwatchmanager.component.R;
import com.normezo.passport.AccountManager;
import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;
import com.normezo.passport.entity.LoginToken;

/**
 * Registers a third-party account that the account server does not know yet, in the given area,
 * then runs the login pipeline for the new user.
 */
public final class ThirdPartyRegister {
    private ThirdPartyRegister() {
    }

    public interface Listener {
        void onStart();

        void showProgress(int reason);

        void hideProgress();

        void onSuccess();
    }

    /** The temporary access that the provider's sign-in gave is registered as an own account ("normezo"). */
    public static void start(Activity activity, String provider, String accessToken, CountryCode area, Listener listener) {
        listener.onStart();
        listener.showProgress(R.string.account_ui_login_email_registing);
        AccountManager.getDefault(activity).registerIdV2(activity, "normezo", accessToken, area.countryCode,
                new IAccount.Callback<LoginToken, ErrorCode>() {
                    @Override
                    public void onSuccess(LoginToken token) {
                        LoginFlowManager.loginAsync(result -> {
                            listener.hideProgress();
                            if (result instanceof RegisterState.Success) {
                                LoginManager.updateTokenInfo(token);
                                listener.onSuccess();
                            } else {
                                ToastUtils.show(activity, activity.getString(R.string.account_ui_login_email_regist_failed));
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorCode error) {
                        listener.hideProgress();
                        ToastUtils.show(activity, activity.getString(R.string.account_ui_login_email_regist_failed));
                    }
                });
    }
}
