/*
 * Saves the last location of each terminal in the "location" ACache store, as Parcel bytes keyed
 * by terminal id, and reads it back. getCachedLocation returns null when nothing is stored under
 * that id.
 */
package com.normezo.kwatchmanager.utils;

import com.normezo.kwatchmanager.network.response.LocationResult;

///定位信息的检查与保存

public class SaveCacheUtil {
    //保存定位信息
    public static void setCacheLocation(LocationResult.Data location){
        byte[] res = ParcelableUtil.marshall(location);
        ACache.get("location").put(location.terminalid, res);
    }

    public static LocationResult.Data getCachedLocation(String terid){
        byte[] locBytes = ACache.get("location").getByteArray(terid);
        LocationResult.Data data = null;
        if(locBytes != null){
            data = ParcelableUtil.unmarshall(locBytes, LocationResult.Data.CREATOR);
        }
        return data;
    }
}
