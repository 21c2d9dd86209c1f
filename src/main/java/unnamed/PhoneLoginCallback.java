package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;
import com.normezo.passport.entity.LoginToken;

/**
 * Posts the outcome of a phone login to the screen's LiveData; delivered on the main thread.
 */
public final class PhoneLoginCallback implements IAccount.Callback<LoginToken, ErrorCode> {
    public final MutableLiveData<Resource3<LoginToken>> liveData;

    public PhoneLoginCallback(MutableLiveData<Resource3<LoginToken>> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onSuccess(LoginToken token) {
        liveData.setValue(new Resource3<>(1, null, token, 2));
    }

    @Override
    public void onError(ErrorCode error) {
        liveData.setValue(new Resource3<>(2, error, null, 4));
    }
}
