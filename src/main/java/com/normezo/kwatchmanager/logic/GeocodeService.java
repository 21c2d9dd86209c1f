/*
 * Turns latitude and longitude into readable addresses through the AMap reverse-geocoding service,
 * using one GeocodeSearch held by a lazily created singleton. Three static LRU caches of 128
 * entries each, keyed by the coordinates as text, hold the formatted address, the two-part address
 * array and the city-and-district pair. Each lookup method checks its own cache first, then
 * queries the service and stores the result. The single-string and array methods also fill the
 * city cache, so a later getCity for the same point returns that stored pair without a query.
 */
package com.normezo.kwatchmanager.logic;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.LruCache;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.StreetNumber;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.tools.log.HMLog;
import com.normezo.kwatchmanager.utils.Logger;

import unnamed.AddressLogMessage;
import unnamed.ArrayLogMessage;
import unnamed.BlankCheckUtil;
import unnamed.LogMessageSupplier;

public class GeocodeService {
    public static final int DEFAULT_TYPE = 0;

    private static GeocodeService instance;
    private GeocodeSearch geocodeSearch;
    /**
     * Keys are built as "lat,lng" with String.format, so only the exact same double values hit the
     * cache; nearby points are separate entries.
     */
    private static final LruCache<String, String> addressCache = new LruCache<>(128);
    private static final LruCache<String, String[]> addressArrayCache = new LruCache<>(128);
    private static final LruCache<String, String[]> cityCache = new LruCache<>(128);

    private GeocodeService(Context context) {
        geocodeSearch = new GeocodeSearch(context);
    }

    public static GeocodeService getInstance() {
        if (instance == null) {
            synchronized (GeocodeService.class) {
                if (instance == null) {
                    // Built with the application object as its context, so no activity context is
                    // kept by the singleton.
                    instance = new GeocodeService(MyApplication.getInstance());
                }
            }
        }
        return instance;
    }


    /*高德根据经纬度获取位置信息*/
    public String aMapRegeocodeSearch(double lat, double lng) {
        // The point 0,0 is treated as no location and returns an empty string with no query and no
        // cache entry.
        if (lat == 0 && lng == 0) {
            return "";
        }
        String key = String.format("%s,%s", lat, lng);
        String cache = addressCache.get(key);

        if (cache != null) {
            LogMessageSupplier messageSupplier = new LogMessageSupplier(cache);
            HMLog.info(messageSupplier);
            return cache;
        }

        try {
            // The query uses a 200 metre radius in AMap coordinates. getFromLocation returns its
            // result directly, so the calling thread waits for the network reply.
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(lat, lng), 200f, "autonavi");
            RegeocodeAddress regeocodeAddress = geocodeSearch.getFromLocation(regeocodeQuery);
            if (regeocodeAddress != null) {
                cache = regeocodeAddress.getFormatAddress();
                // An empty formatted address is not cached, so the same point is queried again
                // next time.
                if (!TextUtils.isEmpty(cache)) {
                    addressCache.put(key, cache);
                }

                String district = regeocodeAddress.getDistrict();
                String city = regeocodeAddress.getCity();
                if (TextUtils.isEmpty(city)) {
                    city = regeocodeAddress.getProvince();
                }

                // replace removes every 市 in the name, not only the last one (e.g. 上海市 becomes
                // 上海); this stripped form is what lands in cityCache.
                if (city.endsWith("市")) {
                    city = city.replace("市", "");
                }
                String[] values = new String[]{city, district};
                cityCache.put(key, values);
                AddressLogMessage messageSupplier = new AddressLogMessage(cache);
                HMLog.info(messageSupplier);

                return cache;
            }
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // Null is returned when the service gives no address or throws AMapException, unlike the
        // empty string returned for 0,0.
        return null;
    }

    public String[] aMapRegeocodeSearchArray(double lat, double lng) {
        if (lat == 0 && lng == 0) {
            return new String[]{"", ""};
        }

        String key = String.format("%s,%s", lat, lng);
        String[] cache = addressArrayCache.get(key);

        if (cache != null) {
            ArrayLogMessage messageSupplier = new ArrayLogMessage(cache);
            HMLog.info(messageSupplier);
            return cache;
        }
        try {
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(lat, lng), 200f, "autonavi");
            RegeocodeAddress regeocodeAddress = geocodeSearch.getFromLocation(regeocodeQuery);
            if (regeocodeAddress != null) {
                String formatAddress = regeocodeAddress.getFormatAddress();
                String province = regeocodeAddress.getProvince();
                //市
                String city = regeocodeAddress.getCity();
                String district = regeocodeAddress.getDistrict();
                String township = regeocodeAddress.getTownship();
                //街道号
                String street = "";
                if (regeocodeAddress.getStreetNumber() != null) {
                    StreetNumber streetNumber = regeocodeAddress.getStreetNumber();
                    street = streetNumber.getStreet() + streetNumber.getNumber();
                }

                //具体位置
                String address = "";
                // The detailed part is the text after the street and number inside the formatted
                // address. E.g. "A区B路5号C大厦" with street "B路5号" gives "C大厦". Without that street it
                // is the text after the township, and otherwise the whole formatted address.
                if (!BlankCheckUtil.isBlank(street) && formatAddress.contains(street)) {
                    address = formatAddress.substring(formatAddress.indexOf(street) + street.length());
                } else if (formatAddress.contains(township)) {
                    address = formatAddress.substring(formatAddress.indexOf(township) + township.length());
                } else {
                    address = formatAddress;
                }

                String neighborhood = regeocodeAddress.getNeighborhood();
                String building = regeocodeAddress.getBuilding();


                // City falls back to province when empty and keeps its 市 suffix here, unlike in
                // aMapRegeocodeSearch.
                String[] values = new String[]{TextUtils.isEmpty(city) ? province : city, district};
                cityCache.put(key, values);
                // If nothing is left after the street or township, the first non-blank of
                // building, neighborhood, township and district is used.
                if (BlankCheckUtil.isBlank(address)) {
                    if (!BlankCheckUtil.isBlank(building)) {
                        address = building;
                    } else if (!BlankCheckUtil.isBlank(neighborhood)) {
                        address = neighborhood;
                    } else if (!BlankCheckUtil.isBlank(township)) {
                        address = township;
                    } else if (!BlankCheckUtil.isBlank(district)) {
                        address = district;
                    } else {
                        address = "";
                    }
                }
                // The result is [district + township + neighborhood, detailed address]; failures
                // and 0,0 return two empty strings rather than null.
                values = new String[]{regeocodeAddress.getDistrict() + regeocodeAddress.getTownship() + regeocodeAddress.getNeighborhood(), address};
                addressArrayCache.put(key, values);
                return values;
            }
        } catch (AMapException e) {
            Logger.e(e);
        }
        return new String[]{"", ""};
    }

    /**
     * 返回城市和区县
     *
     * @return [xxx市, xx区]
     */
    public String[] getCity(double lat, double lng, boolean cutSuffix) {
        // There is no 0,0 check here. A cached pair is returned as stored, so cutSuffix has no
        // effect on a hit, and whether the 市 suffix is present depends on which method filled the
        // entry.
        String key = String.format("%s,%s", lat, lng);
        String[] cache = cityCache.get(key);
        if (cache != null) return cache;
        try {
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(lat, lng), 200f, "autonavi");
            RegeocodeAddress regeocodeAddress = geocodeSearch.getFromLocation(regeocodeQuery);
            if (regeocodeAddress != null) {
                String district = regeocodeAddress.getDistrict();
                String city = regeocodeAddress.getCity();
                if (TextUtils.isEmpty(city)) {
                    city = regeocodeAddress.getProvince();
                }
                // The 市 is removed only when cutSuffix is true; otherwise, e.g., 上海市 is kept as it
                // is.
                if (city.endsWith("市") && cutSuffix) {
                    city = city.replace("市", "");
                }
                cache = new String[]{city, district};
                cityCache.put(key, cache);
                return cache;
            }
        } catch (AMapException e) {
            e.printStackTrace();
        }
        return null;
    }
}
