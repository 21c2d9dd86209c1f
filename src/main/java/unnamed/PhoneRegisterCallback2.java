/*
 * Account callback for phone registration that logs each outcome and pushes it into the supplied
 * LiveData.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;
import com.normezo.passport.entity.LoginInfo;

public final class PhoneRegisterCallback2 implements IAccount.Callback {
    public final MutableLiveData liveData;

    @Override
    public void onSuccess(Object result) {
        LoginInfo info = (LoginInfo) result;
        LogKt.logInfo("PhoneAccount", "手机注册成功");
        // setValue must run on the main thread, so this relies on the callback being delivered
        // there.
        liveData.setValue(new AccountResource<>(1, null, info, 2));
    }

    @Override
    public void onError(Object error) {
        ErrorCode code = (ErrorCode) error;
        // A null error code is logged as null and is still passed on to TextHelpers.postResult.
        LogKt.logInfo("PhoneAccount", (new StringBuilder()).append("手机注册失败:").append(code != null ? Integer.valueOf(code.getCode()) : null).toString());
        TextHelpers.postResult(2, code, null, 4, liveData);
    }

    public PhoneRegisterCallback2(MutableLiveData liveData) {
        super();
        this.liveData = liveData;
    }
}
