/*
 * Room type converter that stores DcDeviceInfo as a JSON string through the GsonExtKt helpers.
 * When serialization yields null, an empty string is stored instead.
 */
package com.normezo.activitydata.dc.local.convert;

import androidx.room.TypeConverter;

import com.normezo.activitydata.dc.ext.GsonExtKt;
import com.normezo.activitydata.dc.local.dto.DcDeviceInfo;

public final class DeviceInfoConvert {

    @TypeConverter
    public final DcDeviceInfo toDeviceInfo(String json) {
        return GsonExtKt.fromJson(json, DcDeviceInfo.class);
    }

    @TypeConverter
    public final String toJsonStr(DcDeviceInfo info) {
        String json = GsonExtKt.toJsonStr(info);
        return json == null ? "" : json;
    }
}
