/*
 * Converts between a list of AMap LatLng points and a text form in which each point is "lat,lng"
 * and points are joined by "#". fromString parses that text and toString rebuilds it, while start,
 * end and distance are left for callers to fill.
 */
package com.normezo.kwatchmanager.network.response;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class CalculateResult {


    public LocusResult.Data start;
    public LocusResult.Data end;
    public float distance;
    public List<LatLng> calculatePoints;


    /**
     * Example: "22.5,113.9#22.6,114.0" gives two points. Extra comma-separated values in a point
     * are ignored, and an empty or malformed piece throws NumberFormatException or
     * ArrayIndexOutOfBoundsException.
     */
    public static CalculateResult fromString(String locString) {
        CalculateResult calculateResult = new CalculateResult();
        calculateResult.calculatePoints = new ArrayList<>();
        String[] split = locString.split("#");
        for (String point:split){
            String[] split1 = point.split(",");
            LatLng latLng = new LatLng(Double.parseDouble(split1[0]), Double.parseDouble(split1[1]));
            calculateResult.calculatePoints.add(latLng);
        }
        return calculateResult;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
            if (calculatePoints != null&&!calculatePoints.isEmpty()){
                int size = calculatePoints.size();
                for (int i = 0 ; i < size; i ++){
                    LatLng latLng = calculatePoints.get(i);
                    stringBuilder.append(latLng.latitude);
                    stringBuilder.append(",");
                    stringBuilder.append(latLng.longitude);
                    stringBuilder.append("#");
                }
                // Drops the "#" added after the last point; a null or empty list skips the loop
                // and yields "".
                stringBuilder.deleteCharAt(stringBuilder.length()-1);
            }
        return stringBuilder.toString();
    }
}
