/*
 * Runs a live-weather query against the AMap weather service: buildRequestUrl forms the query
 * string from the city and the key, and parseResponse turns the JSON reply into a
 * LocalWeatherLive. The query and the context come from the WeatherRequest base. Each parse
 * result, including null, replaces the liveWeather field and is returned.
 */
package unnamed;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.WeatherSearchQuery;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LocalWeatherSearch extends WeatherRequest
{
    public LocalWeatherLive liveWeather;
    
    public LocalWeatherSearch(final Context context, final WeatherSearchQuery weatherSearchQuery) {
        super(context, weatherSearchQuery);
        // The field starts as an empty record, so it is non-null before any parse.
        this.liveWeather = new LocalWeatherLive();
    }

    @Override
    public final Object parseResponse(final String s) throws AMapException {
        LocalWeatherLive liveWeather = null;
        try {
            final JSONObject jsonObject = new JSONObject(s);
            // A reply without lives yields null; an empty array or a non-object first entry yields
            // an empty record.
            if (jsonObject.has("lives")) {
                liveWeather = new LocalWeatherLive();
                final JSONArray optJSONArray = jsonObject.optJSONArray("lives");
                if (optJSONArray != null && optJSONArray.length() > 0) {
                    // Only the first entry is read; any further entries are ignored.
                    final JSONObject optJSONObject = optJSONArray.optJSONObject(0);
                    if (optJSONObject != null) {
                        liveWeather.setAdCode(JsonHelper.getString(optJSONObject, "adcode"));
                        liveWeather.setProvince(JsonHelper.getString(optJSONObject, "province"));
                        liveWeather.setCity(JsonHelper.getString(optJSONObject, "city"));
                        liveWeather.setWeather(JsonHelper.getString(optJSONObject, "weather"));
                        liveWeather.setTemperature(JsonHelper.getString(optJSONObject, "temperature"));
                        liveWeather.setWindDirection(JsonHelper.getString(optJSONObject, "winddirection"));
                        liveWeather.setWindPower(JsonHelper.getString(optJSONObject, "windpower"));
                        liveWeather.setHumidity(JsonHelper.getString(optJSONObject, "humidity"));
                        liveWeather.setReportTime(JsonHelper.getString(optJSONObject, "reporttime"));
                    }
                }
            }
        }
        catch (JSONException ex) {
            // JSON errors are rethrown as an AMapException carrying a protocol-parse message.
            throw TextHelpers.newAMapException(ex, "JSONHelper", "WeatherForecastResult", "\u534f\u8bae\u89e3\u6790\u9519\u8bef - ProtocolException");
        }
        return this.liveWeather = liveWeather;
    }

    @Override
    public final String buildRequestUrl() {
        final StringBuffer sb = TextHelpers.newStringBuffer("output=json");
        final String city = ((WeatherSearchQuery)this.query).getCity();
        // An empty city adds no city parameter; otherwise the city is URL-encoded first.
        if (!JsonHelper.isEmpty(city)) {
            final String urlEncode = QueryEncoder.encode(city);
            sb.append("&city=");
            sb.append(urlEncode);
        }
        // extensions is fixed to base, and the key is looked up from the context each time the URL
        // is built.
        sb.append("&extensions=base");
        sb.append("&key=" + KeyProvider.getKey(this.context));
        return sb.toString();
    }
}
