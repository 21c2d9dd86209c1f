/*
 * Holds the settings of an analytics client: flags, app id, timing and size limits, and client
 * info. The constructor fills in defaults, and the companion Factory.create overwrites the values
 * it is given and sets the client. The upload executor and the logger are Kotlin lazy values, each
 * filled on first read by a singleton provider lambda, so neither is looked up while a config is
 * only being built. getClient may only be called after client has been set, as create does.
 */
package unnamed;

import kotlin.jvm.internal.ReflectionFactory;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import android.content.Context;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsConfig {
    public static final KProperty[] delegates;
    public static final Factory Companion;

    public boolean debug;

    public String appId;

    public boolean crashReporting;

    public int maxCacheSize;

    public ClientInfo client;

    public final Lazy uploadExecutor;
    public final int requestTimeoutMs;

    public long flushIntervalMs;
    public boolean autoUpload;

    public int sessionTimeoutSec;

    public final Lazy logger;

    static {
        // Builds property references for webRecordDelegate, uploadExecutor and logger at indices
        // 0, 1 and 2; withLogger reads index 2.
        KProperty[] props = new KProperty[3];
        PropertyReference1Impl webRecordDelegateProp = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AnalyticsConfig.class),
                "webRecordDelegate", "getWebRecordDelegate()Lcom/normezo/tools/analytics/WebRecordDelegate;");
        ReflectionFactory reflectionFactory = unnamed.Reflection.factory;
        reflectionFactory.getClass();
        props[0] = webRecordDelegateProp;
        PropertyReference1Impl uploadExecutorProp = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AnalyticsConfig.class), "uploadExecutor", "getUploadExecutor()Ljava/util/concurrent/Executor;");
        reflectionFactory.getClass();
        props[1] = uploadExecutorProp;
        PropertyReference1Impl loggerProp = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AnalyticsConfig.class), "logger", "getLogger()Lcom/normezo/tools/analytics/Logger;");
        reflectionFactory.getClass();
        props[2] = loggerProp;

        delegates = props;
        Companion = new Factory(null);
    }

    /**
     * Sets the defaults: crash reporting and auto upload on, 5000 ms flush interval, 60 s session
     * timeout, 100 cache entries and a 10000 ms request timeout.
     */
    public AnalyticsConfig() {

        final class WebUploaderFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new WebAnalyticsUploader(AnalyticsConfig.this);
            }

            public WebUploaderFactory() {
                super(0);
            }
        }


        // the lazy web record delegate is created but not kept
        LazyKt.lazy(new WebUploaderFactory());
        // The executor is fetched through UploadExecutorProvider only when the lazy value is first
        // read, not here.
        this.uploadExecutor = LazyKt.lazy(UploadExecutorProvider.INSTANCE);

        this.requestTimeoutMs = 10000;
        this.crashReporting = true;
        this.autoUpload = true;
        this.flushIntervalMs = 5000L;
        this.sessionTimeoutSec = 60;
        this.maxCacheSize = 100;
        this.logger =  LazyKt.lazy(AnalyticsLoggerProvider.INSTANCE);
    }

    /**
     * Reads the lazy logger, which is created through AnalyticsLoggerProvider on the first call.
     * Kotlin's check throws a NullPointerException for a null logger, and otherwise the logger is
     * passed to fn.
     */
    public final void withLogger(Function1<? super AnalyticsLogger, Unit> fn) {
        Intrinsics.checkNotNullParameter(fn, "fn");
        Lazy logger = this.logger;
        KProperty kProperty = delegates[2];
        AnalyticsLogger logger2 = (AnalyticsLogger) logger.getValue();
        Intrinsics.checkNotNullExpressionValue(logger2, "logger");
        fn.invoke(logger2);
    }

    /**
     * While client is still null, the Kotlin helper throws UninitializedPropertyAccessException,
     * so the throw after it is never reached.
     */
    public final ClientInfo getClient() {
        ClientInfo clientInfo = this.client;
        if (clientInfo != null) {
            return clientInfo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("client");
        throw null;
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {

        }

        /**
         * Starts from constructor defaults and copies in crash reporting, app id, flush interval,
         * session timeout, auto upload and client. requestTimeoutMs and maxCacheSize keep their
         * defaults, and context, appId and client must be non-null.
         */
        public final AnalyticsConfig create(boolean crashReporting, Context context, String appId, boolean autoUpload, int flushIntervalMs, int sessionTimeoutSec, boolean debug, ClientInfo client) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(appId, "appId");
            AnalyticsConfig config = new AnalyticsConfig();
            config.crashReporting = crashReporting;
            Intrinsics.checkNotNullParameter(appId, "<set-?>");
            config.appId = appId;
            // Widened from int, so 3000 becomes 3000L milliseconds.
            config.flushIntervalMs = (long) flushIntervalMs;
            config.sessionTimeoutSec = sessionTimeoutSec;
            config.autoUpload = autoUpload;
            Intrinsics.checkNotNullParameter(context, "<set-?>");
            Intrinsics.checkNotNullParameter(client, "<set-?>");
            config.client = client;
            return config;
        }
    }
}
