/*
 * Converts flow-layer inputs into the summary, profile and entity types that storage and
 * processing code consume. Nullable boxed numbers are unboxed through the two default helpers, and
 * a missing value becomes zero. The band and earbud builders share one pattern: walk a DataInput
 * array in order, wrap the device fields in a DcDeviceInfo, then attach raw and heart-rate data
 * through setters after construction.
 */
package com.normezo.activitydata.dc.flow.convert;

import com.normezo.activitydata.dc.dto.DataInput;
import com.normezo.activitydata.dc.dto.FlowUserInfo;
import com.normezo.activitydata.dc.dto.HmSummary;
import com.normezo.activitydata.dc.dto.ManualSummary;
import com.normezo.activitydata.dc.local.dto.DcDeviceInfo;
import com.normezo.activitydata.dc.local.entity.BandDataEntity;
import com.normezo.activitydata.dc.local.entity.EarbudDataEntity;
import com.xiaomi.hm.health.dataprocess.UserInfo;

import java.util.ArrayList;
import java.util.List;

public final class FlowDataConvertKt {
    /**
     * Maps null to 0 so callers can do arithmetic without a null check. For example, a null end
     * time minus a start of 5000 gives -5000, which fails a positive-duration test instead of
     * throwing.
     */
    public static final long defaultLong(Long either) {
        return either == null ? 0L : either;
    }

    /**
     * Same null-to-zero rule as defaultLong, for Integer.
     */
    public static final int defaultInt(Integer either) {
        return either == null ? 0 : either;
    }

    /**
     * Copies each manual field into a new Sleep, with null fields becoming 0; the argument itself
     * must be non-null. Several pairings cross names: wake count goes to awakeNum, the into-sleep
     * and lazy-bed durations go to the Count setters, score goes to sleepQualityIndex and rhr to
     * restHeartRate. No stage data is set.
     */
    public static final HmSummary.Sleep convertToHmSummary(ManualSummary manualSummary) {
        HmSummary.Sleep sleepSummary = new HmSummary.Sleep();
        sleepSummary.setStartTime(defaultLong(manualSummary.getStartTime()));
        sleepSummary.setEndTime(defaultLong(manualSummary.getEndTime()));
        sleepSummary.setDeepDur(defaultInt(manualSummary.getDeepSleepDur()));
        sleepSummary.setLightDur(defaultInt(manualSummary.getLightSleepDur()));
        sleepSummary.setAwakeNum(defaultInt(manualSummary.getWakeCount()));
        sleepSummary.setAwakeDur(defaultInt(manualSummary.getWakeDur()));
        sleepSummary.setIntoSleepCount(defaultInt(manualSummary.getIntoSleepDuration()));
        sleepSummary.setLazyBedCount(defaultInt(manualSummary.getLazyBedDuration()));
        sleepSummary.setTurnOverCount(defaultInt(manualSummary.getTurnOverCount()));
        sleepSummary.setRemDur(defaultInt(manualSummary.getRemDur()));
        sleepSummary.setSleepQualityIndex(defaultInt(manualSummary.getScore()));
        sleepSummary.setRestHeartRate(defaultInt(manualSummary.getRhr()));
        return sleepSummary;

    }
    /**
     * Copies five profile fields onto the public fields of the processing library's UserInfo; the
     * step goal lands in goal.
     */
    public static final UserInfo toArithmeticUserInfo(FlowUserInfo flowUserInfo) {
        UserInfo arithmeticUserInfo = new UserInfo();
        arithmeticUserInfo.gender = flowUserInfo.getGender();
        arithmeticUserInfo.age = flowUserInfo.getAge();
        arithmeticUserInfo.goal = flowUserInfo.getStepGoal();
        arithmeticUserInfo.height = flowUserInfo.getHeight();
        arithmeticUserInfo.weight = flowUserInfo.getWeight();
        return arithmeticUserInfo;
    }

    /**
     * Produces one BandDataEntity per input, in array order, in a list presized to the array
     * length. An empty array yields an empty list, and a null array throws.
     */
    public static final List<BandDataEntity> toBandDataEntity(DataInput[] dataInputs) {
        ArrayList arrayList = new ArrayList(dataInputs.length);
        int count = dataInputs.length;
        int index = 0;
        while (index < count) {
            DataInput dataInput = dataInputs[index];
            // A missing device id falls back to "-1"
            BandDataEntity entity = new BandDataEntity(dataInput.getUid(), dataInput.getDate(), dataInput.getSummary(), null, null, new DcDeviceInfo(dataInput.getDeviceType(), dataInput.getDeviceSource(), ((dataInput.getDeviceId()) != null) ? dataInput.getDeviceId() : "-1",
                    dataInput.getSn()), 0, dataInput.getSynced(), 88, null);
            // Raw data and heart-rate data are attached after construction, so each entity carries
            // both payloads from its input.
            entity.setData(dataInput.getData());
            entity.setData_hr(dataInput.getHrData());
            arrayList.add(entity);
            ++index;
        }
        return (List<BandDataEntity>) arrayList;
    }
    /**
     * Same walk as toBandDataEntity, but builds EarbudDataEntity, whose constructor takes one
     * argument fewer before the synced flag.
     */
    public static final List<EarbudDataEntity> toEarbudDataEntity(DataInput[] dataInputs) {
        ArrayList arrayList = new ArrayList(dataInputs.length);
        int count = dataInputs.length;
        int index = 0;
        while (index < count) {
            DataInput dataInput = dataInputs[index];
            // A missing device id falls back to "-1"
            EarbudDataEntity entity = new EarbudDataEntity(dataInput.getUid(), dataInput.getDate(), dataInput.getSummary(), null, null, new DcDeviceInfo(dataInput.getDeviceType(), dataInput.getDeviceSource(), ((dataInput.getDeviceId()) != null) ? dataInput.getDeviceId() : "-1",
                    dataInput.getSn()), dataInput.getSynced(), 24, null);
            entity.setData(dataInput.getData());
            entity.setData_hr(dataInput.getHrData());
            arrayList.add(entity);
            ++index;
        }
        return (List<EarbudDataEntity>)arrayList;
    }
}
