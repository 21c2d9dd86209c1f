/*
 * Holds a beat buffer, a count and a status code; no code here ties the count to the buffer's
 * length.
 */
package com.normezo.algo.healthcare;

public class EcgBeats {
    public float[] beatsBuffer;
    public int cnt;
    public int resultCode;

    public EcgBeats() {
        // An empty array rather than null, so getBeatsBuffer returns a non-null value before any
        // setter runs; cnt keeps Java's default of 0.
        beatsBuffer = new float[0];
        resultCode = 0;
    }

    public float[] getBeatsBuffer() {
        return beatsBuffer;
    }

    public int getCnt() {
        return cnt;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setBeatsBuffer(float[] beatsBuffer) {
        this.beatsBuffer = beatsBuffer;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
