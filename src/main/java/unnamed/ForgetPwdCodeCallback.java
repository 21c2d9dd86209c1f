package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;

/**
 * Posts the answer to a forgotten-password code request (the status the server answered, or the
 * error) to the screen's LiveData.
 */
public final class ForgetPwdCodeCallback implements IAccount.Callback<String, ErrorCode> {
    public final MutableLiveData<AccountResource<String>> resultData;

    public ForgetPwdCodeCallback(MutableLiveData<AccountResource<String>> resultData) {
        this.resultData = resultData;
    }

    @Override
    public void onSuccess(String status) {
        LogKt.logMessage("PhoneAccount", "手机找回密码验证码发送成功");
        resultData.setValue(new AccountResource<>(1, null, status, 2));
    }

    @Override
    public void onError(ErrorCode errorCode) {
        LogKt.logMessage("PhoneAccount", "手机找回密码验证码发送失败,errorCode=" + (errorCode != null ? errorCode.getErrorCode() : null));
        TextHelpers.postResult(2, errorCode, null, 4, resultData);
    }
}
