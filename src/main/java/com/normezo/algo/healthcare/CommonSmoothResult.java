/*
 * Carries one filtered signal and a status code as public fields; the constructor sets code 0 and
 * an empty array, so getData never returns null unless setData is handed null.
 */
package com.normezo.algo.healthcare;

public class CommonSmoothResult {
    public int resultCode;
    public float[] data;

    public CommonSmoothResult() {
        resultCode = 0;
        data = new float[0];
    }

    public float[] getData() {
        return data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setData(float[] data) {
        this.data = data;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public String toString() {
        // Prints only the array's length, so a null data array makes this throw.
        return "CommonSmoothResult{" +
                "resultCode=" + resultCode +
                ", data size=" + data.length +
                '}';
    }
}
