/*
 * Builds a message of the form onError: followed by the captured ErrorCode's string form.
 */
package unnamed;

import unnamed.TextHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.normezo.passport.ErrorCode;

public final class OnErrorMessage extends Lambda<String> implements Function0<String> {
    public final ErrorCode $errorCode;

    public OnErrorMessage(ErrorCode $errorCode) {
        super(0);
        this.$errorCode = $errorCode;
    }

    @Override
    public final String invoke() {
        // The text is built again on each call and is not cached.
        return TextHelpers.newBuilder("onError:").append(this.$errorCode).toString();
    }
}
