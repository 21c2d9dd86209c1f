package unnamed;

import com.normezo.passport.ErrorCode;

public final class ErrorCodeLog implements Producer {
    public final ErrorCode $errorCode;

    public ErrorCodeLog(ErrorCode errorCode) {
        this.$errorCode = errorCode;
    }

    @Override
    public final Object invoke() {
        // A null error code here throws NullPointerException.
        return "onError:" + this.$errorCode.toString();
    }
}
