/*
 * Receives analytics events and hands each accepted one to the executor as a RecordTask. The task
 * is given this listener, and through it the event store and recorder config.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

public class LocalRecordListener implements EventListener {

    public Executor executor;

    public EventStore eventStore;

    public RecorderConfig recorderConfig;

    @Override
    public void onEvent(@Nullable AnalyticsEvent analyticsEvent) {
        // A null event is only logged.
        if (analyticsEvent == null) {
            ExecutorFactory.getLogger().d("HmStat-LocalRecorder", "无数据，不记录");
            return;
        }
        // An event for which validateEvent returns true is dropped here and never recorded.
        if (UserLegalInfoManager.validateEvent(analyticsEvent)) {
            return;
        }
        this.executor.execute(new RecordTask(this, analyticsEvent));
    }

    public LocalRecordListener(@NonNull Executor executor, @NonNull EventStore eventStore, @NonNull RecorderConfig recorderConfig) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.recorderConfig = recorderConfig;
    }
}
