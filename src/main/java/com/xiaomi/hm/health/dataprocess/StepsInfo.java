package com.xiaomi.hm.health.dataprocess;

import java.util.ArrayList;

/** One day's step result: totals, per-stage steps and the active periods. */
public class StepsInfo {
    private SportDay sportDay;
    private int stepsCount;
    private int distance;
    private float calories;
    private int stepsTimeCount;
    private int runTimeCount;
    private int runDistance;
    private float runCalories;
    private ArrayList<StageSteps> stageSteps = new ArrayList<>();
    private ArrayList<ActiveItem> activeList = new ArrayList<>();

    public static class StageSteps {
        public int time;
        public int steps;
        public float cal;
        public int distance;
        public int count;
    }

    public static class ActiveItem {
        public int start;
        public int stop;
        public int mode;
        public int distance;
        public int calories;
        public int steps;
    }

    public SportDay getSportDay() {
        return sportDay;
    }

    public void setSportDay(SportDay sportDay) {
        this.sportDay = sportDay;
    }

    public int getStepsCount() {
        return stepsCount;
    }

    public void setStepsCount(int stepsCount) {
        this.stepsCount = stepsCount;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public int getStepsTimeCount() {
        return stepsTimeCount;
    }

    public void setStepsTimeCount(int stepsTimeCount) {
        this.stepsTimeCount = stepsTimeCount;
    }

    public int getRunTimeCount() {
        return runTimeCount;
    }

    public void setRunTimeCount(int runTimeCount) {
        this.runTimeCount = runTimeCount;
    }

    public int getRunDistance() {
        return runDistance;
    }

    public void setRunDistance(int runDistance) {
        this.runDistance = runDistance;
    }

    public float getRunCalories() {
        return runCalories;
    }

    public void setRunCalories(float runCalories) {
        this.runCalories = runCalories;
    }

    public ArrayList<StageSteps> getStageSteps() {
        return stageSteps;
    }

    public ArrayList<ActiveItem> getActiveList() {
        return activeList;
    }

    @Override
    public String toString() {
        return "StepsInfo{day=" + sportDay + ", steps=" + stepsCount + ", distance=" + distance + ", calories=" + calories + "}";
    }
}
