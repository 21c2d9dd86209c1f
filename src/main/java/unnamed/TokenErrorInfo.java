package unnamed;

import com.normezo.passport.entity.Token;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The log line of a failed token exchange, with the token's error code. */
public final class TokenErrorInfo extends Lambda implements Function0 {
    public final Token token;

    public TokenErrorInfo(Token token) {
        super(0);
        this.token = token;
    }

    @Override
    public Object invoke() {
        return "loginBySecurity failed: " + token.getErrorCode();
    }
}
