/*
 * Holds a list of track points. Each Data has a position, time, battery and type fields plus pre
 * and next links, and CalculateResult reuses Data for its start and end.
 */
package com.normezo.kwatchmanager.network.response;

import com.amap.api.maps.model.LatLng;
import com.normezo.kwatchmanager.base.BasicResult;

import java.util.List;

public class LocusResult extends BasicResult {
    public List<Data> result;

    public static class Data {
        public LatLng latLng;
        public String address;
        public boolean isExceptionPoint;
        public int positiontype;
        public int battery;
        public int batteryBar;
        public int origilat;
        public int origilng;
        public int googleLat;
        public int googleLng;
        public int movetype;
        public long timeMillis;
        public int accuracy = 0;
        /**
         * Defaults to 361 rather than 0, while accuracy defaults to 0.
         */
        public float rotate = 361;
        public boolean isDummy;
        public String mode;//描述信息：gps/基站位置/WiFi位置
        public String dateTime;
        /**
         * pre and next let points be chained to their neighbours; both start null.
         */
        public Data pre;
        public Data next;
        public List<LatLng> polylinePoints;//折线，主要是为了坐标转换为火星坐标准备
    }

}
