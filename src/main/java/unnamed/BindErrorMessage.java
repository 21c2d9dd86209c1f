package unnamed;

import com.normezo.passport.ErrorCode;

import kotlin.jvm.functions.Function0;

/** The log line for a failed bound-accounts lookup after login. */
public final class BindErrorMessage implements Function0<String> {
    public final ErrorCode code;

    public BindErrorMessage(ErrorCode code) {
        this.code = code;
    }

    @Override
    public String invoke() {
        return "list accounts failed: " + (code == null ? null : code.getErrorCode() + " " + code.getErrorMsg());
    }
}
