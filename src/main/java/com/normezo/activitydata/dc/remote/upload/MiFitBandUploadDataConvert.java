/*
 * Turns a BandDataEntity into the JSON text of a band upload. convert lets through only entities
 * that have a summary and do not carry an empty data array. toUploadJson then builds a one-element
 * array holding the date, the data_hr bytes when present, the summary as MiFitSummary JSON, and
 * the device source and type. makeOriDataJson supplies the nested data array with the Base64
 * payload, time zone and device fields. Any failure while building is logged and turned into a
 * null result.
 */
package com.normezo.activitydata.dc.remote.upload;

import android.util.Base64;

import com.normezo.activitydata.dc.common.DefaultDevice;
import com.normezo.activitydata.dc.dto.HmSummary;
import com.normezo.activitydata.dc.ext.GsonExtKt;
import com.normezo.activitydata.dc.local.dto.DcDeviceInfo;
import com.normezo.activitydata.dc.local.entity.BandDataEntity;
import com.normezo.activitydata.dc.remote.convert.WebConvertKt;
import com.normezo.activitydata.dc.remote.dto.MiFitSummary;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LogKt;
import kotlin.Result;

public final class MiFitBandUploadDataConvert implements IBandUploadDataConvert {

    private final JSONArray makeOriDataJson(BandDataEntity entity) throws JSONException {
        JSONArray oriArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        // One fixed range from 0 to 1439 covers the whole payload in a single object.
        jsonObject.put("start", 0);
        jsonObject.put("stop", 1439);
        jsonObject.put("value", Base64.encodeToString(entity.getData(), Base64.NO_WRAP));
        jsonObject.put("tz", entity.getTimeZone());
        DcDeviceInfo deviceInfo = entity.getDcDeviceInfo();
        String deviceId = deviceInfo != null ? deviceInfo.getDeviceId() : null;
        // Missing device info or a null id both become -1.
        if (deviceId == null) {
            deviceId = "-1";
        }
        jsonObject.put("did", deviceId);
        deviceInfo = entity.getDcDeviceInfo();
        // Falls back to VDEVICE's source, not the MILI default that the band upload uses.
        jsonObject.put("src", deviceInfo != null ? deviceInfo.getDeviceSource() : DefaultDevice.VDEVICE.getSource());
        oriArray.put(jsonObject);
        return oriArray;
    }

    private final String toUploadJson(BandDataEntity entity) {
        Object result;
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject itemJsonObj = new JSONObject();
            byte[] dataHr = entity.getData_hr();
            // data_hr is written only when non-empty; a null or empty array leaves the key out.
            if (dataHr != null && dataHr.length != 0) {
                String encodedHr = Base64.encodeToString(entity.getData_hr(), Base64.NO_WRAP);
                itemJsonObj.put("data_hr", encodedHr);
            }

            itemJsonObj.put("date", entity.getDate());
            itemJsonObj.put("data", this.makeOriDataJson(entity));
            HmSummary summary = entity.getSummary();
            MiFitSummary miFitSummary = summary != null ? WebConvertKt.convertToMiFitSummary(summary) : null;
            // If the summary or its JSON is null, org.json's put removes the key, so summary is
            // left out rather than written as null; source and type below act the same when device
            // info is missing.
            itemJsonObj.put("summary", GsonExtKt.toJsonStr(miFitSummary));
            DcDeviceInfo deviceInfo = entity.getDcDeviceInfo();
            Integer value = deviceInfo != null ? Integer.valueOf(deviceInfo.getDeviceSource()) : null;
            itemJsonObj.put("source", value);
            DcDeviceInfo typeInfo = entity.getDcDeviceInfo();
            value = typeInfo != null ? Integer.valueOf(typeInfo.getDeviceType()) : null;
            itemJsonObj.put("type", value);
            result = jsonArray.put(itemJsonObj).toString();
        } catch (Throwable e) {
            // Any throwable, including JSONException, becomes a Result.Failure, so result holds
            // either the JSON string or that failure.
            result = ResultKt.createFailure(e);
        }

        Throwable throwable = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (throwable != null) {
            LogKt.e("error", null, throwable, (Function0<String>) () -> "convert to upload json error\uff01\uff01", 2);
        }

        // A failure, already logged, comes back as null, which BandDataUploadApiImpl turns into an
        // empty string.
        return (String) (!(result instanceof Result.Failure) ? result : null);
    }

    @Override
    public String convert(BandDataEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        if (entity.getSummary() != null) {
            byte[] data = entity.getData();
            // Only an empty (non-null) data array is skipped.
            if (data == null || data.length != 0) {
                return this.toUploadJson(entity);
            }
        }
        return null;
    }
}
