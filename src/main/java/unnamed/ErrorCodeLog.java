/*
 * A lambda that builds the log text "onError:" followed by the captured error code's toString,
 * only when invoke is called; a null code throws at that point.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import com.normezo.passport.ErrorCode;

public final class ErrorCodeLog implements Function0 {
    public final ErrorCode $errorCode;

    public ErrorCodeLog(ErrorCode errorCode) {
        this.$errorCode = errorCode;
    }

    @Override
    public final Object invoke() {
        return "onError:" + this.$errorCode.toString();
    }
}
