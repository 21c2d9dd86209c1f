/*
 * Holds a disease-check verdict, a status code and a float array, reachable through public fields
 * or getters; toString prints only the array's length.
 */
package com.normezo.algo.healthcare;

public class DiseaseResult {
    /**
     * Starts at -1, outside the 200 to 290 range of the AlgoConstant.DiseaseResult codes, so an
     * unset verdict matches no defined code even though that nested interface shares this class's
     * name.
     */
    public int diseaseResult = -1; // 疾病检测结果
    public int resultCode;
    public float[] data;

    public DiseaseResult() {
        resultCode = 0;
        data = new float[0];
    }

    public float[] getData() {
        return data;
    }

    public int getDiseaseResult() {
        return diseaseResult;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setData(float[] data) {
        this.data = data;
    }

    public void setDiseaseResult(int diseaseResult) {
        this.diseaseResult = diseaseResult;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public String toString() {
        return "DiseaseResult{" +
                "resultCode=" + resultCode +
                ", data size=" + data.length +
                ", diseaseResult=" + diseaseResult +
                '}';
    }
}
