/*
 * Holds an error code and a time string that are set only by the constructor and exposed through
 * getters; either one is null if null was passed in.
 */
package com.normezo.kwatchmanager.bean;

public class NormezoMutex {
    private String errorCode = null;
    private String mutexTime = null;


    public NormezoMutex(String errorCode, String mutexTime) {
        this.errorCode = errorCode;
        this.mutexTime = mutexTime;
    }

    public String getErrorCode() {
        return errorCode;
    }



    public String getMutexTime() {
        return mutexTime;
    }

}
