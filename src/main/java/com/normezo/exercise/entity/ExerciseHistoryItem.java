package com.normezo.exercise.entity;

import java.io.Serializable;

/**
 * One exercise record of a child as the sport-data server lists it, shown as a row of the
 * history list and, passed in the intent, on the detail screen. Times are in seconds.
 */
public final class ExerciseHistoryItem implements Serializable {
    /** 1 run, 21 rope skipping, 134 one-minute sit-ups, 135 one-minute skipping. */
    public final int sportType;
    /** Start of the exercise; the server's track id. */
    public final long startTime;
    /** Duration in seconds, as the server sends it (text). */
    public final String costTime;
    /** Steps of a run. */
    public final int firstMetric;
    /** Distance in metres. */
    public final int distance;
    public final int skipCount;
    /** The count that one-minute skipping is graded on. */
    public final int skipScore;
    public final int sitUpCount;
    /** Calories, as the server sends them (text). */
    public final String calories;
    /** Seconds per kilometre for a run, jumps per minute for skipping. */
    public final int pace;
    /** Steps per minute of a run. */
    public final int secondMetric;
    /** Stride length of a run in centimetres. */
    public final int thirdMetric;
    public final int avgHeartRate;
    public final int maxHeartRate;

    public ExerciseHistoryItem(int sportType, long startTime, String costTime, int firstMetric, int distance,
                               int skipCount, int skipScore, int sitUpCount, String calories, int pace,
                               int secondMetric, int thirdMetric, int avgHeartRate, int maxHeartRate) {
        this.sportType = sportType;
        this.startTime = startTime;
        this.costTime = costTime;
        this.firstMetric = firstMetric;
        this.distance = distance;
        this.skipCount = skipCount;
        this.skipScore = skipScore;
        this.sitUpCount = sitUpCount;
        this.calories = calories;
        this.pace = pace;
        this.secondMetric = secondMetric;
        this.thirdMetric = thirdMetric;
        this.avgHeartRate = avgHeartRate;
        this.maxHeartRate = maxHeartRate;
    }
}
