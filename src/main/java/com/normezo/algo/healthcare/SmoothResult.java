/*
 * Bundles what one filtering pass reports: the smoothed samples, the R-peak positions and count,
 * the noise share and spans, heart-rate and HRV figures, a quality value and flag, QRS width and a
 * status code. The constructor sets every number to zero and every array to an empty one, so all
 * getters return non-null values until a setter is handed null. The fields are public, so they can
 * be written directly as well as through the setters.
 */
package com.normezo.algo.healthcare;

import java.util.Arrays;

public class SmoothResult {
    /**
     * The getter and setter for this array drop the m prefix and are named getRPeaksPosition and
     * setRPeaksPosition.
     */
    public int[] mRPeaksPosition;
    /**
     * Kept apart from the array above; nothing here updates it when the positions change, so a
     * caller setting one must set the other to keep them in step.
     */
    public int rPeakCount;
    public float[] mSmoothedData;
    public int noisePercent;
    public EcgNoise[] noisePosition;
    public int averageHR;
    public float quality;
    public int ecgQualityFlag;
    public float hrvRmssd;
    public int qrsWidth;
    public int hrvScore;
    // Status
    public int resultCode;

    public SmoothResult() {
        mRPeaksPosition = new int[0];
        rPeakCount = 0;
        mSmoothedData = new float[0];
        noisePercent = 0;
        noisePosition = new EcgNoise[0];
        averageHR = 0;
        quality = 0;
        ecgQualityFlag = 0;
        hrvRmssd = 0;
        qrsWidth = 0;
        hrvScore = 0;
        resultCode = 0;
    }

    public int getAverageHR() {
        return averageHR;
    }

    public int getEcgQualityFlag() {
        return ecgQualityFlag;
    }

    public float getHrvRmssd() {
        return hrvRmssd;
    }

    public int getHrvScore() {
        return hrvScore;
    }

    public int getNoisePercent() {
        return noisePercent;
    }

    public EcgNoise[] getNoisePosition() {
        return noisePosition;
    }

    public int getQrsWidth() {
        return qrsWidth;
    }

    public float getQuality() {
        return quality;
    }

    public int getRPeakCount() {
        return rPeakCount;
    }

    public int[] getRPeaksPosition() {
        return mRPeaksPosition;
    }

    public int getResultCode() {
        return resultCode;
    }

    public float[] getSmoothedData() {
        return mSmoothedData;
    }

    public void setAverageHR(int averageHR) {
        this.averageHR = averageHR;
    }

    public void setEcgQualityFlag(int ecgQualityFlag) {
        this.ecgQualityFlag = ecgQualityFlag;
    }

    public void setHrvRmssd(float hrvRmssd) {
        this.hrvRmssd = hrvRmssd;
    }

    public void setHrvScore(int hrvScore) {
        this.hrvScore = hrvScore;
    }

    public void setNoisePercent(int noisePercent) {
        this.noisePercent = noisePercent;
    }

    public void setNoisePosition(EcgNoise[] noisePosition) {
        this.noisePosition = noisePosition;
    }

    public void setQrsWidth(int qrsWidth) {
        this.qrsWidth = qrsWidth;
    }

    public void setQuality(float quality) {
        this.quality = quality;
    }

    public void setRPeakCount(int rPeakCount) {
        this.rPeakCount = rPeakCount;
    }

    public void setRPeaksPosition(int[] rPeaksPosition) {
        mRPeaksPosition = rPeaksPosition;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setSmoothedData(float[] smoothedData) {
        mSmoothedData = smoothedData;
    }

    @Override
    public String toString() {
        // Prints only the lengths of the two large arrays, so a 5000-sample signal shows as
        // mSmoothedData=5000; rPeakCount is left out, a null position or sample array makes this
        // throw, and a null noisePosition prints as null.
        return "SmoothResult{" +
                "mRPeaksPosition=" + mRPeaksPosition.length +
                ", mSmoothedData=" + mSmoothedData.length +
                ", noisePercent=" + noisePercent +
                ", noisePosition=" + Arrays.toString(noisePosition) +
                ", averageHR=" + averageHR +
                ", quality=" + quality +
                ", ecgQualityFlag=" + ecgQualityFlag +
                ", hrvRmssd=" + hrvRmssd +
                ", qrsWidth=" + qrsWidth +
                ", hrvScore=" + hrvScore +
                ", resultCode=" + resultCode +
                '}';
    }
}
