package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class UploadExecutorProvider extends Lambda implements Function0 {
    public static final UploadExecutorProvider INSTANCE;

    static {
        // 声明单例
        INSTANCE = new UploadExecutorProvider();
    }

    @Override
    public Object invoke() {
        // This runs only when invoked, not at class load, so NormezoAnalytics.instance must be set
        // by the time the executor is first needed.
        NormezoAnalytics analytics = NormezoAnalytics.instance;
        Intrinsics.checkNotNullExpressionValue(analytics, "NormezoAnalytics.get()");
        return analytics.getExecutor();
    }

    public UploadExecutorProvider() {
        super(0);
    }
}
