/*
 * Copies the same eight fields between HeartRateEntity and the stored HeartRate record in both
 * directions: type, device type, device source, time, hr, state, time zone and device id.
 * ZeppDBDataSource calls these helpers on every write and every read.
 */
package com.normezo.heartrate.repository.db;

import com.normezo.heartrate.repository.entity.HeartRateEntity;

import unnamed.HeartRate;

public final class ZeppDBDataSourceKt {

    public static final HeartRate convertHeartRate(HeartRateEntity $this$convertHeartRate) {
        // component1 to component8 are read by position, so their order must match the HeartRate
        // constructor's parameter order, or values land in the wrong fields.
        Integer type = $this$convertHeartRate.component1();
        Integer deviceType = $this$convertHeartRate.component2();
        Integer deviceSource = $this$convertHeartRate.component3();
        long time = $this$convertHeartRate.component4();
        Integer hr = $this$convertHeartRate.component5();
        Integer state = $this$convertHeartRate.component6();
        Integer timeZone = $this$convertHeartRate.component7();
        String deviceId = $this$convertHeartRate.component8();
        return new HeartRate(type, deviceType, deviceSource, Long.valueOf(time), hr, state, timeZone, deviceId);
    }

    public static final HeartRateEntity convertHeartRateEntity(HeartRate $this$convertHeartRateEntity) {
        Integer type = $this$convertHeartRateEntity.type;
        Integer deviceType = $this$convertHeartRateEntity.deviceType;
        Integer deviceSource = $this$convertHeartRateEntity.deviceSource;
        // Assigning to a primitive long unboxes the value, so the entity always receives a
        // concrete time.
        long time = $this$convertHeartRateEntity.time;
        Integer hr = $this$convertHeartRateEntity.hr;
        Integer state = $this$convertHeartRateEntity.state;
        Integer timeZone = $this$convertHeartRateEntity.timeZone;
        String deviceId = $this$convertHeartRateEntity.deviceId;
        // The mask 256 leaves the ninth argument at its default value
        return new HeartRateEntity(type, deviceType, deviceSource, time, hr, state, timeZone, deviceId, null, 256, null);
    }
}
