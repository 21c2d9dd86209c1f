/*
 * Builds the query string for a weather forecast search and parses the JSON reply into forecast
 * objects from the AMap search library. buildUrl reads the city from the WeatherSearchQuery and
 * adds the output, extensions and key parameters. parseResponse reads the first entry of
 * "forecasts" and its daily "casts", stores the result in weatherForecast and returns it.
 */
package unnamed;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecast;
import com.amap.api.services.weather.WeatherSearchQuery;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WeatherForecastRequest extends WeatherRequest {
   public LocalWeatherForecast weatherForecast;

   @Override
   public final Object parseResponse(String response) throws AMapException {
      LocalWeatherForecast forecast;
      try {
         JSONObject root = new JSONObject(response);
         // With no "forecasts" key, null is returned and stored, replacing the empty forecast set
         // by the constructor.
         if (!root.has("forecasts")) {
            forecast = null;
         } else {
            forecast = new LocalWeatherForecast();
            JSONArray forecasts = root.getJSONArray("forecasts");
            // An empty array leaves an empty LocalWeatherForecast rather than null; only index 0
            // is read, so any later entries are ignored.
            if (forecasts != null && forecasts.length() > 0) {
               JSONObject cityForecast = forecasts.optJSONObject(0);
               if (cityForecast != null) {
                  forecast.setCity(JsonHelper.optString(cityForecast, "city"));
                  forecast.setAdCode(JsonHelper.optString(cityForecast, "adcode"));
                  forecast.setProvince(JsonHelper.optString(cityForecast, "province"));
                  forecast.setReportTime(JsonHelper.optString(cityForecast, "reporttime"));
                  // Without "casts", setWeatherForecast is never called; a present but empty or
                  // non-array "casts" sets an empty list.
                  if (cityForecast.has("casts")) {
                     ArrayList<LocalDayWeatherForecast> dayForecasts = new ArrayList<>();
                     JSONArray casts = cityForecast.optJSONArray("casts");
                     if (casts != null && casts.length() > 0) {
                        for (int i = 0; i < casts.length(); ++i) {
                           LocalDayWeatherForecast dayForecast = new LocalDayWeatherForecast();
                           JSONObject cast = casts.optJSONObject(i);
                           // Entries that are not objects are skipped, so the list can be shorter
                           // than casts.
                           if (cast != null) {
                              dayForecast.setDate(JsonHelper.optString(cast, "date"));
                              dayForecast.setWeek(JsonHelper.optString(cast, "week"));
                              dayForecast.setDayWeather(JsonHelper.optString(cast, "dayweather"));
                              dayForecast.setNightWeather(JsonHelper.optString(cast, "nightweather"));
                              dayForecast.setDayTemp(JsonHelper.optString(cast, "daytemp"));
                              dayForecast.setNightTemp(JsonHelper.optString(cast, "nighttemp"));
                              dayForecast.setDayWindDirection(JsonHelper.optString(cast, "daywind"));
                              dayForecast.setNightWindDirection(JsonHelper.optString(cast, "nightwind"));
                              dayForecast.setDayWindPower(JsonHelper.optString(cast, "daypower"));
                              dayForecast.setNightWindPower(JsonHelper.optString(cast, "nightpower"));
                              dayForecasts.add(dayForecast);
                           }
                        }
                     }

                     forecast.setWeatherForecast(dayForecasts);
                  }
               }
            }
         }
      } catch (JSONException e) {
         // Malformed JSON, or a "forecasts" value that is not an array, is rethrown as an
         // AMapException, and weatherForecast keeps its earlier value.
         throw TextHelpers.newAMapException(e, "JSONHelper", "WeatherForecastResult", "协议解析错误 - ProtocolException");
      }

      this.weatherForecast = forecast;
      return forecast;
   }

   @Override
   public final String buildUrl() {
      StringBuffer buffer = TextHelpers.newStringBuffer("output=json");
      String city = ((WeatherSearchQuery) this.query).getCity();
      // The city parameter is added, encoded, only when the city is non-empty; with no city the
      // result is "output=json&extensions=all&key=" followed by the key.
      if (!JsonHelper.isEmpty(city)) {
         city = QueryEncoder.encode(city);
         buffer.append("&city=");
         buffer.append(city);
      }

      buffer.append("&extensions=all");
      buffer.append("&key=" + KeyProvider.getKey(this.context));
      return buffer.toString();
   }

   public WeatherForecastRequest(Context context, WeatherSearchQuery query) {
      super(context, query);
      // Starts with an empty forecast, so the field is non-null before any parse.
      this.weatherForecast = new LocalWeatherForecast();
   }
}
