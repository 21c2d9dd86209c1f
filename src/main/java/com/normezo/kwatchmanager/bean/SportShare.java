/*
 * Holds one type code, a number, a unit, a time string and a pace value, set through the
 * constructors and read through getters only. Because there are no setters, each instance keeps
 * whatever its constructor gave it.
 */
package com.normezo.kwatchmanager.bean;

public class SportShare {
    private int type = -1;
    private int number = 0;
    private String unit = "";
    /**
     * Defaults to a zeroed hh:mm:ss-shaped string, but the constructors accept any string without
     * checking its format.
     */
    private String time = "00:00:00";
    private int maxMinuteNumbre = 0; //步速

    public int getMaxMinuteNumbre() {
        return maxMinuteNumbre;
    }

    public int getNumber() {
        return number;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * maxMinuteNumbre is not a parameter here and stays 0.
     */
    public SportShare(int type, int number, String unit, String time) {
        this.type = type;
        this.number = number;
        this.unit = unit;
        this.time = time;
    }

    public SportShare(int type, int number, String unit, int maxMinuteNumbre, String time) {
        this.type = type;
        this.number = number;
        this.unit = unit;
        this.maxMinuteNumbre = maxMinuteNumbre;
        this.time = time;
    }

    /**
     * Keeps all defaults permanently: type -1, number 0, unit '', time 00:00:00 and
     * maxMinuteNumbre 0.
     */
    public SportShare() {
    }
}
