/*
 * Pairs a status code with a float model array; unlike the other result classes, the code starts
 * at 1, not 0, and toString prints every model value through Arrays.toString.
 */
package com.normezo.algo.healthcare;

import java.util.Arrays;

public class ProcessResult {
    public int code;
    public float[] model;

    public ProcessResult() {
        code = 1;
        model = new float[0];
    }

    public int getCode() {
        return code;
    }

    public float[] getModel() {
        return model;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setModel(float[] model) {
        this.model = model;
    }

    @Override
    public String toString() {
        return "ProcessResult{" +
                "code=" + code +
                ", model=" + Arrays.toString(model) +
                '}';
    }
}
