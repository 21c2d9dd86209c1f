/*
 * Holds three int thresholds that are fixed by the constructor and exposed through getters; the
 * zero defaults are always overwritten, because this is the only constructor.
 */
package com.normezo.kwatchmanager.bean;

public class SportState {
    private int excellent = 0; //优秀
    private int good = 0; //良好
    private int pass = 0; //及格

    public SportState(int excellent, int good, int pass) {
        this.excellent = excellent;
        this.good = good;
        this.pass = pass;
    }

    public int getExcellent() {
        return excellent;
    }

    public int getGood() {
        return good;
    }

    public int getPass() {
        return pass;
    }
}
