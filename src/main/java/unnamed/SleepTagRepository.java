/*
 * Reads and writes sleep data through RemoteApi as HealthTagRecord user events, encoding each item
 * to JSON with SleepRecordMapper. Records use the sleepSign key and custom tags use the
 * sleepSelfDefine key. After a successful tag upload, the new tags are inserted into the list held
 * by SleepTagManager's LiveData, so observers of getSleepTags see them. The fetch and upload
 * methods wait for RemoteApi on the calling thread. getSleepTags instead launches its fetch on the
 * IO dispatcher.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.normezo.android.vo.ApiResponse;
import com.normezo.android.vo.ApiSuccessResponse;

import androidx.lifecycle.MutableLiveData;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import kotlin.collections.CollectionsKt;

public final class SleepTagRepository {
    public final RemoteApi webApi;

    public final List<SleepUserTagInfo> fetchSleepRecords(String uid, long from, long to) {
        String from0 = "HealthTagRecord";
        String from1 = "sleepSign";
        Long startTimestamp = from;
        Long endTimestamp = to;
        // Any non-success response makes this method return null rather than an empty list.
        ApiResponse<StatisticsResult> response = this.webApi.queryStatistics(uid, from0, from1, startTimestamp, endTimestamp, null, 10, null);
        if (response instanceof ApiSuccessResponse) {
            StatisticsResult body = ((ApiSuccessResponse<StatisticsResult>) response).getBody();
            // A success response without a body throws NullPointerException.
            Objects.requireNonNull(body);
            List<UserEventsItem> items = body.items;
            // Sizes the list to the item count, or to 10 when the count is unknown.
            List<SleepUserTagInfo> outList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (UserEventsItem item : items) {
                SleepUserTagInfo info = null;
                // An item with no extra, or one whose JSON yields null, still produces a default
                // SleepUserTagInfo, so the output has exactly one entry per item.
                if (item.extra != null) {
                    String jsonString = item.extra;
                    info = SleepRecordMapper.fromJson(SleepUserTagInfo.serializer(), jsonString);
                }
                if (info == null) {
                    info = new SleepUserTagInfo(0, 0, null, 0, 0L, 31);
                }
                outList.add(info);
            }
            return outList;
        }
        return null;
    }

    /**
     * The user's tag list, which the server's custom tags fill in once fetched in the background (see
     * SleepTagsFetchCoroutine).
     */
    public final MutableLiveData<List<SleepTagEntry>> getSleepTags(String uid) {
        // GlobalScope ties the fetch to no cancelable scope. The LiveData is returned without
        // waiting for the fetch to finish.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SleepTagsFetchCoroutine(uid, null));
        return SleepTagManager.instance.getTags2();
    }

    public final boolean uploadSleepTags(String uid, SleepTagEntry[] tags) {
        boolean uploaded = false;
        Collection uploadItems = (Collection) new ArrayList(tags.length);
        // Each tag becomes one event stamped with the current time, with uid as its analytics
        // data.
        for (Object tag : tags) {
            SleepTagEntry tag2 = (SleepTagEntry) tag;
            String guidFormatted = uid;
            String subType = "HealthTagRecord";
            String key = "sleepSelfDefine";
            long currentTimeMillis = System.currentTimeMillis();
            String analyticsData = guidFormatted;
            SleepTagEntry value = tag2;
            String contentJson = SleepRecordMapper.toJson(SleepTagEntry.Companion.serializer(), value);
            UserEventsItem item = new UserEventsItem(subType, key, currentTimeMillis, analyticsData, contentJson);
            uploadItems.add(item);
        }
        ApiResponse response = this.webApi.submitRecords(uid, (List) uploadItems, false);
        if (response instanceof ApiSuccessResponse) {
            Collection collection = Arrays.asList(tags);
            SleepTagManager manager = SleepTagManager.instance;
            Objects.requireNonNull(manager);
            ArrayList finalList = new ArrayList();
            // Starts from a copy of the current tag list, or from an empty list when no value has
            // been posted yet.
            if (manager.getTags2().getValue() != null) {
                List currentValueList = (List) manager.getTags2().getValue();
                if (currentValueList == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                finalList.addAll(currentValueList);
            }

            boolean hasBase = finalList.size() >= 1;
            boolean inputEmpty = collection.isEmpty();

            // Uploaded tags go in after the first existing entry: current [A, B] plus uploaded [X,
            // Y] gives [A, X, Y, B]. When the current list is empty, the uploaded tags are not
            // added.
            if (hasBase && !inputEmpty) {
                finalList.addAll(1, collection);
            }

            LogKt.logInfo("SleepTagProvider", new ListToStringFunction(finalList));
            // postValue allows this to run off the main thread; observers receive the list later
            // on the main thread.
            manager.getTags2().postValue(finalList);
            uploaded = true;
        }

        // Returns false for any non-success response, and then the LiveData is left unchanged.
        return uploaded;
    }

    public final boolean uploadSleepRecords(String uid, SleepUserTagInfo[] records) {
        Collection uploadItems = (Collection) new ArrayList(records.length);
        for (Object obj: records) {
            SleepUserTagInfo sleepTagInfo = (SleepUserTagInfo) obj;
            String guidFormatted = uid;
            String subType = "HealthTagRecord";
            String key = "sleepSign";
            // Unlike tags, each record keeps its own timestamp as the event time.
            long timestamp = sleepTagInfo.timestamp;
            String analyticsData = guidFormatted;
            SleepUserTagInfo value = sleepTagInfo;
            String contentJson = SleepRecordMapper.toJson(SleepUserTagInfo.serializer(), value);
            UserEventsItem item = new UserEventsItem(subType, key, timestamp, analyticsData, contentJson);
            uploadItems.add(item);
        }
        ApiResponse apiResponse = this.webApi.submitRecords(uid, new ArrayList<UserEventsItem>(uploadItems), false);
        // Reports only success or failure and updates no local state.
        return apiResponse instanceof ApiSuccessResponse;
    }

    public SleepTagRepository(RemoteApi remoteApi) {
        // Throws at construction if remoteApi is null.
        Intrinsics.checkNotNullParameter(remoteApi, "webApi");
        this.webApi = remoteApi;
    }
}
