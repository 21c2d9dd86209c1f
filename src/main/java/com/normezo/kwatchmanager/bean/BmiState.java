/*
 * Holds four float thresholds that are set only through the constructors and read through getters;
 * the three-argument form leaves low at 0.
 */
package com.normezo.kwatchmanager.bean;

public class BmiState {
    private float lowMore = 0;
    private float low = 0;
    private float among = 0;
    private float high = 0;

    public BmiState(float lowMore, float among, float high) {
        this.lowMore = lowMore;
        this.among = among;
        this.high = high;
    }

    public BmiState(float lowMore, float low, float among, float high) {
        this.lowMore = lowMore;
        this.low = low;
        this.among = among;
        this.high = high;
    }

    public float getLowMore() {
        return lowMore;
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
}
