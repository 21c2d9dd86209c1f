/*
 * Static entry point that turns app event builders into uploads on the NormezoAnalytics trackers
 * and holds the shared on/off and setup state for them. init(InitConfig) stores the config and
 * builds the anonymous, identified and real-time trackers but leaves recording off; enable() must
 * follow to set ON and switch the trackers on. Each recordEvent call passes through
 * delegateToRecord (switch and validity checks, debug log) to a recordEventForNormezo overload,
 * which converts the event to an AnalyticsItem for record() and, when the event asks, the
 * real-time tracker. A user id given before setup succeeds is buffered and replayed once it does.
 */
package com.normezo.mifit.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.normezo.mifit.analytics.builder.CalculationEventBuilder;
import com.normezo.mifit.analytics.builder.CountEventBuilder;
import com.normezo.mifit.analytics.builder.EventBuilder;
import com.normezo.mifit.analytics.builder.ExceptionEventBuilder;

import java.util.Locale;
import java.util.Map;

import unnamed.AnalyticsConfig;
import unnamed.AnonymousIdProvider;
import unnamed.AnalyticsItem;
import unnamed.CalculationEvent;
import unnamed.CalculationTrackerEventBuilder;
import unnamed.CountTrackerEventBuilder;
import unnamed.AnalyticsSdkLog;
import unnamed.AppEvent;
import unnamed.ExceptionEvent;
import unnamed.ExceptionTrackerEventBuilder;
import unnamed.NormezoAnalytics;
import unnamed.InitConfig;
import unnamed.InitOptions;
import unnamed.LogCallback;
import unnamed.LogCallbackAdapter;
import unnamed.NoopTracker;
import unnamed.ParamsHolder;
import unnamed.RecorderConfig;
import unnamed.TextHelpers;
import unnamed.Tracker;
import unnamed.UploadTracker;
import unnamed.ValueConsumer;

@SuppressWarnings({"WeakerAccess", "CodeBlock2Expr"})
public class Analytics {

    /**
     * 是否启动统计功能
     */
    @VisibleForTesting
    public static boolean ON_HM_STAT;
    // Master switch: while false, delegateToRecord drops every event before building it. Only
    // enable() sets it true and disable() sets it false; ON_HM_STAT additionally gates the debug
    // log and the actual upload.
    @VisibleForTesting
    public static boolean ON;

    public static final String TAG = "Analytics";

    // Null until init(InitConfig); checkInitialized tests it, but record() reads config.region
    // without a check, so events must not reach record() before init.
    public static InitConfig config;
    // Set true only after all three trackers are created, and nothing here resets it, so after the
    // first successful setup a later init only replaces config and keeps the trackers and app ids
    // already built.
    public static boolean initializedHmStat = false;
    // Holds a user id passed to setUserId before setup succeeds; initHmStat replays and clears it.
    // A later setUserId(null) before setup overwrites it, and then nothing is replayed.
    public static String userId;

    // Volatile so the double-checked null test in getLogger sees a fully published callback from
    // other threads.
    public static volatile LogCallback logger;

    // The message is already built by the caller; the supplier only hands it to the callback,
    // which may ignore it.
    public static void logLazy(LogCallback logger, int level, String tag, Throwable e, Object msg) {
        logger.log(level, tag, e, () -> msg);
    }

    /**
     * 检查统计包装库是否已初始化
     *
     * @return false为未初始化
     */
    public static boolean checkInitialized() {
        if (config == null) {
            logLazy(getLogger(), Log.DEBUG, TAG, null, "初始化统计包装库尚未初始化");
        }
        return config != null;
    }

    @VisibleForTesting
    public static <E extends AppEvent> void delegateToRecord(@Nullable EventBuilder<E> builder,
                                                    @NonNull ValueConsumer<E> recordAction) {
        // Checks run in this order: switch, null builder, invalid event. With ON true but
        // ON_HM_STAT false, an event is built and validated but neither logged nor recorded.
        if (!ON) {
            return;
        }
        if (builder == null) {
            return;
        }
        E event = builder.build();
        if (isInvalidEvent(event)) {
            return;
        }
        logEvent(event);
        if (ON_HM_STAT) {
            // recordAction is the recordEventForNormezo overload that the caller's method
            // reference resolved to from the builder's event type.
            recordAction.accept(event);
        }
    }

    /**
     * 关闭统计功能
     */
    public static void disable() {
        logLazy(getLogger(), Log.INFO, TAG, null, "关闭统计功能");
        ON = false;
        setOnMiStat(false);
        setOnHmStat(false);
    }

    /**
     * 开启统计功能
     */
    public static void enable() {
        // Requires init; if the earlier tracker setup failed, initHmStat retries it here before
        // the trackers are switched on.
        if (!checkInitialized()) {
            return;
        }
        boolean isOverseas = config.region.isOverseas();
        logLazy(getLogger(), Log.INFO, TAG, null,
                TextHelpers.concatBoolean("开启统计功能。是否是海外版：", isOverseas)
        );
        ON = true;
        initHmStat();
        setOnHmStat(true);
    }

    @Deprecated
    public static void event(String str) {
        recordEvent(new CountEventBuilder(str));
    }

    @Deprecated
    public static void exception(Context context, String tag) {
        recordEvent(new ExceptionEventBuilder(tag));


    }

    @NonNull
    public static String getHmStatAnonymousId(@NonNull Context context) {
        return AnonymousIdProvider.getAnonymousId(context);

    }

    /**
     * 获取实例化{@link NormezoAnalytics}的原始上传数据的域名
     *
     * @return 匿名通道域名
     */
    @NonNull
    public static String getHmStatAnonymousTrackerOriginalUploadHost() {
        return hmAnonymousTracker().getUploadHost();
    }

    /**
     * 获取实例化{@link NormezoAnalytics}的原始上传数据的域名
     *
     * @return 识别通道域名
     */
    @NonNull
    public static String getHmStatIdentifiedTrackerOriginalUploadHost() {
        return hmIdentifiedTracker().getUploadHost();
    }

    /**
     * 获取logger，如果logger未初始化，则有个空实现
     */
    @NonNull
    public static LogCallback getLogger() {
        // Double-checked locking installs a no-op callback once, so callers never need a null
        // check on the result.
        if (logger == null) {
            synchronized (Analytics.class) {
                if (logger == null) {
                    logger = (level, tag, throwable, supplier) -> {
                    };
                }
            }
        }
        return logger;
    }

    /**
     * 获取匿名通道。
     */
    public static Tracker hmAnonymousTracker() {
        NormezoAnalytics normezoAnalytics = NormezoAnalytics.INSTANCE;
        // 如果初始化未指定回退通道，统一使用默认回退通道兜底
        if (normezoAnalytics.anonymousTracker == null) {
            normezoAnalytics.anonymousTracker = normezoAnalytics.defaultTracker;
        }
        if (normezoAnalytics.anonymousTracker instanceof NoopTracker) {
            AnalyticsSdkLog.getInstance().info("HmStat-NormezoAnalytics", "尚未初始化匿名追踪器");
        }
        return normezoAnalytics.anonymousTracker;
    }

    /**
     * 获取实名通道。
     */
    public static Tracker hmIdentifiedTracker() {
        NormezoAnalytics normezoAnalytics = NormezoAnalytics.INSTANCE;
        // 如果初始化未指定回退通道，统一使用默认回退通道兜底
        if (normezoAnalytics.identifiedTracker == null) {
            normezoAnalytics.identifiedTracker = normezoAnalytics.defaultTracker;
        }
        if (normezoAnalytics.identifiedTracker instanceof NoopTracker) {
            AnalyticsSdkLog.getInstance().info("HmStat-NormezoAnalytics", "尚未初始化实名追踪器");
        }
        return normezoAnalytics.identifiedTracker;
    }

    /**
     * 实时打点的追踪器
     */
    public static Tracker hmRealTimeTracker() {
        NormezoAnalytics normezoAnalytics = NormezoAnalytics.INSTANCE;
        // 如果初始化未指定回退通道，统一使用默认回退通道兜底
        if (normezoAnalytics.realTimeTracker == null) {
            normezoAnalytics.realTimeTracker = normezoAnalytics.defaultTracker;
        }
        return normezoAnalytics.realTimeTracker;
    }

    /**
     * 初始化统计
     */
    public static void init(@NonNull InitConfig initConfig) {
        // The supplier is evaluated only if the installed callback asks for the message.
        getLogger().log(Log.INFO, TAG, null, () -> buildInitMessage(initConfig));
        // 配置统计信息
        config = initConfig;

        // Recording stays off after init: initHmStat leaves hmStatEnabled false and ON_HM_STAT is
        // cleared here, so only enable() starts uploads.
        setOnMiStat(false);
        initHmStat();
        setOnHmStat(false);
    }

    /**
     * 初始化统计通道
     */
    public static void initHmStat() {
        if (!checkInitialized()) {
            return;
        }
        if (initializedHmStat) {
            return;
        }
        // Debug builds use the separate debug app ids for all three channels.
        String anonymousAppId = config.debug ? config.debugAnonymousAppId : config.anonymousAppId;
        String identifiedAppId = config.debug ? config.debugIdentifiedAppId : config.identifiedAppId;
        String realTimeAppId = config.debug ? config.debugRealTimeAppId : config.realTimeAppId;

        NormezoAnalytics normezoAnalytics = NormezoAnalytics.INSTANCE;
        // Cleared before the new trackers are made, so the next setOnHmStat(true) sees a change
        // and calls setEnabled on them instead of returning early.
        normezoAnalytics.hmStatEnabled = false;

        /*
          指定一个专门负责匿名用户打点上传的通道。
         */
        boolean anonymousInitOk = (normezoAnalytics.anonymousTracker = normezoAnalytics.createTracker(anonymousAppId, config.channel, true)) != null;
        /*
          指定一个专门负责当前应用的实名打点上传的通道。
         */
        boolean identifiedInitOk = (normezoAnalytics.identifiedTracker = normezoAnalytics.createTracker(identifiedAppId, config.channel, false)) != null;

        /*
          指定实时上传的通道。
         */
        boolean realTimeInitOk;
        try {
            RecorderConfig recorderConfig = new RecorderConfig(normezoAnalytics.context, normezoAnalytics.calendarConfig, false);
            // Inside this try the local config is the real-time AnalyticsConfig and hides the
            // static InitConfig, so config.debug below switches off debug only for this tracker;
            // after the block, config is the InitConfig again.
            AnalyticsConfig config = AnalyticsConfig.Companion.create(
                    false, normezoAnalytics.context,
                    realTimeAppId, true, 5000, 30,
                    false, recorderConfig.build()
            );
            config.debug = false;
            AnalyticsSdkLog.getInstance().info("HmStat-NormezoAnalytics", String.format(Locale.CHINA, "创建了实时上传的%s追踪器", "实名"));
            normezoAnalytics.realTimeTracker = new UploadTracker(config);
        } catch (Exception e) {
            AnalyticsSdkLog.getInstance().error("HmStat-NormezoAnalytics", e, "init TimerTask error.");
            // A failure leaves the real-time field null, which marks this channel as failed below
            // and makes hmRealTimeTracker fall back to defaultTracker.
            normezoAnalytics.realTimeTracker = null;
        }
        realTimeInitOk = normezoAnalytics.realTimeTracker != null;
        // 保证三个通道都启动，才认为初始化成功
        if (anonymousInitOk && identifiedInitOk && realTimeInitOk) {

            // Reached only when all three channels exist; each gets the InitConfig debug flag.
            hmAnonymousTracker().setDebug(config.debug);
            hmIdentifiedTracker().setDebug(config.debug);
            hmRealTimeTracker().setDebug(config.debug);

            // The real-time tracker shares the identified channel's supplier rather than having
            // its own.
            hmAnonymousTracker().setSupplier(config.anonymousSupplier::apply);
            hmIdentifiedTracker().setSupplier(config.identifiedSupplier::apply);
            hmRealTimeTracker().setSupplier(config.identifiedSupplier::apply);

            // Must be set before replaying the buffered uid, because setUserId checks it and would
            // otherwise store the id in the buffer again.
            initializedHmStat = true;
            // 补偿操作
            logLazy(getLogger(), Log.INFO, TAG, null, "初始化了华米统计");
            String userId;
            if ((userId = Analytics.userId) != null) {
                setUserId(userId);
                Analytics.userId = null;

                logLazy(getLogger(), Log.VERBOSE, TAG, null, "初始化华米统计后，给追踪器设置了uid");
            }
        } else {
            //noinspection UnnecessaryLocalVariable
            boolean anonymousInitError = anonymousInitOk;
            //noinspection UnnecessaryLocalVariable
            boolean identifiedInitError = identifiedInitOk;
            //noinspection UnnecessaryLocalVariable
            boolean realTimeInitError = realTimeInitOk;
            // On any failure initializedHmStat stays false, so the next enable() or initHmStat()
            // rebuilds all three trackers from scratch.
            logLazy(getLogger(), Log.WARN, TAG, null, String.format(Locale.getDefault(),
                    "初始化华米统计失败，匿名通道初始化%s，实名通道初始化%s, 实时打点初始化%s",
                    anonymousInitError ? "成功" : "失败", identifiedInitError ? "成功" : "失败", realTimeInitError ? "失败" : "成功"
            ));
        }
    }

    /**
     * 统计功能是否开启
     */
    public static boolean isEnabled() {
        return ON;
    }

    @VisibleForTesting
    public static boolean isInvalidCalculationEvent(@NonNull CalculationEvent event) {
        String name = event.name;
        return (name == null || name.isEmpty());
    }

    @VisibleForTesting
    public static boolean isInvalidCountEvent(@NonNull ParamsHolder event) {
        String name = event.name;
        return (name == null || name.isEmpty());
    }

    @VisibleForTesting
    public static boolean isInvalidEvent(@NonNull AppEvent event) {
        // An AppEvent of any other type counts as invalid and is dropped; count and calculation
        // events need a non-empty name.
        if (event instanceof ParamsHolder) {
            return isInvalidCountEvent(((ParamsHolder) event));
        }
        if (event instanceof CalculationEvent) {
            return isInvalidCalculationEvent(((CalculationEvent) event));
        }
        if (event instanceof ExceptionEvent) {
            return isInvalidExceptionEvent(((ExceptionEvent) event));
        }
        return true;
    }

    @VisibleForTesting
    public static boolean isInvalidExceptionEvent(@NonNull ExceptionEvent event) {
        String tag = event.tag;
        boolean tagInvalid = tag == null || tag.isEmpty();
        boolean throwableInvalid = event.throwable == null;
        // Invalid only when both parts are missing: an empty tag with a throwable, or a tag with a
        // null throwable, is still recorded.
        return tagInvalid && throwableInvalid;
    }

    public static void logEvent(AppEvent event) {
        // Only a debug trace through the logger; it runs for events that passed delegateToRecord's
        // checks and stays silent while ON_HM_STAT is false.
        if (!ON_HM_STAT) {
            return;
        }
        if (event instanceof CalculationEvent) {
            CalculationEvent calculationEvent = (CalculationEvent) event;
            String name = calculationEvent.name;
            String value = String.valueOf(calculationEvent.value);
            Map<String, String> keysValue = calculationEvent.extras;
            String eventDesc = "计算";

            logLazy(getLogger(), Log.VERBOSE, TAG, null,
                buildEventMessage(eventDesc, name, value, keysValue)
            );
        } else if (event instanceof ParamsHolder) {
            ParamsHolder countEvent = (ParamsHolder) event;
            String name = countEvent.name;
            String value = countEvent.value;
            Map<String, String> keysValue = countEvent.extras;
            String eventDesc = "计次";

            logLazy(getLogger(), Log.VERBOSE, TAG, null,
                buildEventMessage(eventDesc, name, value, keysValue)
            );
        } else if (event instanceof ExceptionEvent) {
            ExceptionEvent exceptionEvent = (ExceptionEvent) event;
            logLazy(getLogger(), Log.VERBOSE, TAG, null,
                buildExceptionEventMessage(exceptionEvent.tag, exceptionEvent.throwable)
            );
        }
    }

    public static void onLogin(@Nullable String userId) {
        // Only whether the id is null is logged, not the id itself.
        logLazy(getLogger(), Log.INFO, TAG, null,
                TextHelpers.newStringBuilder("用户登陆时记录一下用户id").append(userId != null ? "，id非空" : "，id为空").toString()
        );
        setUserId(userId);
    }

    public static void onLogout() {
        logLazy(getLogger(), Log.INFO, TAG, null, "用户注销时清除记录的用户id");
        setUserId(null);
    }

    /**
     * <p>
     * 获取 AndroidManifest.xml 里面的 hm_channel 配置，用这个channel做为打点的渠道。
     * </p>
     *
     * @param context 上下文
     */
    public static String readMetaDataChannel(Context context) {
        String channel = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // A missing key yields null, and an app with no meta-data block throws here; both
            // cases end in the default channel below.
            channel = applicationInfo.metaData.getString("hm_channel");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(channel)) {
            //默认渠道
            channel = "Normal";
        }
        String channel1 = channel;
        logLazy(getLogger(), Log.INFO, TAG, null,
                TextHelpers.concat2("AndroidManifest配置的渠道：", channel1)
        );
        return channel;
    }

    /**
     * 上报打点项
     */
    public static void record(AnalyticsItem item) {
        // Overseas builds upload to the anonymous channel and others to the identified one; the
        // real-time copy is added separately by the callers.
        if (config.region.isOverseas()) {
            hmAnonymousTracker().record(item);
        } else {
            hmIdentifiedTracker().record(item);
        }
    }

    public static void recordEvent(@Nullable CountEventBuilder builder) {
        delegateToRecord(builder, Analytics::recordEventForNormezo);
    }

    @VisibleForTesting
    public static void recordEventForNormezo(@NonNull CalculationEvent event) {
        CalculationTrackerEventBuilder builder2 = new CalculationTrackerEventBuilder();
        builder2.eventName = event.name;
        builder2.value = event.value;
        AnalyticsItem item = builder2
                .withParams(event.extras)
                .build();

        record(item);

        // A real-time event is uploaded twice: once through the regional channel in record() and
        // once through the real-time tracker.
        if (event.realTimeRecord) {
            hmRealTimeTracker().record(item);
        }
    }

    public static void recordPageEnd(String name) {
        logLazy(getLogger(), Log.DEBUG, TAG, null,
                TextHelpers.concat2("记录页面结束：", name)
        );
        // Page events always use the anonymous channel, whatever the region, and are not gated by
        // ON or ON_HM_STAT here.
        hmAnonymousTracker().pageEnd(name);
    }

    public static void recordPageStart(String name) {
        logLazy(getLogger(), Log.DEBUG, TAG, null,
                TextHelpers.concat2("记录页面开始：", name)
        );
        hmAnonymousTracker().pageStart(name);
    }

    /**
     * 设置日志输出回调。
     */
    public static void setLogger(@Nullable LogCallback callback) {
        // The callback is mirrored into AnalyticsSdkLog through an adapter, and null clears both.
        // After a null, getLogger() installs a no-op again. Locks are always taken Analytics.class
        // first, then AnalyticsSdkLog.class.
        synchronized (Analytics.class) {
            logger = callback;
            if (callback != null) {
                LogCallbackAdapter adapter = new LogCallbackAdapter(callback);
                synchronized (AnalyticsSdkLog.class) {
                    AnalyticsSdkLog.reporter = adapter;
                }
            } else {
                synchronized (AnalyticsSdkLog.class) {
                    AnalyticsSdkLog.reporter = null;
                }
            }
        }
    }

    /**
     * 设置统计功能开关
     */
    public static void setOnHmStat(boolean enabled) {
        // ON_HM_STAT is written even when the trackers already match; the early return skips only
        // the tracker calls and the log. The real-time tracker is not toggled here.
        ON_HM_STAT = enabled;
        NormezoAnalytics normezoAnalytics = NormezoAnalytics.INSTANCE;
        if (normezoAnalytics.hmStatEnabled == enabled) {
            return;
        }
        normezoAnalytics.hmStatEnabled = enabled;

        hmAnonymousTracker().setEnabled(enabled);
        hmIdentifiedTracker().setEnabled(enabled);

        logLazy(getLogger(), Log.INFO, TAG, null,
                String.format(Locale.CHINA, "%s了华米统计", enabled ? "开启" : "关闭")
        );
    }

    /**
     * 设置用户id；尚未初始化时先暂存
     */
    public static void setUserId(@Nullable String userId) {
        // Before setup the id is buffered for replay and still passed to whatever trackers exist
        // now, which may be the default fallback.
        if (!initializedHmStat) {
            Analytics.userId = userId;

            logLazy(getLogger(), Log.VERBOSE, TAG, null, "尚未初始化华米统计，暂存uid");
        }
        hmIdentifiedTracker().setUserId(userId);
        hmRealTimeTracker().setUserId(userId);
    }

    private static Object buildEventMessage(String eventDesc, String name, String value, Map<String, String> extras) {
        String eventName = String.format(Locale.CHINA, "记录%s事件 %s", eventDesc, name);
        // For eventDesc 计次, name open, no value and no extras, the message is 记录计次事件 open , 无值 ,
        // 无键值对参数.
        String eventValue = value == null || value.isEmpty() ? "无值" : TextHelpers.concat2("取值: ", value);
        String eventExtras = extras == null || extras.isEmpty() ? "无键值对参数" : "键值对参数: " + extras;
        return String.format(Locale.CHINA, "%s , %s , %s", eventName, eventValue, eventExtras);
    }

    private static Object buildExceptionEventMessage(String tag, Throwable throwable) {
        // Only the throwable's message is shown, and it is null when there is no throwable or no
        // message.
        return String.format(
                Locale.CHINA, "记录异常事件, 描述: %s , 堆栈摘要: %s", tag, (throwable != null ? throwable.getMessage() : null)
        );
    }

    public static Object buildInitMessage(InitConfig initConfig) {
        return String.format(Locale.CHINA,
            "初始化统计包装库，debug: %s , channel: %s", initConfig.debug, initConfig.channel
        );
    }

    @SuppressWarnings({"UnusedParameters", "deprecation"})
    @Deprecated
    public static void event(Context context, String str) {
        // The context is ignored; this forwards to the one-argument count event.
        event(str);
    }

    @SuppressWarnings({"UnusedParameters", "deprecation"})
    @Deprecated
    public static void exception(Context context, Exception thr) {
        recordEvent(new ExceptionEventBuilder(thr));
    }

    /**
     * 计算类事件上传接口
     */
    @SuppressWarnings({"UnusedParameters", "deprecation"})
    public static void recordEvent(@Nullable CalculationEventBuilder builder) {
        delegateToRecord(builder, Analytics::recordEventForNormezo);
    }

    @Deprecated
    public static void recordEvent(@Nullable ExceptionEventBuilder builder) {
        delegateToRecord(builder, Analytics::recordEventForNormezo);
    }

    // Does nothing; init and disable still call it, so their behaviour comes from the other
    // switches.
    @SuppressWarnings({"deprecation", "UnusedParameters"})
    @Deprecated
    public static void setOnMiStat(boolean enabled) {
    }

    /**
     * @param channel 没有用。
     */
    @SuppressWarnings({"deprecation", "UnusedParameters"})
    @Deprecated
    public static void init(@NonNull Context context, boolean debug, @NonNull String channel, @NonNull InitOptions options) {
    }

    public static void recordPageEnd(String name, Map<String, String> keysValue) {
        logLazy(getLogger(), Log.DEBUG, TAG, null,
                "记录页面结束：" + name + "，参数：" + keysValue
        );
        hmAnonymousTracker().pageEnd(name, keysValue);
    }

    @Deprecated
    public static void event(Context context, String s1, String value) {
        recordEvent(new CountEventBuilder(s1).setValue(value));
    }

    /**
     * 计数事件上传
     */
    @Deprecated
    public static void event(Context context, String s1, Map<String, String> keysValue) {
        recordEvent(new CountEventBuilder(s1).putExtras(keysValue));
    }

    /**
     * 计数事件上传
     */
    @Deprecated
    public static void event(Context context, String s1, String s2, String value) {
        recordEvent(new CountEventBuilder(s1).addExtra(s2, value));
    }

    @Deprecated
    public static void event(Context context, String s1, Map<String, String> keys, int value) {
        // Calculation form: the int becomes the event value and the map its extras.
        recordEvent(new CalculationEventBuilder(s1, value).putExtras(keys));
    }

    /**
     * 计算类事件上传
     */
    @Deprecated
    public static void event(Context context, String s1, String s2, String s3, int value) {
        recordEvent(new CalculationEventBuilder(s1, value).addExtra(s2, s3));
    }

    @VisibleForTesting
    public static void recordEventForNormezo(@NonNull ParamsHolder event) {
        CountTrackerEventBuilder builder2 = new CountTrackerEventBuilder();
        builder2.eventName = event.name;
        // A count event's string value is sent as the tracker item's group name.
        builder2.groupName = event.value;
        AnalyticsItem item = builder2
                .withParams(event.extras)
                .build();

        record(item);

        if (event.realTimeRecord) {
            hmRealTimeTracker().record(item);
        }
    }

    @VisibleForTesting
    public static void recordEventForNormezo(@NonNull ExceptionEvent event) {
        ExceptionTrackerEventBuilder builder2 = new ExceptionTrackerEventBuilder();
        builder2.tag = event.tag;
        builder2.throwable = event.throwable;
        AnalyticsItem item = builder2
                .build();

        record(item);

        if (event.realTimeRecord) {
            hmRealTimeTracker().record(item);
        }
    }
}
