/*
 * Holds sleep blood-oxygen figures as public fields with zero or empty-string defaults;
 * HealthCare's calculateSpo2ValidInfo and fitProcessSpo2Info take it as an argument.
 */
package com.normezo.algo.healthcare;

public class Spo2Info {
    public String osaProcessesJsonString = "";
    public String osaEventsJsonString = "";

    public int sleepStartTimeStamp = 0;
    public int sleepStopTimeStamp = 0;

    public int osaEventArrayLength = 0;

    public int odiMonitorTime = 0;
    public float odiValue = 0;

    public int sleepBreathingScore = 0;
    public int sleepBreathingScoreCode = 0;

    public int processSpo2ResultArrayLength = 0;
    /**
     * Unlike the scalar fields, both int arrays start as null, and the length field above is not
     * tied to this array.
     */
    public int[] processSpo2ResultArray;

    public int[] odEventResultArray;

    /**
     * Sets only five scalars; the JSON strings, the timestamps and both arrays keep their current
     * values.
     */
    public void setInfos(int osaEventArrayLength, int odiMonitorTime, float odiValue,
                         int sleepBreathingScore, int sleepBreathingScoreCode) {
        this.osaEventArrayLength = osaEventArrayLength;

        this.odiMonitorTime = odiMonitorTime;
        this.odiValue = odiValue;

        this.sleepBreathingScore = sleepBreathingScore;
        this.sleepBreathingScoreCode = sleepBreathingScoreCode;
    }
}
