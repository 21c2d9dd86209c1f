/*
 * Abstract API request whose URL is the configured server host followed by a fixed weather-info
 * path ending in a question mark.
 */
package unnamed;

import android.content.Context;

public abstract class WeatherRequest<T, V>  extends ApiRequest<T, V> {

    /**
     * 创建一个新的实例 WeatherRequest.
     */
    public WeatherRequest(Context context, T t) {
        super(context, t);
    }

    @Override
    public String getRequestUrl() {
        return ServerConfig.getHost() + "/weather/weatherInfo?";
    }

}
