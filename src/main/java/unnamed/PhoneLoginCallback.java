package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;
import com.normezo.passport.entity.LoginToken;

/**
 * Posts the outcome of a phone login to the screen's LiveData; delivered on the main thread.
 */
public final class PhoneLoginCallback implements IAccount.Callback<LoginToken, ErrorCode> {
    public final MutableLiveData<AccountResource<LoginToken>> liveData;

    public PhoneLoginCallback(MutableLiveData<AccountResource<LoginToken>> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onSuccess(LoginToken token) {
        liveData.setValue(new AccountResource<>(1, null, token, 2));
    }

    @Override
    public void onError(ErrorCode error) {
        liveData.setValue(new AccountResource<>(2, error, null, 4));
    }
}
