package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Builds the log text only when invoked: the address of an uploaded file.
 */
public final class AsyncUrlMessage implements Function0 {
    public final String url;

    public AsyncUrlMessage(String url) {
        this.url = url;
    }

    @Override
    public final Object invoke() {
        return "url=" + url;
    }
}
