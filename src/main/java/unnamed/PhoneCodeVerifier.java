package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.normezo.passport.AccountManager;
import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;
import com.normezo.passport.entity.SmsCode;

/**
 * The phone account calls that the phone screens share: checking an SMS code.
 */
public final class PhoneCodeVerifier {

    /**
     * Loading first, then the server's code for the checked SMS code, or the error.
     */
    public LiveData<AccountResource<SmsCode>> verifyCode(Context context, String phoneNumber, String areaCode,
                                                   String code, String codeType) {
        MutableLiveData<AccountResource<SmsCode>> data = new MutableLiveData<>();
        data.setValue(new AccountResource<>(0, null, null, 6));
        AccountManager.getDefault(context).verfyCode(areaCode + phoneNumber, codeType, code,
                new IAccount.Callback<SmsCode, ErrorCode>() {
                    @Override
                    public void onSuccess(SmsCode smsCode) {
                        data.setValue(new AccountResource<>(1, null, smsCode, 2));
                    }

                    @Override
                    public void onError(ErrorCode error) {
                        data.setValue(new AccountResource<>(2, error, null, 4));
                    }
                });
        return data;
    }
}
