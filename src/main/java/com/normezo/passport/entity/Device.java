package com.normezo.passport.entity;

import com.google.gson.annotations.SerializedName;

public class Device {
    @SerializedName("device_id")
    public String deviceid;
    @SerializedName("device_id_type")
    public String deviceidType;
    @SerializedName("device_model")
    public String deviceModel;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getDeviceidType() {
        return deviceidType;
    }

    public void setDeviceidType(String deviceidType) {
        this.deviceidType = deviceidType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }
}
