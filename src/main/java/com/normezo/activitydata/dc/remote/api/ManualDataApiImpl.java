/*
 * Reads and writes manual data records at v1/user/manualData.json. fetchData sends a GET for a
 * date range and user. It checks the token, then deserializes ManualDataResp on success or throws
 * HttpStatusException. upload posts one record's fields as a form and reports the result as a
 * boolean instead of throwing.
 */
package com.normezo.activitydata.dc.remote.api;

import com.normezo.activitydata.dc.remote.resp.ManualDataResp;
import com.normezo.activitydata.dc.remote.resp.ManualRemoteData;

import java.lang.reflect.Type;
import java.util.Map;

import unnamed.ApiService;
import unnamed.AppUtils;
import unnamed.BodyDeserializer;
import okhttp3.FormBody;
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

public final class ManualDataApiImpl implements IManualDataApi, ApiService {

    @Override
    public HttpUrl baseUrl() {
        return AppUtils.getBaseUrl();
    }

    @Override
    public OkHttpClient okHttpClient() {
        return AppUtils.createOkHttpClient();
    }

    @Override
    public ManualDataResp fetchData(String userId, String mainUserId,
                                    String fromDate, String toDate) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(mainUserId, "mainUserId");
        Intrinsics.checkNotNullParameter(fromDate, "startDay");
        Intrinsics.checkNotNullParameter(toDate, "endDay");
        // These keys use from_date and to_date, unlike the fromDate and toDate keys of the band
        // API. The type is fixed to "sleep" for every fetch.
        Map<String, String> toMap = MapsKt.mapOf(new Pair<>(
                "from_date", fromDate),
                new Pair<>("to_date", toDate),
                new Pair<>("userid", userId),
                new Pair<>("type", "sleep")
        );
        Response response = AppUtils.httpGet(this, "v1/user/manualData.json", toMap, null, 4);
        // Runs before the success check, so it sees failed responses too.
        AppUtils.checkIllegalToken(response, AppUtils.errorMessage(response));
        if (response.isSuccessful()) {
            BodyDeserializer create = JsonConverters.INSTANCE.create();
            ResponseBody body = response.body();
            // throwNpe throws NullPointerException, so a successful reply with no body fails here.
            if (body == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkNotNullExpressionValue(body, "body()!!");
            Type type2 = new TypeToken<ManualDataResp>() {
            }.getType();
            Intrinsics.checkNotNullExpressionValue(type2, "object : TypeToken<T>() {}.type");
            return (ManualDataResp) create.deserialize(body, type2);
        }
        throw new HttpStatusException(response);
    }

    @Override
    public boolean upload(ManualRemoteData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Unlike fetchData, the type comes from the record itself rather than being fixed to
        // "sleep".
        FormBody.Builder add = new FormBody.Builder()
                .add("userid", data.getUid())
                .add("date", data.getDate())
                .add("summary", data.getSummary())
                .add("type", data.getType());
        FormBody formBody = add.build();
        Intrinsics.checkNotNullExpressionValue(formBody, "formBody");
        // Same path as fetchData but sent as a POST. No token check runs on this response, and any
        // non-successful status simply returns false.
        Response response = AppUtils.httpPost(this, "v1/user/manualData.json", formBody, null, null, 12);
        return response.isSuccessful();
    }
}
