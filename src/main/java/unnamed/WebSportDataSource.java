/*
 * Each fetch method builds an ordered query map, sends a GET for the child's sportData path
 * through AppUtils, passing itself as the ApiService, and parses the JSON reply. Any exception
 * from the request, body reading or parsing becomes a kotlin Result failure. A failure is logged
 * under the tag "WebDataSource" and turned into a null return.
 */
package unnamed;

import com.normezo.exercise.entity.ExerciseHistoryItem;
import unnamed.LogKt;
import kotlin.Result;
import okhttp3.OkHttpClient;
import okhttp3.HttpUrl;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.ResultKt;

/**
 * Loads a child's sport records and sport statistics from the web API.
 * Failures are logged and reported as a null result.
 */
public final class WebSportDataSource implements SportDataApi, ApiService {

   public WebSportDataSource(SessionProviders accountService) {
      Intrinsics.checkNotNullParameter(accountService, "accountService");
   }

   @Override
   public SportSummaryResult fetchSportSummary(long startEpochSeconds, long endEpochSeconds, int pageSize, String childId) {
      Intrinsics.checkNotNullParameter(childId, "childId");
      Map params = new LinkedHashMap();
      params.put("source", "run.232.normezo.com");
      // The start value is divided by 1000, so it is taken as milliseconds and sent as seconds.
      // For example, 1500000000000 becomes "1500000000".
      params.put("startTrackId", String.valueOf(startEpochSeconds / (long)1000));
      // A non-positive end means now, from currentTimeMillis, which is then divided by 1000 in the
      // same way.
      long stopTime = endEpochSeconds > 0L ? endEpochSeconds : System.currentTimeMillis();
      params.put("stopTrackId", String.valueOf(stopTime / (long)1000));
      params.put("count", String.valueOf(pageSize));
      params.put("sub", "ALL");
      String endpoint = TextHelpers.appendThreeStrings(new StringBuilder(), "friend/common/datas/", childId, "/sportData");
      Object result;
      try {
         String body = AppUtils.readBody(AppUtils.httpGet(this, endpoint, params, null, 4));
         JSONObject jsonObject = (new JSONObject(body)).getJSONObject("data");
         JSONArray summaryArray = jsonObject.getJSONArray("summary");
         // getLong and getJSONArray throw on a missing key, which sends the whole call to the
         // failure path.
         long next = jsonObject.getLong("next");
         int length = summaryArray.length();
         ArrayList<ExerciseHistoryItem> summaryList = new ArrayList<>();
         // Walks every index once. An empty summary array skips the loop and gives an empty list.
         if (length > 0) {
            int index = 0;

            while(true) {
               int current = index++;
               JSONObject itemObject = summaryArray.getJSONObject(current);
               int type = itemObject.getInt("type");
               // Only entries of types 1, 21, 134 and 135 become items. Other types are skipped,
               // but the index still advances.
               if (type == 1 || type == 21 || type == 134 || type == 135) {
                  int sportType = itemObject.getInt("type");
                  // The opt readers give 0 for missing numbers and an empty string for missing
                  // strings, so sparse entries still yield items.
                  long trackId = itemObject.optLong("trackid");
                  String runTime = itemObject.optString("run_time");
                  Intrinsics.checkNotNullExpressionValue(runTime, "itemObject.optString(RUN_TIME)");
                  int totalStep = itemObject.optInt("total_step");
                  int km = itemObject.optInt("dis");
                  int jumpRope_count = itemObject.optInt("rope_skipping_count");
                  int jumpRope_count150 = itemObject.optInt("rope_skipping_count");
                  int situpCount = itemObject.optInt("situps");
                  String calories = itemObject.optString("calorie");
                  Intrinsics.checkNotNullExpressionValue(calories, "itemObject.optString(CALORIE)");
                  int avgSpeed = itemObject.optInt("avg_pace");
                  int avgStepFiles = itemObject.optInt("avg_frequency");
                  int strength = itemObject.optInt("avg_stride_length");
                  int heartRate = itemObject.optInt("avg_heart_rate");
                  int maxHeart = itemObject.optInt("max_heart_rate");
                  summaryList.add(new ExerciseHistoryItem(sportType, trackId, runTime, totalStep, km, jumpRope_count, jumpRope_count150, situpCount, calories, avgSpeed, avgStepFiles, strength, heartRate, maxHeart));
               }

               if (index >= length) {
                  break;
               }
            }
         }

         // The next value from data goes into the result together with the filtered items.
         result = new SportSummaryResult(next, summaryList);
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }

      // result is either the parsed value or a Result.Failure. Only a failure's exception is
      // logged, and a failure returns null.
      Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
      if (error != null) {
         LogKt.e("WebDataSource", null, null, new ExceptionMessage(error), 6);
      }
      return (SportSummaryResult) (result instanceof Result.Failure ? null : result);
   }

   @Override
   public ExerciseStatHistory fetchStepStat(long startEpochSeconds, long endEpochSeconds, String childId) {
      Intrinsics.checkNotNullParameter(childId, "childId");
      Map params = new LinkedHashMap();
      params.put("source", "run.232.normezo.com");
      // The statistics query sends type "0", beginTime/endTime and sub "STAT", while the summary
      // query sends startTrackId/stopTrackId, count and sub "ALL".
      params.put("type", "0");
      params.put("beginTime", String.valueOf(startEpochSeconds / (long)1000));
      long stopTime = endEpochSeconds > 0L ? endEpochSeconds : System.currentTimeMillis();
      params.put("endTime", String.valueOf(stopTime / (long)1000));
      params.put("sub", "STAT");
      String endpoint = TextHelpers.appendTwo(new StringBuilder().append("friend/common/datas/"), childId, "/sportData");
      Object result;
      try {
         String body = AppUtils.readBody(AppUtils.httpGet(this, endpoint, params, null, 4));
         JSONArray dataArray = (new JSONObject(body)).getJSONArray("data");
         int sport_count = 0;
         double calories = 0.0D;
         int km = 0;
         int sportSkippingCount = 0;
         long run_time = 0L;
         int summary_situpCount = 0;
         int length = dataArray.length();
         if (length > 0) {
            int index = 0;

            while(true) {
               int current = index++;
               JSONObject itemObject = dataArray.getJSONObject(current);
               int type = itemObject.getInt("type");
               // count, run_time and calorie are summed for all four accepted types. The switch
               // then adds one figure for each type: dis for 1, rope_skipping_count for 21 and
               // 135, and situps for 134.
               if (type == 1 || type == 21 || type == 134 || type == 135) {
                  sport_count += itemObject.optInt("count");
                  // Each run_time is read as an int but summed into a long, so totals over many
                  // entries exceed the int range without wrapping.
                  run_time += (long)itemObject.optInt("run_time");
                  calories += itemObject.optDouble("calorie");
                  switch(type) {
                  case 1:
                     km += itemObject.optInt("dis");
                     break;
                  case 21:
                     sportSkippingCount += itemObject.optInt("rope_skipping_count");
                     break;
                  default:
                     break;
                  case 134:
                     summary_situpCount += itemObject.optInt("situps");
                     break;
                  case 135:
                     sportSkippingCount += itemObject.optInt("rope_skipping_count");
                  }
               }

               if (index >= length) {
                  break;
               }
            }
         }

         // The argument order here is count, distance, skipping count, calories, run time, situps.
         result = new ExerciseStatHistory(sport_count, km, sportSkippingCount, calories, run_time, summary_situpCount);
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }

      Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
      if (error != null) {
         LogKt.e("WebDataSource", null, null, new ExceptionMessage2(error), 6);
      }
      return (ExerciseStatHistory) (result instanceof Result.Failure ? null : result);
   }

   /**
    * The base URL and HTTP client for requests come from shared AppUtils values.
    */
   @Override
   public HttpUrl baseUrl() {
      return AppUtils.getBaseUrl();
   }

   @Override
   public OkHttpClient okHttpClient() {
      return AppUtils.getHttpClient();
   }
}
