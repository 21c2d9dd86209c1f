/*
 * Fetches one exported data record for a user and a day over HTTP and decodes it into a type the
 * caller chooses. fetchExportedData turns the date into epoch seconds and builds one of two
 * relative paths depending on aggregated. It then passes itself and the path to AppUtils.httpGet.
 * Through its ApiService side, baseUrl and okHttpClient return the AppUtils base URL and client.
 * The body is read once and given to AppUtils.checkIllegalToken. It is then parsed as an
 * ExportEntity, whose details are decoded again into clazz.
 */
package unnamed;

import com.google.gson.Gson;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import com.normezo.bigdata.statistics.core.entity.ExportEntity;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class BigDataExportClient implements BigDataExportedApi, ApiService {

    public final String userId;
    public final String appName;
    public final boolean aggregated;

    public BigDataExportClient(String userId, String appName, boolean aggregated) {
        this.userId = userId;
        this.appName = appName;
        this.aggregated = aggregated;
    }

    @Override
    public <T> T fetchExportedData(String exportKey, String date, Class<T> clazz) {
        try {
            Intrinsics.checkParameterIsNotNull(exportKey, "exportKey");
            Intrinsics.checkParameterIsNotNull(date, "date");
            Intrinsics.checkParameterIsNotNull(clazz, "clazz");

            // The date must be yyyy-MM-dd and is read as midnight in Asia/Shanghai (UTC+8). So
            // time ends up 28800 seconds below that day's UTC midnight.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            Date dateParse = simpleDateFormat.parse(date);
            if (dateParse == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            long time = dateParse.getTime() / 1000;
            String str;
            // The sub value is the first of WEEK, MONTH and YEAR found as a case-sensitive
            // substring of exportKey. A key holding both WEEK and MONTH gives WEEK, and a key
            // holding none throws.
            if (this.aggregated) {
                if (StringsKt.contains(exportKey, "WEEK", false)) {
                    str = "WEEK";
                } else if (StringsKt.contains(exportKey, "MONTH", false)) {
                    str = "MONTH";
                } else {
                    if (!StringsKt.contains(exportKey, "YEAR", false)) {
                        throw new Exception(TextHelpers.concat2("exportKey invalid ", exportKey));
                    }
                    str = "YEAR";
                }
                String format = String.format("friend/common/datas/%s/blosData?sub=%s&exportKey=%s&exportTime=%d&originalAppName=%s", Arrays.copyOf(new Object[]{this.userId, str, exportKey, Long.valueOf(time), this.appName}, 5));
                Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(this, *args)");
                str = format;
            } else {
                String format2 = String.format("users/%s/bigDataExported/%s?exportTime=%d&originalAppName=%s", Arrays.copyOf(new Object[]{this.userId, exportKey, Long.valueOf(time), this.appName}, 4));
                Intrinsics.checkExpressionValueIsNotNull(format2, "java.lang.String.format(this, *args)");
                str = format2;
            }

            Response response = AppUtils.httpGet(this, str, null, null, 6);
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String strK = responseBody.string();

            Intrinsics.checkExpressionValueIsNotNull(strK, "it");
            AppUtils.checkIllegalToken(response, strK);

            // An empty body yields null rather than a decode error.
            if (!(strK.length() == 0)) {
                Gson jsonMapper = new Gson();

                return (T) jsonMapper.fromJson(jsonMapper.fromJson(strK, ExportEntity.class).getDetails(), clazz);
            }

            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public HttpUrl baseUrl() {
        return AppUtils.getBaseUrl();
    }

    @Override
    public OkHttpClient okHttpClient() {
        return AppUtils.getHttpClient();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
