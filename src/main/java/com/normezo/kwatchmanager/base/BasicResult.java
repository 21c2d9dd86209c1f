package com.normezo.kwatchmanager.base;

/**
 * Superclass of the servers' answers: code 0 is success.
 */
public class BasicResult {
    public int code;
    public String desc;

    public boolean isSuccess() {
        return code == 0;
    }
}
