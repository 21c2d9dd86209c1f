/*
 * Records page visit durations and analytics events for one tracker, identified by its tracker key
 * and whether it is anonymous. init must run before events are recorded, because it builds the
 * event store, the RecorderConfig, the uploader and eventDispatcher. startPage stores a start time
 * per page name in pageStartTimes. endPage removes that time, turns the elapsed time into a page
 * duration event and sends it through trackEvent to eventDispatcher, which runs on the manager's
 * shared local executor. The recording methods return early while
 * AnalyticsManager.INSTANCE.enabled is false.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 统计追踪器：记录页面访问时长与打点事件<br>
 * 匿名追踪器不保存用户id
 */
public class AnalyticsTracker implements ITracker {

    public final ClientSupplier clientSupplier;

    @NonNull
    public final String trackerKey;

    public final boolean anonymous;

    public final Context context;

    /**
     * Null until init runs, so setUserId on an identified tracker needs init to have been called
     * first.
     */
    public RecorderConfig config;
    /**
     * Null until init runs; until then setCommonProperties and setEnabled do nothing.
     */
    public WebEventUploader statsReporter;


    /**
     * Assigned only in init, and trackEvent dereferences it without a null check, so events must
     * not be tracked before init.
     */
    public EventListener eventDispatcher;

    public EventListener eventSender;
    public final String logTag;

    // 页面开始时间，页面名：开始时间
    public Map<String, Long> pageStartTimes = new HashMap<>();

    public AnalyticsTracker(@NonNull Context context, boolean anonymous, @NonNull String trackerKey, ClientSupplier clientSupplier) {
        this.context = context;
        this.anonymous = anonymous;
        this.trackerKey = trackerKey;
        this.clientSupplier = clientSupplier;
        // Produces "HmStat-AnonymousTracker" or "HmStat-IdentifiedTracker", so each tracker kind
        // logs under its own tag.
        this.logTag = TextHelpers.newStringBuilder("HmStat-").append((anonymous ? "AnonymousTracker" : "IdentifiedTracker")).toString();
    }

    @Override
    public void startPage(@NonNull String pageName) {
        if (!AnalyticsManager.INSTANCE.enabled) {
            AnalyticsSdkLog.get().debug(this.logTag, "统计功能未开启，不记录页面开始事件");
            return;
        }
        // A repeated start for a page that is already open keeps the first timestamp, so the
        // duration runs from the first startPage call to endPage.
        if (!pageStartTimes.containsKey(pageName)) {
            long timestamp = System.currentTimeMillis();
            pageStartTimes.put(pageName, timestamp);
            AnalyticsSdkLog.get().debug(this.logTag, "记录页面访问开始：" + pageName);
        }
    }

    @Override
    public void trackEvent(IAnalyticsEvent event) {
        if (!AnalyticsManager.INSTANCE.enabled) {
            AnalyticsSdkLog.get().debug(this.logTag, "统计功能未开启，不记录打点事件");
            return;
        }
        if (event == null) {
            AnalyticsSdkLog.get().debug(this.logTag, "记录事件时没有传事件过来，什么也不做");
            return;
        }
        // Only AnalyticsEvent instances pass, because the dispatcher takes the concrete type and
        // the cast below depends on this check.
        if (!(event instanceof AnalyticsEvent)) {
            AnalyticsSdkLog.get().debug(this.logTag, "不是通过EventBuilders生成的事件，直接忽略，什么也不做");
            return;
        }
        eventDispatcher.onEvent((AnalyticsEvent) event);
    }

    @Override
    public void setCommonProperties(@NonNull Transformer2<String, String> params) {
        if (statsReporter != null) {
            statsReporter.commonProperties = params;
        }
    }

    /**
     * 初始化事件存储、上传配置与事件分发
     */
    public void init() {
        // The store type follows the anonymous flag, and it is initialized with the context before
        // the listeners below get it.
        final AbstractEventStore eventStore = anonymous ? new AnonymousDbModule() : new IdentifiedDbModule();
        eventStore.onInit(context);
        config = new RecorderConfig(context, clientSupplier, anonymous);
        AnalyticsManager analyticsManager = AnalyticsManager.INSTANCE;
        statsReporter = new WebEventUploader(
                analyticsManager.getReportApi(),
                false,
                anonymous,
                trackerKey
        );

        // 本地事件分发线程按需创建
        if (analyticsManager.localExecutor == null) {
            // The second null check inside the lock stops a tracker that waited on the lock from
            // replacing an executor another tracker has just created, so trackers share one local
            // dispatch thread.
            synchronized (analyticsManager) {
                if (analyticsManager.localExecutor == null) {
                    analyticsManager.localExecutor = new NamedThreadExecutor(1, "LocalDispatcher");
                }
            }
        }

        eventDispatcher = new LocalRecordListener(analyticsManager.localExecutor, eventStore, config);

        // The upload scheduler gets an interval of TimeUnit.SECONDS.toMillis(15), which is 15000
        // ms.
        eventSender = new UploadRecordListener(
                new UploadScheduler(analyticsManager.getUploadExecutor(), TimeUnit.SECONDS.toMillis(15), anonymous),
                eventStore,
                config,
                statsReporter,
                anonymous
        );
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AnalyticsTracker) {
            final AnalyticsTracker other = (AnalyticsTracker) obj;
            // Equality depends only on the key and the anonymous flag. A tracker with the same key
            // but a different flag counts as a different tracker.
            return TimeUtils.areEqual(
                    trackerKey,
                    other.trackerKey
            ) &&
                    anonymous == other.anonymous;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the key joined with the flag. For example, key "a" with
        // anonymous true hashes the string "atrue".
        return (trackerKey + anonymous).hashCode();
    }

    @Override
    public void endPage(@NonNull String pageName) {
        // Passes null extras, so the duration event gets only the PageName extra besides whatever
        // putExtras does with null.
        endPage(pageName, null);
    }

    @Override
    public void endPage(@NonNull String pageName, @Nullable Map<String, String> extras) {
        if (!AnalyticsManager.INSTANCE.enabled) {
            AnalyticsSdkLog.get().debug(this.logTag, "统计功能未开启，不记录页面结束事件");
            return;
        }
        Long pageStartTimestamp = pageStartTimes.get(pageName);
        if (pageStartTimestamp != null) {
            // The start time is removed before the validity check, so a rejected duration is
            // discarded too. A later endPage without a new startPage then does nothing.
            pageStartTimes.remove(pageName);

            long endTimestamp = System.currentTimeMillis();
            // For example, a start of 1000 and an end of 4500 give a duration of 3500 ms.
            long duration = endTimestamp - pageStartTimestamp;

            if (!PageTimeChecker.isValid(pageName, pageStartTimestamp, endTimestamp)) {
                return;
            }

            // The built event goes through trackEvent, which checks the enabled flag again and
            // requires init to have run.
            final PageDurationEventBuilder eventBuilder = new PageDurationEventBuilder();
            eventBuilder.duration = duration;
            eventBuilder.putExtra("PageName", pageName);
            eventBuilder.putExtras(extras);

            // 记录页面时长事件
            trackEvent((AnalyticsEvent) eventBuilder.build());
            AnalyticsSdkLog.get().debug(this.logTag, "记录页面访问结束：" + pageName);
        }
    }

    @Override
    @NonNull
    public String getServerUrl() {
        return "https://app-analytics.example/";
    }

    @Override
    public void setListening(boolean listening) {
        AnalyticsManager analyticsManager = AnalyticsManager.INSTANCE;
        if (listening) {
            // Both branches lock on the shared trackers collection. Adding and removing rely on
            // equals and hashCode, so an equal tracker with the same key and flag counts as the
            // same entry.
            synchronized (analyticsManager.trackers) {
                analyticsManager.trackers.add(AnalyticsTracker.this);
            }
        } else {
            synchronized (analyticsManager.trackers) {
                analyticsManager.trackers.remove(AnalyticsTracker.this);
            }
        }
    }

    @Override
    public void setUserId(String userId) {
        // Anonymous trackers return before touching config, so they keep no user id.
        if (this.anonymous) {
            AnalyticsSdkLog.get().warn(this.logTag, "匿名追踪器不保存用户id");
            return;
        }
        if (!config.anonymous) {
            config.userId = userId;
        } else {
            AnalyticsSdkLog.get().warn("HmStat-ClientSupplier", "匿名追踪器不保存用户id");
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (statsReporter != null) {
            statsReporter.enabled = enabled;
        }
    }
}
