/*
 * Fetches band data and step stage records from friend/common/datas endpoints, using a base URL
 * and HTTP client from AppUtils. Both fetch methods follow one path. They build query parameters,
 * send a GET, and pass the response to checkIllegalToken. On success they deserialize the body;
 * otherwise they throw HttpStatusException. fetchRemoteData also rewrites each item's summary from
 * MiFitSummary JSON into HmSummary JSON before returning it.
 */
package com.normezo.activitydata.dc.remote.api;

import com.normezo.activitydata.dc.dto.HmSummary;
import com.normezo.activitydata.dc.ext.GsonExtKt;
import com.normezo.activitydata.dc.remote.convert.WebConvertKt;
import com.normezo.activitydata.dc.remote.dto.BandDataUploadInfo;
import com.normezo.activitydata.dc.remote.dto.MiFitSummary;
import com.normezo.activitydata.dc.remote.resp.CommonDataResponse;
import com.normezo.activitydata.dc.remote.resp.StepStageEntity;
import com.normezo.activitydata.dc.remote.resp.StepStageResp;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ApiService;
import unnamed.AppUtils;
import unnamed.BodyDeserializer;
import kotlin.collections.EmptyList;
import okhttp3.ResponseBody;
import okhttp3.Response;
import unnamed.HttpStatusException;
import unnamed.JsonConverters;
import com.google.gson.reflect.TypeToken;
import okhttp3.OkHttpClient;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import okhttp3.HttpUrl;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.TextHelpers;

public final class HollywoodBandDataApiImpl implements IBandDataApi, ApiService {

    public static final Companion Companion = new Companion(null);

    public static final String SLEEP_DATA = "sleepData";

    @Override
    public HttpUrl baseUrl() {
        return AppUtils.getBaseUrl();
    }

    @Override
    public int getSummaryLimit() {
        // fetchStepStage sends this value as its limit query parameter, as the string "365".
        return 365;
    }

    @Override
    public int getDetailLimit() {
        return 40;
    }

    @Override
    public OkHttpClient okHttpClient() {
        return AppUtils.createOkHttpClient();
    }

    /**
     * Builds the relative path from the uid and SLEEP_DATA; uid "u1" gives
     * "friend/common/datas/u1/sleepData".
     */
    private final String getUrl(String uid) {
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
        String format = String.format(locale, "friend/common/datas/%1$s/%2$s", Arrays.copyOf(new Object[]{uid, SLEEP_DATA}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
        return format;
    }

    @Override
    public CommonDataResponse fetchRemoteData(String userId, String mainUserId, int type,
                                              String fromDate, String toDate,
                                              String queryType) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(mainUserId, "mainUserId");
        Intrinsics.checkNotNullParameter(fromDate, "startDay");
        Intrinsics.checkNotNullParameter(toDate, "endDay");
        Intrinsics.checkNotNullParameter(queryType, "queryType");
        // The int type travels as a decimal string under device_type, so 1 becomes "1". byteLength
        // and sub are fixed for every call.
        Map<String, String> map = MapsKt.mapOf(
                new Pair<>("userid", userId),
                new Pair<>("device_type", String.valueOf(type)),
                new Pair<>("fromDate", fromDate),
                new Pair<>("toDate", toDate),
                new Pair<>("queryType", queryType),
                new Pair<>("byteLength", "8"),
                new Pair<>("sub", "DAY")
        );
        // userId goes both into the path and into the userid parameter.
        Response response = AppUtils.httpGet(this, getUrl(userId), map, null, 4);
        // This runs before the success check, so it sees failed responses as well as successful
        // ones.
        AppUtils.checkIllegalToken(response, AppUtils.errorMessage(response));
        if (response.isSuccessful()) {
            BodyDeserializer create = JsonConverters.INSTANCE.create();
            ResponseBody body = response.body();
            // throwNpe throws NullPointerException, so a successful reply with no body fails here
            // instead of being deserialized.
            if (body == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkNotNullExpressionValue(body, "body()!!");
            // The anonymous TypeToken subclass keeps the generic type for the deserializer.
            Type type2 = new TypeToken<CommonDataResponse>() {
            }.getType();
            Intrinsics.checkNotNullExpressionValue(type2, "object : TypeToken<T>() {}.type");
            CommonDataResponse response1 = (CommonDataResponse) create.deserialize(body, type2);

            // Items are changed in place, so the returned response carries HmSummary JSON, not the
            // server's MiFitSummary JSON.
            for (CommonDataResponse.MetaData item : response1.getItems()) {
                String summary = item.getSummary();
                MiFitSummary miFitSummary = null;
                if (summary != null) {
                    miFitSummary = (MiFitSummary) GsonExtKt.getGson().fromJson(
                            summary, new TypeToken<MiFitSummary>() {
                            }.getType()
                    );
                }
                String detail = null;
                if (miFitSummary != null) {
                    HmSummary hmSummary = WebConvertKt.convertToHmSummary(miFitSummary);
                    if (hmSummary != null) {
                        detail = GsonExtKt.toJsonStr(hmSummary);
                    }
                }
                // detail stays null when the original summary was null, or when either the parse
                // or convertToHmSummary gave null, so such items come back with no summary.
                item.setSummary(detail);
            }

            return response1;
        }
        // Any non-successful status ends here, with the response attached to the exception.
        throw new HttpStatusException(response);
    }

    @Override
    public List<StepStageResp> fetchStepStage(String userId, String startDate,
                                              String endDate) {
        TextHelpers.checkNotEmpty(
                userId, "userId",
                startDate, "startDay",
                endDate, "endDay"
        );
        // Asks for stepStage events between the two dates, with limit taken from getSummaryLimit.
        Map<String, String> params = MapsKt.mapOf(
                new Pair<>("from", startDate),
                new Pair<>("to", endDate),
                new Pair<>("eventType", "stepStage"),
                new Pair<>("limit", String.valueOf(getSummaryLimit()))
        );
        // Formatted without an explicit locale; userId "u1" gives
        // "friend/common/datas/u1/stepStage".
        String format = String.format("friend/common/datas/%s/stepStage", Arrays.copyOf(new Object[]{userId}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        Response response = AppUtils.httpGet(this, format, params, null, 4);
        // As in fetchRemoteData, the token check sees the response before its status is tested.
        AppUtils.checkIllegalToken(response, AppUtils.errorMessage(response));
        if (response.isSuccessful()) {
            BodyDeserializer create = JsonConverters.INSTANCE.create();
            ResponseBody body = response.body();
            if (body == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkNotNullExpressionValue(body, "body()!!");
            Type type = new TypeToken<StepStageEntity>() {
            }.getType();
            Intrinsics.checkNotNullExpressionValue(type, "object : TypeToken<T>() {}.type");
            StepStageEntity entity = (StepStageEntity) create.deserialize(body, type);
            List<StepStageResp> items = null;
            if (entity != null) {
                items = entity.getItems();
            }
            // A missing entity or item list returns EmptyList.INSTANCE instead of null.
            return items == null ? EmptyList.INSTANCE : items;
        }
        throw new HttpStatusException(response);
    }

    @Override
    public boolean postData(BandDataUploadInfo uploadData) {
        Intrinsics.checkNotNullParameter(uploadData, "uploadData");
        return true;
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
