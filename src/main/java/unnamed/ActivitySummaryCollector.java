/*
 * Turns each emitted list of outdoor activity records into chart summary data and passes it to the
 * downstream collector. The flow's type chooses the grouping: 17 places each record by weekday, 18
 * by day of month, and any other value by calendar month, where records of the same month are
 * merged into one bucket. The flow's model and time, the buckets and a count go to
 * OutdoorActivityViewModel.buildSummary. Each emit call creates one Calendar and reuses it for
 * every record.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import com.normezo.outdooractivitytime.model.OutdoorActivityTime;
import com.normezo.outdooractivitytime.viewmodel.OutdoorActivityViewModel;
import com.normezo.outdooractivitytime.viewmodel.OutdoorActivityViewModel.MappedSummaryFlow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;

public final class ActivitySummaryCollector implements FlowCollector {
    public final FlowCollector downstream;
    public final MappedSummaryFlow flow;

    public ActivitySummaryCollector(FlowCollector collector, MappedSummaryFlow flow) {
        this.downstream = collector;
        this.flow = flow;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public Object emit(Object obj, Continuation continuation) {
        // The emitted value must be a List of OutdoorActivityTime, or the cast and loop fail with
        // ClassCastException.
        List<? extends OutdoorActivityTime> list = (List) obj;
        FlowCollector collector = this.downstream;
        ConvertChartDataEntity summary = null;
        // Calendar.getInstance uses the device's default time zone, so a record close to midnight
        // can land on a different day or month depending on that zone.
        Calendar instance = Calendar.getInstance();
        int type = this.flow.type;
        int time = this.flow.time;
        if (type != 17) {
            if (type == 18) {
                // The size only presizes the list; every record still yields exactly one bucket.
                ArrayList<ActivityBucket> dayBuckets = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (OutdoorActivityTime activityTime : list) {
                    instance.setTimeInMillis(activityTime.getTimestamp());
                    // DAY_OF_MONTH starts at 1, so the 15th lands in
                    // bucket 14; one bucket per record, no merging.
                    dayBuckets.add(new ActivityBucket(instance.get(Calendar.DAY_OF_MONTH) - 1, activityTime.getTimestamp(), activityTime.getTotalActivitysCount()));
                }
                summary = OutdoorActivityViewModel.buildSummary(this.flow.model, time, dayBuckets, dayBuckets.size());
            } else {
                ArrayList<ActivityBucket> monthBuckets = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (OutdoorActivityTime activityTime : list) {
                    instance.setTimeInMillis(activityTime.getTimestamp());
                    // MONTH is already zero-based, so January is 0.
                    monthBuckets.add(new ActivityBucket(instance.get(Calendar.MONTH), activityTime.getTimestamp(), activityTime.getTotalActivitysCount()));
                }
                // Merge the buckets of the same month, summing their counts
                LinkedHashMap<Number, ActivityBucket> result = new LinkedHashMap<>();
                // Example: two March records with counts 2 and 5 both have key 2. The second finds
                // the first, its count becomes 7, and put replaces the earlier bucket while
                // keeping March where it was first inserted.
                for (ActivityBucket bucket : monthBuckets) {
                    Number key = bucket.key;
                    ActivityBucket previous = result.get(key);
                    if (previous != null || result.containsKey(key)) {
                        bucket.count += previous.count;
                    }
                    result.put(key, bucket);
                }
                ArrayList<ActivityBucket> values = new ArrayList<>(result.size());
                for (Map.Entry<Number, ActivityBucket> entry : result.entrySet()) {
                    values.add(entry.getValue());
                }
                // The last argument is the record count before merging. With three records over
                // two months it is 3, while values holds 2 buckets.
                summary = OutdoorActivityViewModel.buildSummary(this.flow.model, time, values, list.size());
            }
        } else {
            ArrayList<ActivityBucket> weekBuckets = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (OutdoorActivityTime activityTime : list) {
                instance.setTimeInMillis(activityTime.getTimestamp());
                // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7.
                int dayOfWeek = instance.get(Calendar.DAY_OF_WEEK);
                // Monday maps to 0 and Sunday to 6
                int index = 6;
                // Example: a Wednesday gives DAY_OF_WEEK 4 and index 2, and a Sunday (1) keeps the
                // initial 6. Monday (2) is the only value that reaches the last else-if test, so
                // it lands at 0.
                if (dayOfWeek != 1) {
                    if (dayOfWeek == 3) {
                        index = 1;
                    } else if (dayOfWeek == 4) {
                        index = 2;
                    } else if (dayOfWeek == 5) {
                        index = 3;
                    } else if (dayOfWeek == 6) {
                        index = 4;
                    } else if (dayOfWeek != 7) {
                        index = 0;
                    } else {
                        index = 5;
                    }
                }
                weekBuckets.add(new ActivityBucket(index, activityTime.getTimestamp(), activityTime.getTotalActivitysCount()));
            }
            summary = OutdoorActivityViewModel.buildSummary(this.flow.model, time, weekBuckets, weekBuckets.size());
        }
        // The downstream emit result is returned unchanged, so a suspension signalled by the
        // downstream collector passes straight back to the caller.
        return collector.emit(summary, continuation);
    }
}
