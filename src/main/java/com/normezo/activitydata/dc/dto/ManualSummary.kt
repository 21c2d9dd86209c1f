/*
 * Holds one sleep record that Gson maps to and from JSON, with each field bound to a short key and
 * every field nullable so that absent keys stay null. A data class compares array properties by
 * reference, so equals and hashCode are overridden to compare and hash stateBeforeSleep by
 * contents.
 */
package com.normezo.activitydata.dc.dto

import com.google.gson.annotations.SerializedName

/**
 * score is the only var, so it can be set after parsing. Changing it changes equals and hashCode,
 * so a record should not be mutated while it is a key in a hash-based set or map.
 */
data class ManualSummary (
    /**
     * 开始时间
     */
    @SerializedName("st") val startTime: Long? = null,
    /**
     * 结束时间
     */
    @SerializedName("ed") val endTime: Long? = null,
    /**
     * 深睡时间
     */
    @SerializedName("dp") val deepSleepDur: Int? = null,
    /**
     * 浅睡时间
     */
    @SerializedName("lt") val lightSleepDur: Int? = null,
    /**
     * 清醒睡眠时间
     */
    @SerializedName("wk") val wakeDur: Int? = null,
    /**
     * 清醒睡眠次数
     */
    @SerializedName("wc") val wakeCount: Int? = null,
    /**
     * 睡眠反馈
     */
    @SerializedName("sf") val sleepFeeling: Int? = null,

    @SerializedName("is") val intoSleepDuration: Int? = null,
    @SerializedName("lb") val lazyBedDuration: Int? = null,
    @SerializedName("to") val turnOverCount: Int? = null,

    /**
     * REM时间
     */
    @SerializedName("dt") val remDur: Int? = null,
    /**
     * 睡眠质量评分
     */
    @SerializedName("ss") var score: Int? = null,
    /**
     * 静息心率 ，可以为空
     */
    @SerializedName("rhr") val rhr: Int? = null,

    @SerializedName("sb") val stateBeforeSleep: Array<String>? = null
) {
    // 数组字段按内容比较
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other has no class, so comparing with null returns false here.
        if (javaClass != other?.javaClass) return false

        other as ManualSummary

        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (deepSleepDur != other.deepSleepDur) return false
        if (lightSleepDur != other.lightSleepDur) return false
        if (wakeDur != other.wakeDur) return false
        if (wakeCount != other.wakeCount) return false
        if (sleepFeeling != other.sleepFeeling) return false
        if (intoSleepDuration != other.intoSleepDuration) return false
        if (lazyBedDuration != other.lazyBedDuration) return false
        if (turnOverCount != other.turnOverCount) return false
        if (remDur != other.remDur) return false
        if (score != other.score) return false
        if (rhr != other.rhr) return false
        // Arrays are compared element by element, so two records built with separate but equal
        // arrays are equal. Both null counts as equal, while only one null counts as unequal.
        if (stateBeforeSleep != null) {
            if (other.stateBeforeSleep == null) return false
            if (!stateBeforeSleep.contentEquals(other.stateBeforeSleep)) return false
        } else if (other.stateBeforeSleep != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in the same order with a multiplier of 31. A null field adds 0, and
        // Int fields add their own value, since an Int hashes to itself.
        var result = startTime?.hashCode() ?: 0
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + (deepSleepDur ?: 0)
        result = 31 * result + (lightSleepDur ?: 0)
        result = 31 * result + (wakeDur ?: 0)
        result = 31 * result + (wakeCount ?: 0)
        result = 31 * result + (sleepFeeling ?: 0)
        result = 31 * result + (intoSleepDuration ?: 0)
        result = 31 * result + (lazyBedDuration ?: 0)
        result = 31 * result + (turnOverCount ?: 0)
        result = 31 * result + (remDur ?: 0)
        result = 31 * result + (score ?: 0)
        result = 31 * result + (rhr ?: 0)
        // contentHashCode matches the contentEquals check in equals, so records that compare equal
        // also hash alike.
        result = 31 * result + (stateBeforeSleep?.contentHashCode() ?: 0)
        return result
    }
}
