/*
 * Callback for a phone password reset that reports the outcome through a shared MutableLiveData.
 * onError logs the error code and posts a failure result through TextHelpers.postResult, and
 * onSuccess logs and sets an AccountResource carrying the returned password.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;

public final class PhonePasswordResetCallback implements IAccount.Callback {
    public final MutableLiveData $resultData;

    public PhonePasswordResetCallback(MutableLiveData $resultData) {
        this.$resultData = $resultData;
    }

    @Override
    public void onError(Object error) {
        ErrorCode errorCode = (ErrorCode) error;
        StringBuilder sb = TextHelpers.builderOf("手机重置密码失败,errorCode=");
        // A null error still logs, and prints the code as "null".
        sb.append(errorCode != null ? errorCode.getErrorCode() : null);
        LogKt.logMessage("PhoneAccount", sb.toString());
        TextHelpers.postResult(2, errorCode, null, 4, this.$resultData);
    }

    @Override
    public void onSuccess(Object result) {
        String password = (String) result;
        LogKt.logMessage("PhoneAccount", "手机重置密码成功");
        // setValue must be called on the main thread, so this callback must be invoked there.
        this.$resultData.setValue(new AccountResource<>(1, null, password, 2));
    }
}
