/*
 * Fetches distribution statistics for a user over HTTP and parses them into StatisticDataModel
 * lists. The arguments become query parameters, the distribution type picks the data path, and
 * each item of the JSON reply becomes one model, sorted by category. Null is returned when the
 * reply sets needUpdate to false and also on any failure inside the request or parsing. Failures
 * are logged through SyncErrorMessage. baseUrl and okHttpClient come from AppUtils, and the
 * instance itself is handed to AppUtils.httpGet.
 */
package unnamed;

import okhttp3.HttpUrl;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.Result;
import okhttp3.OkHttpClient;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.normezo.health.statisticdata.model.StatisticDataModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class StatisticDataWebApiImpl implements StatisticDataQuery, ApiService {

    @Override
    public List<StatisticDataModel> queryStatistics(DistributionType type, String userId, int ageGroup, int appGender, int version, Integer timeGroup) {
        Object result;
        String dataPath;
        Intrinsics.checkNotNullParameter(type, "distributionType");
        Intrinsics.checkNotNullParameter(userId, "userId");
        // For example, ageGroup 3, appGender 1, version 2 and a null timeGroup send ageGroup=3,
        // gender=1, version=2 and sub=DIST, along with the type's value.
        Map params = MapsKt.mapOf(new Pair[]{
                new Pair<>("distributionType", type.value),
                new Pair<>("ageGroup", String.valueOf(ageGroup)),
                new Pair<>("gender", String.valueOf(appGender)),
                new Pair<>("version", String.valueOf(version)),
                new Pair<>("sub", "DIST")
        });
        if (timeGroup != null) {
            params.put("timeGroup", String.valueOf(timeGroup.intValue()));
        }
        // The switch map turns the enum ordinal into cases 1 to 7. A type it does not cover hits
        // default, and the resulting NoWhenBranchMatchedException is thrown before the try, so the
        // caller gets it rather than null.
        switch (DurationTypeSwitchMap.$SwitchMap$unnamed$DistributionType[type.ordinal()]) {
            case 1:
            case 2:
                dataPath = "bodydev";
                break;
            case 3:
            case 4:
            case 5:
                dataPath = "sleepData";
                break;
            case 6:
                dataPath = "stepData";
                break;
            case 7:
                dataPath = "activitytime";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        try {
            // With userId "u1" and a type mapped to case 6, the path is
            // "friend/common/datas/u1/stepData".
            String body = AppUtils.readBody(AppUtils.httpGet(this, "friend/common/datas/" + userId + "/" + dataPath, params, null, 4));
            JSONObject response = new JSONObject(body);
            // The caller gets null here as well as on failure.
            if (!response.getBoolean("needUpdate")) {
                return null;
            }
            int respAgeGroup = response.getInt("ageGroup");
            // timeGroup is optional in the reply and stays null when absent. Every other field is
            // required, and a missing one throws JSONException, which the catch turns into a
            // failure.
            Integer respTimeGroup = response.has("timeGroup") ? Integer.valueOf(response.getInt("timeGroup")) : null;
            int respGender = response.getInt("gender");
            String respLocation = response.getString("location");
            int respCategoryCount = response.getInt("categoryCount");
            String respItemType = response.getString("itemType");
            int respVersion = response.getInt("version");
            JSONArray itemValues = response.getJSONArray("itemValues");
            int length = itemValues.length();
            ArrayList arrayList = new ArrayList();
            for (int index = 0; index < length; index++) {
                JSONObject item = itemValues.getJSONObject(index);
                // Only cy (narrowed from double to float) and cnt vary per item; all other model
                // fields come from the top of the reply.
                float cy = (float) item.getDouble("cy");
                int cnt = item.getInt("cnt");
                Intrinsics.checkNotNullExpressionValue(respLocation, "respLocation");
                Intrinsics.checkNotNullExpressionValue(respItemType, "respItemType");
                arrayList.add(new StatisticDataModel(respVersion, respAgeGroup, respTimeGroup, respItemType, respGender, cy, cnt, respLocation, respCategoryCount));
            }
            // The sort is ascending by category through ValueComparator; a list with zero or one
            // item is returned as built.
            if (arrayList.size() > 1) {
                CollectionsKt.sortWith(arrayList, new ValueComparator());
            }
            result = arrayList;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            // The message is passed as a function, so its text is built only if the function is
            // invoked.
            LogKt.e("StatisticDataWebApiImpl", null, null, new SyncErrorMessage(error, type, version), 6);
        }
        return (List) (result instanceof Result.Failure ? null : result);
    }

    @Override
    public HttpUrl baseUrl() {
        return AppUtils.getBaseUrl();
    }

    @Override
    public OkHttpClient okHttpClient() {
        return AppUtils.getHttpClient();
    }

    /**
     * Orders models by getCategory using Kotlin compareValues, which puts null before any value;
     * the cast means it only accepts StatisticDataModel items.
     */
    public static final class ValueComparator<T> implements Comparator<T> {
        @Override
        public final int compare(T t, T t2) {
            return ComparisonsKt.compareValues(((StatisticDataModel) t).getCategory(), ((StatisticDataModel) t2).getCategory());
        }
    }

    /**
     * Builds the log text from the distribution type, the version and the exception's string form,
     * only when invoked.
     */
    public static final class SyncErrorMessage extends Lambda implements Function0 {
        public final Throwable $threadCodeError;
        public final DistributionType $distributionType;
        public final int $version;

        public SyncErrorMessage(Throwable th, DistributionType distributionType, int i) {
            super(0);
            this.$threadCodeError = th;
            this.$distributionType = distributionType;
            this.$version = i;
        }

        @Override
        public Object invoke() {
            return " Sync " + this.$distributionType + " (version=" + this.$version + ") statistic data parse error ! Exceptions is : " + this.$threadCodeError;
        }
    }
}
