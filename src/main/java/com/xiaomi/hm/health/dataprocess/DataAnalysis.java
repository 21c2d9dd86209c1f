/*
 * Wraps a native analysis library that turns binary sport data into sleep and step summaries, and
 * estimates distance and calories in Java. dataInit loads yesterday, today and realtime buffers
 * into native state. dataProcess then runs the analysis on that loaded state and copies the
 * results onto the day's data. dataPostProcess does init, process, read and release in one call
 * for shoe data. The synchronized static methods share one native state, so only one of these
 * flows runs at a time.
 */
package com.xiaomi.hm.health.dataprocess;

import unnamed.LOG;

public class DataAnalysis {
    public static final String TAG = "DataAnalysis";
    public static final int ANALYSIS_TYPE_MILI = 0;
    public static final int ANALYSIS_TYPE_SHOES = 1;
    /**
     * Fixed to the band type; dataInit passes it as the analysis type.
     */
    public static final int ANALYSIS_TYPE = ANALYSIS_TYPE_MILI;

    static {
        try {
            System.loadLibrary("dataProcess");
            LOG.i(TAG, "DataAnalysis version:" + getVersion());
        } catch (Throwable ignore) {
            LOG.i(TAG, "Throwable:" + ignore);
        }
    }

    public native static void initHRData(byte[] binaryHrData, int hrDataLength, byte[] binaryHrData2, int hrDataLength2);

    public native static void destoryData();

    public native static void getData(int substance, SleepInfo mSleepInfo, StepsInfo mStepsInfo);

    public synchronized static void dataDestory() {
        destoryData();
    }

    /**
     * Returns without touching native state when today's data is null. Absent yesterday or
     * realtime data and absent heart-rate arrays are passed as null with length 0. Realtime data
     * contributes no heart-rate buffer.
     */
    public synchronized static void dataInit(UserInfo userInfo, DaySportData yesterdaySportData, DaySportData todaySportData, DaySportData realtimeSportData) {
        if (todaySportData == null) {
            return;
        }

        byte[] algoDataYesterday = null;
        byte[] algoDataHRYesterday = null;
        int algoDataYesterdayLength = 0;
        int algoDataHRYesterdayLength = 0;
        if (yesterdaySportData != null) {
            algoDataYesterday = yesterdaySportData.getAlgoBinaryData();
            algoDataYesterdayLength = algoDataYesterday.length;
            algoDataHRYesterday = yesterdaySportData.getBinaryHRData();
            if (algoDataHRYesterday != null) {
                algoDataHRYesterdayLength = algoDataHRYesterday.length;
            }
        }

        byte[] algoDataToday = todaySportData.getAlgoBinaryData();
        int algoDataTodayLength = algoDataToday.length;
        byte[] algoDataHRToday = todaySportData.getBinaryHRData();
        int algoDataHRTodayLength = 0;
        if (algoDataHRToday != null) {
            algoDataHRTodayLength = algoDataHRToday.length;
        }

        byte[] algoDataRealtime = null;
        int algoDateRealtimeLength = 0;
        if (realtimeSportData != null) {
            algoDataRealtime = realtimeSportData.getAlgoBinaryData();
            algoDateRealtimeLength = algoDataRealtime.length;
        }

        initData(ANALYSIS_TYPE, userInfo, 10, algoDataYesterday, algoDataYesterdayLength, algoDataToday, algoDataTodayLength, algoDataRealtime, algoDateRealtimeLength);
        initHRData(algoDataHRYesterday, algoDataHRYesterdayLength, algoDataHRToday, algoDataHRTodayLength);
    }

    public synchronized static void dataPostProcess(UserInfo userInfo, ShoesDaySportData sportData) {
        if (sportData == null) {
            return;
        }

        byte[] algoData = sportData.getBinaryData();
        // Shoe data fills only the "today" slot; the yesterday and realtime slots are null with
        // length 0.
        initData(ANALYSIS_TYPE_SHOES, userInfo, 10, null, 0, algoData, algoData.length, null, 0);
        processData(ANALYSIS_TYPE_SHOES);
        StepsInfo stepsInfo = new StepsInfo();
        stepsInfo.setSportDay(sportData.getSportDay());
        getData(ANALYSIS_TYPE_SHOES, null, stepsInfo);
        LOG.v(TAG, stepsInfo.toString());
        sportData.setStepsInfo(stepsInfo);
        // Frees the native state after the results are read, so the next call starts from a fresh
        // initData.
        destoryData();
    }

    /**
     * Passes no sport buffers itself, so it analyses whatever the last dataInit loaded.
     */
    public synchronized static void dataProcess(DaySportData todaySportData) {
        if (todaySportData == null) {
            return;
        }

        // Sets REM detection status to 0 before every band run.
        setRemDetectionStatus(0);
        processData(ANALYSIS_TYPE_MILI);
        SleepInfo sleepInfo = new SleepInfo(todaySportData.getTimestamp());
        StepsInfo stepsInfo = new StepsInfo();
        stepsInfo.setSportDay(todaySportData.getSportDay());
        // The flag set by setIs24HoursSleepDetectionStatus is copied in before getData fills the
        // rest of sleepInfo.
        sleepInfo.setIs24Sleep(sleepState);
        getData(ANALYSIS_TYPE_MILI, sleepInfo, stepsInfo);
        LOG.v(TAG, sleepInfo.toString());
        LOG.v(TAG, stepsInfo.toString());
        todaySportData.setSleepInfo(sleepInfo);
        todaySportData.setStepsInfo(stepsInfo);
    }

    /**
     * Scales the existing totals by the share of steps when all three are positive. For example,
     * 500 of 1000 steps with distance 700 and calories 40 gives {350, 20}. Otherwise it estimates
     * from the user's profile. Returns {distance, calories}.
     */
    public static int[] getCalAndDis(int realtimeStep, int steps, int distance, int calories, UserInfo userInfo) {
        LOG.v(TAG, "realtimeStep:" + realtimeStep + ",existSteps:" + steps + ",existDis:" + distance + ",existCal" + calories);
        LOG.v(TAG, "UserInfo:" + userInfo);
        int dis = 0;
        int cal = 0;
        if (steps > 0 && distance > 0 && calories > 0) {
            float proportion = (float) realtimeStep / steps;
            dis = (int) (distance * proportion);
            cal = (int) (calories * proportion);
        } else {
            float height = userInfo.height;
            float weight = userInfo.weight;
            // Stride is 0.42 of height divided by 100, or 0.714 when height is unknown. Height 170
            // gives 0.714, so 1000 steps map to a distance of 714.
            double strideWidth = height <= 0 ? 0.714 : height * 0.42 / 100;
            dis = (int) (realtimeStep * strideWidth);
            cal = getRealCal(realtimeStep, userInfo.gender, height, weight, userInfo.age);
        }
        LOG.v(TAG, "dis:" + dis + ",cal:" + cal);
        return new int[]{dis, cal};
    }

    /**
     * For gender 1, weight 70, height 170, age 30 and 1000 steps: BMR is 1617.5, which gives
     * 1.1233 per minute, and (289 − 90) × 1123.3 / 9000 = 24.8, truncated to 24.
     */
    public static int getRealCal(int step, int gender, float height, float weight, int age) {
        final double BMR;
        if (gender == 1)
            BMR = 10 * weight + height * 6.25 - age * 5 + 5;// 男式
        else
            BMR = 10 * weight + height * 6.25 - age * 5 - 161;// 女式
        double calPerMin = BMR / 1440;
        // Falls back to 65/60 per minute when the BMR formula gives zero or less.
        if (calPerMin <= 0)
            calPerMin = 65 * 1d / 60;
        // The int cast truncates toward zero, and the result turns negative when height is below
        // about 53.
        int consume = (int) ((height * 1.7 - 90) * (calPerMin * step) / 9000);
        return consume;
    }

    public native static void initData(int substance, UserInfo userInfo, int algoVer, byte[] algoYesterday, int algoYesterdayLength, byte[] algoToday, int algoTodayLength, byte[] algoNow, int algoNowLength);

    public native static void processData(int substance);

    public native static void setRemDetectionStatus(int status);

    public native static void set24HoursSleepDetectionStatus(int status);

    public native static void setDaySleepDetectionStatus(int status);

    public native static void setAlgoVersionValue(int version);

    /**
     * Stores a shared flag that only takes effect on the next dataProcess.
     */
    public static void setIs24HoursSleepDetectionStatus(Boolean isStart) {
        sleepState = isStart;
    }


    public static native String getVersion();

    public static Boolean sleepState = false;

    public static native void setUserModifySleep(int sleepPhases, int concenSleep);
    public static native void setSleepResultOfLastThirtyDays(int[] lastThirtyDayPhases, int[] lastThirtyDaySleepScores, int today);
}
