package unnamed;

import kotlin.jvm.functions.Function0;

/** Builds the log text of a request's outcome only when invoked: "isSuccess=" and the outcome. */
public final class RequestResultMessage implements Function0 {
    public final boolean isSuccess;

    public RequestResultMessage(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    @Override
    public Object invoke() {
        return "isSuccess=" + isSuccess;
    }
}
