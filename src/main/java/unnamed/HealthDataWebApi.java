/*
 * Implements the remote API with two HTTP calls against the configured base URL. submitRecords
 * POSTs a JSON array of events, and queryStatistics GETs event statistics with query parameters.
 * Each call hands a ResponseCollector to WebRequestHelper, then takes the first collected
 * HttpResponse and passes it to the shared ResponseParser. The parser turns status code and body
 * into a success, empty or error ApiResponse, checking the 409 conflict case before the others.
 */
package unnamed;

import unnamed.HttpMethod;
import kotlin.Pair;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import com.normezo.android.vo.ApiEmptyResponse;
import com.normezo.android.vo.ApiErrorResponse;
import com.normezo.android.vo.ApiResponse;
import com.normezo.android.vo.ApiSuccessResponse;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import org.json.JSONObject;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HealthDataWebApi implements RemoteApi {

    /**
     * Holds no per-call state, so both calls share one parser; the constructor argument is
     * ignored.
     */
    public static final ResponseParser parser = new ResponseParser(null);

    @Override
    @SuppressWarnings("deprecation")
    public ApiResponse<String> submitRecords(
        String id,
        List<UserEventsItem> recordList,
        boolean isElectric
    ) {

        Intrinsics.checkParameterIsNotNull(id, "userId");
        Intrinsics.checkParameterIsNotNull(recordList, "events");

        // isElectric selects the date/events path, and the user id replaces the {userId}
        // placeholder, e.g. id 42 gives users/42/events.
        String path = isElectric
                ? StringsKt.replace("users/{userId}/date/events", "{userId}", id, false)
                : StringsKt.replace("users/{userId}/events", "{userId}", id, false);
        String address = HostConfig.getBaseUrl() + path;
        Json json = Json.Default;
        // Serializes the whole list as one JSON array with the event type's generated serializer.
        String body = json.encodeToString(BuiltinSerializersKt.ListSerializer(UserEventsItem.serializer()), recordList);
        Intrinsics.checkParameterIsNotNull(address, "url");
        Intrinsics.checkParameterIsNotNull(body, "body");

        HttpMethod method = HttpMethod.POST;
        // The body comes first and its content type second; the LinkedHashSet keeps that insertion
        // order when iterated.
        String[] elements = {body, "application/json"};
        LinkedHashSet<Object> params = new LinkedHashSet<>(MapsKt.mapCapacity(2));
        for (int i = 0; i < 2; i++) {
            params.add(elements[i]);
        }

        // The collector appends responses to this list, and reading index 0 afterwards requires a
        // response to have arrived before requestWithBody returns.
        List<HttpResponse> responses = new ArrayList<>();
        WebRequestHelper.requestWithBody(address, params, method, true, true,
            new ResponseCollector(responses));

        // Any response the HttpResponse reports as success yields an empty-string success;
        // otherwise the body or request error becomes the error text.
        return parser.parseStringResponse(responses.get(0));
    }

    @Override
    public ApiResponse<StatisticsResult> queryStatistics(
        String userId,
        String type,
        String subtype,
        Long from,
        Long to,
        Long next,
        int limit,
        Boolean reverse
    ) {

        String path = StringsKt.replace("users/{userId}/events", "{userId}", userId, false);
        String url = HostConfig.getBaseUrl() + path;
        // eventType, subType and limit are always sent, while the other parameters are added only
        // when non-null, e.g. from=0 with to=null sends from but not to.
        Pair<String, String>[] pairs = new Pair[]{
            new Pair<>("eventType", type),
            new Pair<>("subType", subtype),
            new Pair<>("limit", String.valueOf(limit))};
        Map<String, String> params = new HashMap<>(MapsKt.mapCapacity(3));
        for (Pair<String, String> pair : pairs) {
            params.put(pair.getFirst(), pair.getSecond());
        }
        if (from != null) {
            params.put("from", String.valueOf(from));
        }
        if (to != null) {
            params.put("to", String.valueOf(to));
        }
        if (next != null) {
            params.put("next", String.valueOf(next.longValue()));
        }
        if (reverse != null) {
            params.put("reverse", String.valueOf(reverse.booleanValue()));
        }

        // Copied into an Object-valued map, the form requestUrl accepts.
        Map<String, Object> map = new HashMap<>(params);
        String url2 = url;
        Intrinsics.checkParameterIsNotNull(url2, "url");
        HttpMethod method2 = HttpMethod.GET;
        List<HttpResponse> responses = new ArrayList<>();

        ResponseCollector collector = new ResponseCollector(responses);
        // The method is fixed to GET, so the query-string branch always runs here.
        switch (method2) {
        case DELETE:
        case HEAD:
        case GET: {
            // these methods send the parameters in the query string
            StringBuilder sb = TextHelpers.newStringBuilder(url2);
            List<String> entries = new ArrayList<>();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // Pairs are joined with '&' in HashMap iteration order, so the parameter order in
                // the URL is not fixed.
                entries.add(entry.getKey() + "=" + entry.getValue().toString());
            }
            String str = String.join("&", entries);
            url2 = sb.append(str.length() == 0 ? "" : "?" + str).toString();
            // Cleared because every entry is already in the URL.
            map = null;
            break;
        }
        default:
            break;
        }
        WebRequestHelper.requestUrl(url2, map, method2, true, collector);

        // Decodes the body into StatisticsResult through the lenient Json instance.
        return parser.parseResponse(responses.get(0), StatisticsResult.Companion.serializer());
    }

    public static final class ResponseParser {
        /** Reads bodies that carry fields the serializer does not know, and unquoted values. */
        private static final Json NONSTRICT = JsonKt.Json(Json.Default, builder -> {
            builder.setIgnoreUnknownKeys(true);
            builder.setLenient(true);
            return kotlin.Unit.INSTANCE;
        });

        public ResponseParser(DefaultConstructorMarker marker) {
        }

        /**
         * Returns null for any status other than 409 so that parseResponse goes on to its other
         * checks.
         */
        public final <T> ApiResponse<T> conflictResponse(HttpResponse response) {
            String detail;
            if (response.statusCode != 409) {
                return null;
            }
            try {
                // Reads the body with the platform default charset, unlike the UTF-8 reads in the
                // other methods.
                String string = response.getBodyString(Charset.defaultCharset());
                JSONObject jsonObject2 = new JSONObject(string);
                // getString throws when errorMsg is missing or the body is not a JSON object, and
                // the catch then returns a fixed generic message.
                String optString = jsonObject2.getString("errorMsg");
                detail = (optString != null ? optString : "请不要重复提交");
                return new ApiErrorResponse(detail);
            } catch (Exception e) {
                detail = "未知错误";
                return new ApiErrorResponse(detail);
            }
        }

        @SuppressWarnings("deprecation")
        public final <T> ApiResponse<T> parseResponse(HttpResponse apiResponse, KSerializer<T> kSerializer) {
            String body = apiResponse.getBodyString(StandardCharsets.UTF_8);

            ApiResponse<T> response;
            // Conflict is checked first, so a 409 never reaches the success or generic error
            // branches.
            ApiResponse<T> apiResponse2 = this.conflictResponse(apiResponse);
            if (apiResponse2 != null) {
                response = apiResponse2;
            } else if (apiResponse.isHttpSuccess()) {
                // A 204 has no body, so it becomes an empty response instead of a decode attempt.
                if (apiResponse.statusCode == 204) {
                    response = new ApiEmptyResponse();
                } else {
                    try {
                        response = new ApiSuccessResponse<>(NONSTRICT.decodeFromString(kSerializer, body));
                    } catch (Throwable t) {
                        // The error text joins a fixed prefix with the request's own error
                        // message, not the decoding exception, which is only logged.
                        String str = "json解析发生错误. ";
                        StringBuilder sb = TextHelpers.newStringBuilder(str);
                        Throwable th = apiResponse.error;
                        String string;
                        if (th == null || (string = th.getMessage()) == null) {
                            string = "";
                        }
                        final String str2 = sb.append(string).toString();
                        final String tag = "HealthDataWebApiImpl";
                        LogKt.logWarning(tag, t, new Function0() {
                            @Override
                            public Object invoke() {
                                return str2;
                            }
                        });
                        response = new ApiErrorResponse(str2);
                    }
                }
            } else {
                // Failed statuses other than 409 use the body, or the request error, as the
                // message.
                response = errorResponse(apiResponse, body);
            }
            return response;
        }

        public final ApiResponse<String> parseStringResponse(HttpResponse apiResponse) {
            ApiResponse<String> response;
            if (apiResponse.isHttpSuccess()) {
                // The body of a successful submit is never read; an empty string marks success.
                response = new ApiSuccessResponse<>("");
            } else {
                String body = apiResponse.getBodyString(StandardCharsets.UTF_8);
                response = errorResponse(apiResponse, body);
            }
            return response;
        }

        // Uses the body as the error text, or the request's error message when the body is blank.
        private static ApiResponse errorResponse(HttpResponse apiResponse, String body) {
            // When the request has no error or the error has no message, a fixed text is used
            // instead.
            if (body == null || StringsKt.isBlank(body)) {
                Throwable error = apiResponse.error;
                String message;
                if (error == null || (message = error.getMessage()) == null) {
                    message = "网络请求错误";
                }
                return new ApiErrorResponse(message);
            }
            return new ApiErrorResponse(body);
        }
    }
}
