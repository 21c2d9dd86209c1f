package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

/**
 * Stand-in for the AMap search SDK's geocoder (no place database here): it answers a reverse
 * lookup from what it is given, the point written as "latitude, longitude".
 */
public class GeocodeSearch {
    public GeocodeSearch(Context context) {
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        LatLonPoint p = query.getPoint();
        return new RegeocodeAddress(String.format(Locale.US, "%.6f, %.6f", p.getLatitude(), p.getLongitude()));
    }
}
