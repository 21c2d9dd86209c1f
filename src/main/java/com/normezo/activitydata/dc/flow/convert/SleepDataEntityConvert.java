/*
 * Turns stored band, earbud and manual records into SleepDataEntity rows tagged with their
 * DataType, and drops records that hold no usable sleep. The band and earbud paths read the sleep
 * block of the stored HmSummary directly. The manual path parses a JSON summary through the shared
 * Gson and the ManualSummary type token, then reshapes it with
 * FlowDataConvertKt.convertToHmSummary. The class keeps no state and is reached through INSTANCE.
 */
package com.normezo.activitydata.dc.flow.convert;

import com.normezo.activitydata.dc.common.DefaultDevice;
import com.normezo.activitydata.dc.dto.DataType;
import com.normezo.activitydata.dc.dto.HmSummary;
import com.normezo.activitydata.dc.dto.ManualSummary;
import com.normezo.activitydata.dc.ext.GsonExtKt;
import com.normezo.activitydata.dc.local.entity.BandDataEntity;
import com.normezo.activitydata.dc.local.entity.EarbudDataEntity;
import com.normezo.activitydata.dc.local.entity.ManualDataEntity;
import com.normezo.activitydata.dc.local.entity.SleepDataEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SleepDataEntityConvert {
    /**
     * Single shared instance, built once in the static initializer.
     */
    public static final SleepDataEntityConvert INSTANCE;

    static {
        INSTANCE = new SleepDataEntityConvert();
    }

    /**
     * Skips records with no summary or no sleep block. A record is kept when it has either a main
     * sleep or a non-empty odd-stage array. Kept rows stay in input order.
     */
    public final List<SleepDataEntity> convertBandDataToSleepDataEntity(List<BandDataEntity> inputs) {
        List mutableList = new ArrayList();
        Iterator iterator = inputs.iterator();
        while (iterator.hasNext()) {
            BandDataEntity entity = (BandDataEntity) iterator.next();
            HmSummary mHmSummary = entity.getSummary();
            if (mHmSummary == null) {
                continue;
            }
            HmSummary.Sleep sleep = mHmSummary.getSleep();
            if (sleep == null) {
                continue;
            }
            // For a band record, a main sleep needs a positive span and a stage array. Start 1000
            // and end 1000 give 0, so that record counts only if odd stages exist.
            boolean mSleep = (((sleep.getEndTime() - sleep.getStartTime()) > 0L) && (sleep.getStage() != null));
            HmSummary.Sleep.Stage[] oddSleepStages = sleep.getOddStage();
            boolean mOddSleep = (oddSleepStages != null) && ( (oddSleepStages.length) != 0);
            if ((!mSleep) && (!mOddSleep)) {
                continue;
            }
            // The selected flag is true only when selected equals 1, and null or any other value
            // gives false. Without device info the source falls back to DefaultDevice.MILI.
            SleepDataEntity entityV2 = new SleepDataEntity(entity.getUserId(), entity.getDate(), DataType.BAND, sleep, mSleep, mOddSleep, (sleep.getSelected() == null || ((sleep.getSelected()) != 1))? false : true, (entity.getDcDeviceInfo()) == null ? DefaultDevice.MILI.getSource() : entity.getDcDeviceInfo().getDeviceSource(), (entity.getSummary()) == null ? false : entity.getSummary().isProcessed());
            mutableList.add(entityV2);
        }
        return mutableList;
    }

    public final List<SleepDataEntity> convertEarbudDataToSleepDataEntity(List<EarbudDataEntity> inputs) {
        List mutableList = new ArrayList();
        Iterator iterator = inputs.iterator();
        while (iterator.hasNext()) {
            EarbudDataEntity entity = (EarbudDataEntity) iterator.next();
            HmSummary mHmSummary = entity.getSummary();
            if (mHmSummary == null) {
                continue;
            }
            HmSummary.Sleep sleep = mHmSummary.getSleep();
            if (sleep == null) {
                continue;
            }
            // Unlike the band path, an earbud main sleep needs only a positive span, not a stage
            // array.
            boolean mSleep = ((sleep.getEndTime() - sleep.getStartTime()) > 0L);
            HmSummary.Sleep.Stage[] oddSleepStages = sleep.getOddStage();
            boolean mOddSleep = (oddSleepStages != null) && ((oddSleepStages.length) != 0);
            if ((!mSleep) && (!mOddSleep)) {
                continue;
            }
            // Same selected rule as for band records. The fallback source here is
            // DefaultDevice.EARBUD.
            SleepDataEntity sleepDataEntity = new SleepDataEntity(entity.getUserId(), entity.getDate(), DataType.EARBUD, sleep, mSleep, mOddSleep, (sleep.getSelected() == null || ((sleep.getSelected()) != 1))? false : true, (entity.getDcDeviceInfo()) == null ? DefaultDevice.EARBUD.getSource() : entity.getDcDeviceInfo().getDeviceSource(), (entity.getSummary()) == null ? false : entity.getSummary().isProcessed());
            mutableList.add(sleepDataEntity);
        }
        return mutableList;
    }

    /**
     * A null JSON string or null parse result skips the entry. A parse exception is not caught
     * here, so it ends the whole conversion.
     */
    public final List<SleepDataEntity> convertManualToSleepDataEntity(List<ManualDataEntity> manuals) {
        List manualList = new ArrayList();
        Iterator iterator = manuals.iterator();
        while (iterator.hasNext()) {
            ManualSummary summary;
            ManualDataEntity manualDataEntity = (ManualDataEntity) iterator.next();
            String summaryJson = manualDataEntity.getSummary();
            if (summaryJson == null) {
                summary = null;
            } else {
                summary = (ManualSummary) GsonExtKt.getGson().fromJson(summaryJson, new SleepDataEntityConvert$$special$$inlined$fromJson$1().getType());
            }
            if (summary == null) {
                continue;
            }
            // Missing times become 0: with a null end and a start of 5000 the span is -5000 and
            // the entry is skipped. Both null gives 0, which is also skipped.
            boolean sleep = ((FlowDataConvertKt.defaultLong(summary.getEndTime()) - FlowDataConvertKt.defaultLong(summary.getStartTime())) > 0L);
            if (!sleep) {
                continue;
            }
            // A manual entry always becomes a main-sleep row: the sleep flag is passed true, while
            // the odd-sleep and selected flags are false.
            HmSummary.Sleep sleepSummary = FlowDataConvertKt.convertToHmSummary(summary);
            // Manual entries carry no device source (-1) and always count as processed
            SleepDataEntity entity = new SleepDataEntity(manualDataEntity.getUid(), manualDataEntity.getDate(), DataType.MANUAL, sleepSummary, true, false, false, -1, true);
            manualList.add(entity);
        }
        return manualList;
    }
}
