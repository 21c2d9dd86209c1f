/*
 * Turns the outcome of an account call into LiveData updates. A success logs a fixed message under
 * the PhoneAccount tag and sets a new AccountResource that holds the LoginToken. A failure logs
 * its error code and hands the ErrorCode and the same liveData to TextHelpers.postResult.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;
import com.normezo.passport.entity.LoginToken;

public final class PhoneRegisterCallback implements IAccount.Callback {
   public final MutableLiveData liveData;

   public PhoneRegisterCallback(MutableLiveData liveData) {
      this.liveData = liveData;
   }

   @Override
   public void onError(Object error) {
      ErrorCode code = (ErrorCode)error;
      String message =
         TextHelpers.newStringBuilder("\u624b\u673a\u6ce8\u518c\u6210\u529f\u81ea\u52a8\u767b\u5f55\u5931\u8d25,errorCode=").append(code != null ? code.getErrorCode() : null).toString();
      LogKt.logMessage("PhoneAccount", message);
      TextHelpers.postResult(2, code, null, 4, this.liveData);
   }

   @Override
   public void onSuccess(Object result) {
      LoginToken token = (LoginToken)result;
      LogKt.logMessage("PhoneAccount", "\u624b\u673a\u6ce8\u518c\u6210\u529f\u81ea\u52a8\u767b\u5f55\u6210\u529f");
      // setValue delivers at once and, as LiveData requires, may only be called on the main
      // thread.
      this.liveData.setValue(new AccountResource<>(1, null, token, 2));
   }
}
