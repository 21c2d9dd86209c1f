/*
 * Singleton no-argument lambda that returns AnalyticsSdkLog.getLogger() when invoked.
 * AnalyticsConfig uses it as the initializer of its lazy logger.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
/**
 * 获取日志处理
 */
public final class AnalyticsLoggerProvider extends Lambda implements Function0 {
    public static final AnalyticsLoggerProvider INSTANCE;

    static {
        INSTANCE = new AnalyticsLoggerProvider();
    }

    @Override
    public Object invoke() {
        return AnalyticsSdkLog.getLogger();
    }

    public AnalyticsLoggerProvider() {
        super(0);
    }
}
