/*
 * Holds four float values that are fixed by the constructor and read back through getters; since
 * there are no setters, different values need a new instance, and the zero defaults are always
 * overwritten by the only constructor.
 */
package com.normezo.kwatchmanager.bean;

public class HeightState {
    private float low = 0; //偏低
    private float among = 0; //正常
    private float high = 0; //偏高
    private float highMore = 0; //属偏高肥胖

    public HeightState(float low, float among, float high, float highMore) {
        this.low = low;
        this.among = among;
        this.high = high;
        this.highMore = highMore;
    }

    public float getLow() {
        return low;
    }

    public float getAmong() {
        return among;
    }

    public float getHigh() {
        return high;
    }

    public float getHighMore() {
        return highMore;
    }
}
