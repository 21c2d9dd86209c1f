/*
 * Turns one day of sport data into a processed summary. processData gathers the current and
 * previous day's algorithm and heart-rate binaries and the user info into a ProcessData. For BAND
 * and EARBUD types it also adds the manually edited sleep window and 30 days of main-sleep
 * history. It then hands that input to the constructor callback, runs DataProcessor, rebuilds an
 * HmSummary, passes it to processEnd and finally writes the sleep score back into the manual
 * record. runWithManualValid is the shared gate for both reading manual sleep and saving the
 * score, so both happen only when the manual sleep is judged valid against the band's own sleep.
 */
package com.normezo.activitydata.dc.flow.interaction;

import com.normezo.activitydata.dc.dto.DataType;
import com.normezo.activitydata.dc.dto.HmSummary;
import com.normezo.activitydata.dc.dto.ManualSummary;
import com.normezo.activitydata.dc.dto.SleepDetailStatics;
import com.normezo.activitydata.dc.dto.SleepInfoStatics;
import com.normezo.activitydata.dc.ext.DateExtKt;
import com.normezo.activitydata.dc.ext.GsonExtKt;
import com.normezo.activitydata.dc.flow.convert.FlowDataConvertKt;
import com.normezo.activitydata.dc.koin.KoinExtKt;
import com.normezo.activitydata.dc.local.entity.BandDataEntity;
import com.normezo.activitydata.dc.local.entity.ManualDataEntity;
import com.normezo.activitydata.dc.repo.IActivityDataRepo;
import com.normezo.activitydata.dc.utils.SummaryUtils;
import com.xiaomi.hm.health.dataprocess.DataProcessor;
import com.xiaomi.hm.health.dataprocess.DaySportData;
import com.xiaomi.hm.health.dataprocess.ModifySleepData;
import com.xiaomi.hm.health.dataprocess.ProcessData;
import com.xiaomi.hm.health.dataprocess.SleepFluctuationData;
import com.xiaomi.hm.health.dataprocess.SportDay;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import com.google.gson.reflect.TypeToken;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * 数据处理交互类
 * 1. 组装数据
 * 2. 执行数据历史处理流程
 * 3. 返回处理后的数据
 */
public final class DataProcessInteraction {

    /**
     * Length of the history window and of both fluctuation arrays; slot i-1 holds day curDay-i, so
     * slot 0 is yesterday and slot 29 is thirty days back.
     */
    public static final int SLEEP_FLUCTUATION_DAYS = 30;

    public static final Companion Companion = new Companion(null);

    public final String userId;
    public final IActivityDataRepo repo;
    public final DataType dataType;
    /**
     * Hook that receives the fully assembled input before the algorithm runs; the cast from the
     * wildcard type holds because the hook only takes a ProcessData in.
     */
    public final Function1<ProcessData, Unit> processData;


    public DataProcessInteraction(String userId,
                                  IActivityDataRepo repo,
                                  DataType dataType,
                                  Function1<? super ProcessData, Unit> processData) {
        // Each check throws at once on a null argument, before any field is assigned.
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(repo, "repo");
        Intrinsics.checkNotNullParameter(dataType, "dataType");
        Intrinsics.checkNotNullParameter(processData, "processData");
        this.userId = userId;
        this.repo = repo;
        this.dataType = dataType;
        this.processData = (Function1<ProcessData, Unit>) processData;
    }

    /**
     * 解析数据（同步执行）
     */
    private synchronized void analysisData(ProcessData data) {
        DataProcessor.process(data);
    }

    private boolean isSupportProcessSleep() {
        // Only these two types get manual sleep input, fluctuation history and score write-back;
        // every other type skips all three.
        return CollectionsKt.listOf(new DataType[]{DataType.BAND, DataType.EARBUD}).contains(dataType);
    }


    /**
     * 组装算法输入数据
     */
    private ProcessData prepareProcessData(DaySportData curData, DaySportData preData) {
        final SportDay curDay = curData.getSportDay();

        // 末尾两个参数为默认参数掩码和占位标记
        final ProcessData analysisData = new ProcessData(
                curDay,
                FlowDataConvertKt.toArithmeticUserInfo(KoinExtKt.getFlowUserInfo(userId)), 0, 1, 4, null);

        // The previous day's binaries travel with the current ones, each as an algorithm stream
        // plus a raw heart-rate stream.
        analysisData.setCurData(curData.getAlgoBinaryData());
        analysisData.setCurHrData(curData.getBinaryHRDataOrigin());
        analysisData.setPreData(preData.getAlgoBinaryData());
        analysisData.setPreHrData(preData.getBinaryHRDataOrigin());

        // Sleep extras are set before the hook runs, so the hook sees them too.
        if (isSupportProcessSleep()) {
            analysisData.setModifySleepData(prepareProcessManualData(curDay.getKey()));
            analysisData.setSleepFluctuationData(prepareProcessSleepFluctuationData(curDay));
        }
        // Invoked before DataProcessor.process, so the hook sees unprocessed input.
        processData.invoke(analysisData);
        return analysisData;
    }

    // 读取手动修改后的睡眠时间
    private ModifySleepData prepareProcessManualData(String key) {
        // Stays null when there is no manual entity, when validation fails, or when the summary
        // JSON is absent or yields no Sleep.
        final ObjectRef<ModifySleepData> holder = new ObjectRef<>();
        holder.element = null;
        runWithManualValid(() -> userId, () -> key, it -> {
            final String summaryJson = it.getSummary();
            final ManualSummary manualSummary = summaryJson != null ? GsonExtKt.getGson().fromJson(summaryJson, new TypeToken<ManualSummary>() {
            }.getType()) : null;
            final HmSummary.Sleep manualSleepData = manualSummary != null ? FlowDataConvertKt.convertToHmSummary(manualSummary) : null;
            // Stored times are seconds and are scaled to milliseconds before conversion; for
            // example, 1000 s becomes 1000000 ms.
            final ModifySleepData value = manualSleepData != null ? new ModifySleepData(DateExtKt.parseTimeToIntEdit(manualSleepData.getStartTime() * 1000L), DateExtKt.parseTimeToIntEdit(manualSleepData.getEndTime() * 1000L)) : null;
            holder.element = value;
            return Unit.INSTANCE;
        });
        return holder.element;
    }

    private SleepFluctuationData prepareProcessSleepFluctuationData(SportDay curDay) {
        // 获取前30天的数据
        final SportDay from = curDay.addDay(-SLEEP_FLUCTUATION_DAYS);
        // The range runs from thirty days back through yesterday, so the current day itself is
        // never included.
        final SportDay to = curDay.addDay(-1);

        final List<SleepInfoStatics> infoStatics = repo.getSleepStatisticsInfo(userId, from.getKey(), to.getKey());
        // Returns null only when the whole range is empty; otherwise days without a record or
        // without a main sleep keep 0 in both arrays.
        if (infoStatics.isEmpty()) {
            return null;
        }

        final int[] mainSleepStartTime = new int[SLEEP_FLUCTUATION_DAYS];
        final int[] mainSleepDuration = new int[SLEEP_FLUCTUATION_DAYS];

        for (int i = 1; i <= SLEEP_FLUCTUATION_DAYS; i++) {

            final SportDay sportDay = curDay.addDay(-i);
            final String date = sportDay.getKey();

            SleepInfoStatics sleepInfoStatics = null;
            // Linear scan per day; if two records share a date, the first one wins.
            for (SleepInfoStatics it : infoStatics) {
                if (Intrinsics.areEqual(it.getDate(), date)) {
                    sleepInfoStatics = it;
                    break;
                }
            }

            if (sleepInfoStatics != null) {
                final SleepDetailStatics mainSleepDetail = sleepInfoStatics.getMainSleepDetail();
                if (mainSleepDetail != null) {
                    mainSleepStartTime[i - 1] = DateExtKt.parseTimeToIntEdit(mainSleepDetail.getStartTime() * 1000L);
                    mainSleepDuration[i - 1] = mainSleepDetail.getTotalDur();
                }
            }
        }
        return new SleepFluctuationData(mainSleepStartTime, mainSleepDuration, SLEEP_FLUCTUATION_DAYS);
    }

    // 仅当手动睡眠数据相对设备数据有效时才执行回调
    private void runWithManualValid(Function0<String> userId,
                                    Function0<String> date,
                                    Function1<? super ManualDataEntity, Unit> onValid) {
        final String innerUserId = userId.invoke();
        final String innerDate = date.invoke();
        // The date is the day key; with no manual entity the callback is never run. Either sleep
        // value passed to the validity check may be null, for example when the band record or its
        // summary is missing.
        final ManualDataEntity manualDataEntity = repo.getManualDataEntity(innerUserId, innerDate);
        if (manualDataEntity != null) {
            final String summaryJson = manualDataEntity.getSummary();
            final ManualSummary manualSummary = summaryJson != null ? GsonExtKt.getGson().fromJson(summaryJson, new TypeToken<ManualSummary>() {
            }.getType()) : null;
            final HmSummary.Sleep manualSleepData = manualSummary != null ? FlowDataConvertKt.convertToHmSummary(manualSummary) : null;
            final BandDataEntity bandEntity = repo.getLocalBandData(innerUserId, innerDate);
            final HmSummary bandSummary = bandEntity != null ? bandEntity.getSummary() : null;
            final HmSummary.Sleep bandSleepData = bandSummary != null ? bandSummary.getSleep() : null;

            final boolean valid = SummaryUtils.INSTANCE.isManualDataSlpValid(manualSleepData, bandSleepData);
            // The callback receives the raw entity, so callers parse its summary again themselves.
            if (valid) onValid.invoke(manualDataEntity);
        }
    }


    /**
     * Writes the algorithm's sleep score into the manual summary JSON and persists the entity, but
     * only when the same validity gate used for input passes.
     */
    private void saveManualSleepScore(String key, int sleepSc) {
        runWithManualValid(() -> userId, () -> key, finalSleep -> {
            final String sumStr = finalSleep.getSummary();
            final ManualSummary manualSummary = sumStr != null ? GsonExtKt.getGson().fromJson(sumStr, new TypeToken<ManualSummary>() {
            }.getType()) : null;
            if (manualSummary != null) {
                manualSummary.setScore(sleepSc);
                final String str = GsonExtKt.toJsonStr(manualSummary);
                // A null serialization is stored as an empty string rather than null.
                finalSleep.setSummary(str != null ? str : "");
            }
            // Runs even when the summary could not be parsed, in which case the entity is saved
            // without a score change.
            repo.addManualEntities(CollectionsKt.listOf(finalSleep));
            return Unit.INSTANCE;
        });
    }


    public void processData(DaySportData curDaySportData,
                            DaySportData preDaySportData,
                            Function1<? super HmSummary, Unit> processEnd) {
        Intrinsics.checkNotNullParameter(curDaySportData, "curDaySportData");
        Intrinsics.checkNotNullParameter(preDaySportData, "preDaySportData");
        Intrinsics.checkNotNullParameter(processEnd, "processEnd");
        // 组装算法输入数据
        final ProcessData analysisData = prepareProcessData(curDaySportData, preDaySportData);

        // 执行算法处理流程
        analysisData(analysisData);
        // 处理完睡眠后，重新生成 Summary
        final HmSummary hmSummary = SummaryUtils.INSTANCE.makeHmSummary(
                analysisData.getSleepInfo(),
                analysisData.getStepInfo(),
                analysisData.getUserInfo().goal);

        // Flags the summary as output of this algorithm pass.
        hmSummary.setProcessed(true);
        // 回调处理后的数据
        processEnd.invoke(hmSummary);

        if (isSupportProcessSleep()) {
            // 将睡眠评分保存到手动睡眠数据
            saveManualSleepScore(curDaySportData.getKey(), (int) hmSummary.getSleep().getSleepQualityIndex());
        }
    }


    /**
     * Carries no state or behavior of its own; the window constant lives on the outer class.
     */
    public static final class Companion {

        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
