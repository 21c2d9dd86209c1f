/*
 * Reads a user's stored sleep rows through the delegate and turns them into per-day statistics, or
 * into one day's detailed SleepInfo, either once or as flows. One date can hold rows from a band,
 * from earbuds and from a manual entry. filterValidEntity chooses between band and earbud, and a
 * manual summary replaces that choice when SummaryUtils accepts it. filterSleepBySlpRule,
 * filterValidEntity and convertToSleepInfo are package-visible so the flow and collector classes
 * in this package can call them on each emission. The class holds no state beyond the delegate.
 */
package com.normezo.activitydata.dc.repo.delegate.impl;

import com.normezo.activitydata.dc.dto.DataType;
import com.normezo.activitydata.dc.dto.HmSummary;
import com.normezo.activitydata.dc.dto.SleepDetailStatics;
import com.normezo.activitydata.dc.dto.SleepInfoStatics;
import com.normezo.activitydata.dc.local.entity.SleepDataEntity;
import com.normezo.activitydata.dc.repo.delegate.interfaces.ISleepDataApi;
import com.normezo.activitydata.dc.repo.delegate.interfaces.database.ISleepDataDelegate;
import com.normezo.activitydata.dc.utils.SummaryUtils;
import com.xiaomi.hm.health.dataprocess.SleepInfo;
import com.xiaomi.hm.health.dataprocess.SportDay;
import com.xiaomi.hm.health.dataprocess.StageSleep;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.flow.Flow;
import kotlin.Result;
import unnamed.TextHelpers;

/**
 * 睡眠统计
 */
public final class SleepDataApiImpl implements ISleepDataApi {
    /**
     * Source of all sleep rows; every method here reads through it and none writes back.
     */
    public final ISleepDataDelegate sleepDataDelegate;


    public SleepDataApiImpl(ISleepDataDelegate sleepDataDelegate) {
        this.sleepDataDelegate = sleepDataDelegate;
    }


    @Override
    public List<SleepInfoStatics> getSleepStatisticsInfo(String userId, String from, String to) {

        // Rows for every date in the range arrive in one list, and the grouping below splits them
        // per day.
        List<SleepDataEntity> localSleepDataByRage = sleepDataDelegate.getLocalSleepDataByRage(userId, from, to);

        // LinkedHashMap keeps dates in the order their first row appears in the query result, so
        // the output follows that order and is not sorted here.
        Map<String, List<SleepDataEntity>> groupByDateEntries = new LinkedHashMap<>();
        for (SleepDataEntity entity : localSleepDataByRage) {
            String date = entity.getDate();
            List<SleepDataEntity> dayEntities = groupByDateEntries.get(date);
            if (dayEntities == null) {
                dayEntities = new ArrayList<>();
                groupByDateEntries.put(date, dayEntities);
            }
            dayEntities.add(entity);
        }


        List<SleepInfoStatics> result = new ArrayList<>();

        SleepInfoStatics sleepInfoStatics;
        for (Map.Entry<String, List<SleepDataEntity>> entry : groupByDateEntries.entrySet()) {
            // A day with no usable main summary and no nap data yields null and is left out, so
            // the result can have fewer entries than distinct dates.
            sleepInfoStatics = filterSleepBySlpRule(entry.getValue(), entry.getKey());

            if (sleepInfoStatics != null) {
                result.add(sleepInfoStatics);
            }
        }

        return result;
    }


    @Override
    public String findLatestExistSleepDate(String userId) {

        return sleepDataDelegate.findLatestSleepDate(userId);
    }


    @Override
    public Flow<List<SleepInfoStatics>> getSleepStatisticsInfoFlow(String userId, String from, String to) {

        Flow<List<SleepDataEntity>> upstream = sleepDataDelegate.getLocalSleepDataByRageFlow(userId, from, to);

        // The raw cast is needed because SleepStatisticsFlow is declared over List<? extends
        // SleepInfoStatics>; each upstream emission is regrouped and filtered the same way as in
        // getSleepStatisticsInfo.
        return (Flow) new SleepStatisticsFlow(upstream, this);

    }


    @Override
    public boolean earbudSleepSelected(String userId, String date) {

        // The row picked by the band/earbud rule decides the answer; an empty day, or a day where
        // no row is picked, gives a null type and so false.
        SleepDataEntity daySlpItems = filterValidEntity(sleepDataDelegate.findDaySleepEntities(userId, date));
        DataType type = daySlpItems == null ? null : daySlpItems.getType();

        if (type == DataType.EARBUD) {
            return true;
        }
        return false;
    }

    @Override
    public boolean hasMultiSleepSources(String userId, String date) {

        List<SleepDataEntity> daySlpItems = sleepDataDelegate.findDaySleepEntities(userId, date);

        // Counts rows typed BAND or EARBUD; the answer is true only for exactly two such rows, so
        // a single source gives false and three rows also give false.
        List<SleepDataEntity> deviceSlpItems = new ArrayList<>();
        for (SleepDataEntity it : daySlpItems) {
            if (it.getType() == DataType.BAND || it.getType() == DataType.EARBUD) {
                deviceSlpItems.add(it);
            }
        }

        return deviceSlpItems.size() == 2;
    }


    @Override
    public Flow<SleepInfo> getSleepDayInfoFlow(String userId, String date) {

        // The day's rows arrive as a flow, and conversion runs again on every emission.
        Flow<List<SleepDataEntity>> oldTime = sleepDataDelegate.findDaySleepEntitiesFlow(userId, date);

        // The date is passed separately because convertToSleepInfo builds the SportDay from it,
        // not from the rows.
        return new SleepDayInfoFlow(oldTime, this, date);
    }


    /**
     * 多个设备 的数据经过过滤后的结果
     * 另一种 耳机优先的逻辑
     */
    final SleepInfoStatics filterSleepBySlpRule(List<SleepDataEntity> entities, String date) {

        Object detailResult;

        // Band or earbud row chosen by filterValidEntity; its summary is the default source of the
        // main statistics.
        SleepDataEntity mainSleepEntity = filterValidEntity(entities);

        SleepDataEntity manuEntity = null;

        // Only the first MANUAL row counts if several exist.
        for (SleepDataEntity entity : entities) {
            if (entity.getType() == DataType.MANUAL) {
                manuEntity = entity;
                break;
            }
        }

        try {
            //获得睡眠统计信息
            //查看是否有手动记录的数据

            HmSummary.Sleep manSleep = manuEntity == null ? null : manuEntity.getSummary();

            HmSummary.Sleep mainSleep = mainSleepEntity == null ? null : mainSleepEntity.getSummary();

            // The manual summary wins only when it exists and SummaryUtils.isManualDataSlpValid
            // accepts it against the device summary; otherwise the device summary is used, and a
            // null summary gives null detail.
            detailResult = convertToStaticsSleep(manSleep != null && SummaryUtils.INSTANCE.isManualDataSlpValid(manSleep, mainSleep) ? manSleep : mainSleep);

        } catch (Throwable e) {
            // An exception during conversion is captured as a Kotlin Result failure instead of
            // propagating, and the instanceof check below turns it into null detail, so the day
            // can still be reported with nap data.
            detailResult = ResultKt.createFailure(e);
        }

        SleepDetailStatics detailStatics = (SleepDetailStatics) (detailResult instanceof Result.Failure ? null : detailResult);

        // Nap data always comes from the first BAND row, whatever filterValidEntity picked; earbud
        // odd stages are not read.
        SleepDataEntity bandEntity = null;
        for (SleepDataEntity entity : entities) {

            if (entity.getType() == DataType.BAND) {
                bandEntity = entity;
                break;
            }
        }


        SleepDetailStatics nap2 = null;

        if (bandEntity != null && bandEntity.getSummary() != null) {
            HmSummary.Sleep summary = bandEntity.getSummary();
            HmSummary.Sleep.Stage[] stage = summary != null ? summary.getOddStage() : null;
            if (stage != null) {
                nap2 = this.parse2Nap(ArraysKt.asList(stage));
            }
        }

        // Returns null only when both the main detail and the nap are missing; either one alone
        // still produces an entry.
        return (detailStatics != null || nap2 != null) ? new SleepInfoStatics(date, detailStatics, nap2) : null;
    }

    /**
     * 耳机有主睡眠,并且手环没有主睡眠或者耳机被选中时,使用耳机的数据,否则使用手环的数据
     */
    final SleepDataEntity filterValidEntity(List<SleepDataEntity> list) {

        // Only the first BAND row and the first EARBUD row are considered; later rows of the same
        // type are ignored.
        SleepDataEntity bandEntity = null;


        for (SleepDataEntity entity : list) {
            if (entity.getType() == DataType.BAND) {
                bandEntity = entity;
                break;
            }
        }

        SleepDataEntity earbudEntity = null;

        for (SleepDataEntity entity : list) {
            if (entity.getType() == DataType.EARBUD) {
                earbudEntity = entity;
                break;
            }
        }

        boolean bandHasMainSleep = bandEntity != null && bandEntity.getHasMainSleep();
        boolean selectBandEntity = (bandEntity != null && bandEntity.getSelected());


        boolean earbudHasMainSleep = (earbudEntity != null && earbudEntity.getHasMainSleep());
        boolean selectedEarbudEntity = (earbudEntity != null && earbudEntity.getSelected());


        // Case by case: earbud has main sleep and band does not, so the earbud is used. Both have
        // main sleep, so the earbud is used only when it is selected. Band has main sleep and
        // earbud does not, so the band is used. Neither has main sleep, so the band is used
        // whatever the selection. The selection flag matters only when both have main sleep.
        boolean userEarbud = (bandHasMainSleep || earbudHasMainSleep)
                && (earbudHasMainSleep && !bandHasMainSleep || (earbudHasMainSleep || !bandHasMainSleep) && selectedEarbudEntity);

        // Can return null when there is no BAND row and the earbud is not chosen, for example a
        // day with only an earbud row that lacks main sleep.
        return userEarbud ? earbudEntity : bandEntity;
    }


    private SleepDetailStatics convertToStaticsSleep(HmSummary.Sleep sleep) {
        // A null summary yields null, which filterSleepBySlpRule treats as no main detail.
        if (sleep != null) {

            // The cast truncates the quality index toward zero, so 82.9 becomes 82.
            int sleepScore = (int) sleep.getSleepQualityIndex();
            int deepTime = sleep.getDeepDur();
            // The total excludes awake time: light 200 + deep 90 + REM 60 gives 350.
            int sleepTimes = sleep.getLightDur() + deepTime + sleep.getRemDur();
            int deepTime3 = sleep.getDeepDur();
            int lightSleepTime = sleep.getLightDur();
            int REMTime = sleep.getRemDur();
            int wideTime = sleep.getAwakeDur();
            int wide_cnt = sleep.getAwakeNum();
            // Start and end are copied from the summary with no unit change, unlike
            // convertToSleepInfo, which multiplies them by 1000.
            long fell_asleep_time = sleep.getStartTime();
            long wide_time = sleep.getEndTime();

            return new SleepDetailStatics(sleepScore, sleepTimes, deepTime3, lightSleepTime, REMTime, wideTime, wide_cnt, fell_asleep_time, wide_time);

        }
        return null;
    }

    private SleepDetailStatics parse2Nap(List<HmSummary.Sleep.Stage> stageList) {

        Object napResult;

        try {
            SleepDetailStatics nap = null;

            // An empty stage list gives a null nap rather than an all-zero one.
            if (!stageList.isEmpty()) {

                int deepSleepTime = 0;
                int lightSleepTime = 0;
                int remSleepTime = 0;
                int wideTime = 0;
                for (HmSummary.Sleep.Stage stage : stageList) {
                    // Modes 4, 5, 7 and 8 feed the light, deep, awake and REM totals in that
                    // order, and any other mode is ignored. Each total is replaced by what
                    // TextHelpers.computeOffset returns for the stage's stop, its start, 1 and the
                    // running total.
                    switch (stage.getMode()) {
                        case 4:
                            lightSleepTime = TextHelpers.computeOffset(stage.getStop(), stage.getStart(), 1, lightSleepTime);
                            break;
                        case 5:
                            deepSleepTime = TextHelpers.computeOffset(stage.getStop(), stage.getStart(), 1, deepSleepTime);
                            break;
                        case 7:
                            wideTime = TextHelpers.computeOffset(stage.getStop(), stage.getStart(), 1, wideTime);
                            break;
                        case 8:
                            remSleepTime = TextHelpers.computeOffset(stage.getStop(), stage.getStart(), 1, remSleepTime);
                            break;
                        default:
                    }
                }

                // The nap total excludes awake time, matching convertToStaticsSleep.
                int sleepTimes = deepSleepTime + lightSleepTime + remSleepTime;

                // Score, awake count, start and end are set to zero; only the durations are
                // filled.
                nap = new SleepDetailStatics(0, sleepTimes, deepSleepTime, lightSleepTime, remSleepTime, wideTime, 0, 0, 0);
            }

            napResult = nap;


        } catch (Throwable e) {
            // A failure while summing becomes null below instead of being thrown, so a bad stage
            // list only drops the nap data.
            napResult = ResultKt.createFailure(e);
        }

        return (SleepDetailStatics) (napResult instanceof Result.Failure ? null : napResult);

    }


    private ArrayList<StageSleep> mapToSleepStage(List<HmSummary.Sleep.Stage> ss) {

        ArrayList<StageSleep> result = new ArrayList<>();

        // A null list gives an empty list, never null, so the SleepInfo stage setters always
        // receive a list.
        if (ss != null) {

            for (HmSummary.Sleep.Stage stage : ss) {

                // Copies start, stop and mode field by field into new StageSleep objects.
                StageSleep stageSleep = new StageSleep();
                stageSleep.start = stage.getStart();
                stageSleep.stop = stage.getStop();
                stageSleep.mode = stage.getMode();

                result.add(stageSleep);
            }

        }
        return result;
    }

    final SleepInfo convertToSleepInfo(HmSummary.Sleep currentSleep, HmSummary.Sleep manData, String dateDay) {

        // dateDay must be parseable by SportDay.fromString; the returned SleepInfo is anchored to
        // that day's timestamp even when there is no sleep.
        SportDay curDay = SportDay.fromString(dateDay);

        long time = curDay.getTimestamp();

        SleepInfo sleepTime = new SleepInfo(time);
        sleepTime.setSportDay(curDay);

        // Without a device summary, the result keeps only the day and, if accepted, the manual
        // edit times.
        if (currentSleep != null) {

            // Summary times are multiplied by 1000, so they are treated as seconds and turned into
            // milliseconds before being reduced to minutes of the day.
            int fellAsleepTime = parseSleepTimeToIntEdit(currentSleep.getStartTime() * 1000L);
            int wideTime = parseSleepTimeToIntEdit(currentSleep.getEndTime() * 1000L);

            // A null stage array becomes an empty list, so hasSleep and mapToSleepStage need no
            // null checks.
            List ss = currentSleep.getStage() != null ? ArraysKt.toList(currentSleep.getStage()) : EmptyList.INSTANCE;

            int light_time = currentSleep.getLightDur();

            int wide_cnt = currentSleep.getAwakeNum();

            List oddSs = currentSleep.getOddStage() != null ? ArraysKt.toList(currentSleep.getOddStage()) : EmptyList.INSTANCE;


            // A day counts as slept only when the end is after the start and at least one main
            // stage exists; an interval with no stages gives 0.
            boolean hasSleep = (currentSleep.getEndTime() - currentSleep.getStartTime()) > 0 && !ss.isEmpty();


            // The total sleep passed here is deep + light + REM, the same sum as in
            // convertToStaticsSleep; fixed -1440 values fill the remaining time slots.
            sleepTime.setInfos(fellAsleepTime,
                    -1440,
                    wideTime,
                    -1440,
                    currentSleep.getLightDur(),
                    currentSleep.getDeepDur(),
                    currentSleep.getDeepDur() + light_time + currentSleep.getRemDur(),
                    currentSleep.getAwakeDur(),
                    wide_cnt,
                    -1440,
                    -1440,
                    currentSleep.getNoSleepReason(),
                    hasSleep ? 1 : 0, new ArrayList(), new ArrayList(),
                    0);


            sleepTime.setStageSleep(this.mapToSleepStage(ss));
            sleepTime.setOddStageSleep(this.mapToSleepStage(oddSs));
            sleepTime.setRestHeartRate(currentSleep.getRestHeartRate());
            sleepTime.setDreamTime(currentSleep.getRemDur());
            sleepTime.setSleepScore((int) currentSleep.getSleepQualityIndex());
            sleepTime.setIntoSleepCount(currentSleep.getIntoSleepCount());
            sleepTime.setLazyBedCount(currentSleep.getLazyBedCount());
            sleepTime.setTurnOverCount(currentSleep.getTurnOverCount());

            sleepTime.setRemSupport(toInt(currentSleep.isRemSupport()));
            sleepTime.setShortSleepSupported(toInt(currentSleep.getShortSleepSupported()));

            sleepTime.setHasSleepPosResult(toInt(currentSleep.getHasSleepPosResult()));


            // Null position durations become 0 before they are passed on.
            int onStomach = currentSleep.getSleepPosOnStomach() != null ? currentSleep.getSleepPosOnStomach() : 0;
            int onLeft = currentSleep.getSleepPosOnLeft() != null ? currentSleep.getSleepPosOnLeft() : 0;
            int onRight = currentSleep.getSleepPosOnRight() != null ? currentSleep.getSleepPosOnRight() : 0;
            int onBack = currentSleep.getSleepPosOnBack() != null ? currentSleep.getSleepPosOnBack() : 0;


            sleepTime.setSleepPosTime(onStomach, onLeft, onRight, onBack);

        }

        // Manual start and end become user-edit bounds only when SummaryUtils accepts the manual
        // summary against the device one; this applies even when currentSleep is null.
        if (SummaryUtils.INSTANCE.isManualDataSlpValid(manData, currentSleep) && manData != null) {


            sleepTime.setUserEditIdx((long) 1000 * manData.getStartTime(), (long) 1000 * manData.getEndTime(), curDay);
        }

        return sleepTime;
    }

    /**
     * 获取当天内的分钟数,即以0时为起点计算的总分钟数.
     * 下午的时间再减去1440, 比如20时,则是20*60-1440=-240.
     */
    private int parseSleepTimeToIntEdit(long time) {

        // Uses the default time zone, so the same instant can map to different minutes under
        // different zone settings.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);

        int amOrPm = calendar.get(Calendar.AM_PM);

        int sum = hour * 60 + min;

        // Calendar.AM_PM is nonzero for PM, so times from noon onward are shifted back a day:
        // 22:30 gives 1350 - 1440 = -90, while 07:15 stays 435.
        if (amOrPm != 0) {
            return sum - 1440;
        }
        return sum;

    }


    private int toInt(boolean b) {
        return b ? 1 : 0;
    }


}
