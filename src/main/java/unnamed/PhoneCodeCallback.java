/*
 * Turns the result of sending a phone-registration verification code into an AccountResource
 * posted to the LiveData given at construction. A success reply of "200" posts a true flag, and
 * any other reply posts a false flag, each paired with the reply string. An error code of "404"
 * posts a false flag with the error message. Every other error, including a null ErrorCode, goes
 * through TextHelpers.postResult.
 */
package unnamed;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;

import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;

public final class PhoneCodeCallback implements IAccount.Callback {
    public final MutableLiveData resultLiveData;

    public PhoneCodeCallback(MutableLiveData mutableLiveData) {
        this.resultLiveData = mutableLiveData;
    }

    @Override // com.normezo.passport.IAccount.Callback
    public void onSuccess(Object o) {
        String str = (String) o;
        LogKt.logVerboseFormatted("PhoneAccount", "手机注册发送验证码成功");
        if (Intrinsics.areEqual("200", str)) {
            // LiveData.setValue must run on the main thread, so this callback is expected to
            // arrive there.
            this.resultLiveData.setValue(new AccountResource<>(1, (String) null, new Pair(Boolean.TRUE, str), 2));
        } else {
            this.resultLiveData.setValue(new AccountResource<>(1, (String) null, new Pair(Boolean.FALSE, str), 2));
        }
    }

    @Override // com.normezo.passport.IAccount.Callback
    public void onError(Object o) {
        ErrorCode errorCode = (ErrorCode) o;
        String str;
        StringBuilder message = TextHelpers.newStringBuilder("手机注册发送验证码失败,errorCode=");
        if (errorCode != null) {
            str = errorCode.getErrorCode();
        } else {
            str = null;
        }
        message.append(str);
        LogKt.logVerboseFormatted("PhoneAccount", message.toString());
        if (Intrinsics.areEqual("404", errorCode != null ? errorCode.getErrorCode() : null)) {
            this.resultLiveData.setValue(new AccountResource<>(1, (String) null, new Pair(Boolean.FALSE, errorCode.getErrorMsg()), 2));
        } else {
            TextHelpers.postResult(2, errorCode, null, 4, this.resultLiveData);
        }
    }
}
