package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

/** Makes PersonInfoManager's handler on the main thread, where its database writes run. */
public final class MainHandlerFactory implements Function0<Handler> {
    public static final MainHandlerFactory INSTANCE = new MainHandlerFactory();

    @Override
    public Handler invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
