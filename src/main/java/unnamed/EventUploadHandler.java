/*
 * Takes a list of tracked events, serializes it with the client encoder, and uploads it to an
 * endpoint chosen by the uploader's enabled, params and anonymous settings. Only a successful
 * upload leads to deleting the matching rows from the event table, keyed by each event's tsPlus
 * value. The deleted count is then logged as info or as a warning, depending on whether it equals
 * the list size. Empty lists and blank serialized data are not sent, and nothing is deleted for
 * them.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class EventUploadHandler implements ValueConsumer {
    public final UploadContext uploadContext;
    public final ClientInfo encoder;

    public EventUploadHandler(UploadContext uploadContext, ClientInfo encoder) {
        this.uploadContext = uploadContext;
        this.encoder = encoder;
    }

    @Override
    public final void accept(Object o) {
        final UploadContext uploadContext = this.uploadContext;
        final ClientInfo encoder = this.encoder;
        List events = (List) o;
        WebEventUploader uploader = uploadContext.uploader;
        boolean success;
        if (events.isEmpty()) {
            AnalyticsSdkLog.getInstance().debug(uploader.logTag, "无数据，不上传");
            success = false;
        } else {
            String data = EventSerializer.serialize(encoder, events, uploader.anonymous);
            if (TimeUtils.isBlank(data)) {
                success = false;
            } else {
                // When enabled is false, params may rewrite the default base address; absent
                // params, or a null result from params, falls back to the default.
                String baseURL = uploader.enabled ? "https://api-analytics-test.example/" : (uploader.params != null)
                        ? uploader.params.apply("https://app-analytics.example/") : null;
                if (baseURL == null) {
                    baseURL = "https://app-analytics.example/";
                }
                // anonymous selects both the serializer mode and the collect path.
                success = uploader.upload(baseURL + (uploader.anonymous ? "api/v5/app/collect" : "api/v5/app/collect_hm"), data, true);
            }
        }
        if (success) {
            final AbstractEventStore eventStore = uploadContext.eventStore;
            final SQLiteDatabase database = eventStore.database.getWritableDatabase();
            final ArrayList<String> timestamps = new ArrayList<>(events.size());
            // Each element must be a TrackerEvent, or the cast throws ClassCastException here.
            for (TrackerEvent event : (List<TrackerEvent>) events) {
                timestamps.add(String.valueOf(event.tsPlus));
            }
            // Rows are matched by timestamp value alone, so removed can differ from events.size();
            // the check below logs either case.
            final int removed = database.delete("event", "timestamp IN (" + TextUtils.join(",", timestamps) + ")", null);
            if (removed == events.size()) {
                AnalyticsSdkLog.getInstance().info(eventStore.tag, String.format(Locale.CHINA, "成功删除了%d条记录", removed));
            } else {
                AnalyticsSdkLog.getInstance().warn(eventStore.tag, String.format(Locale.CHINA, "想要删除%d条记录，但实际删除了%d条记录", events.size(), removed));
            }
        }
    }
}
