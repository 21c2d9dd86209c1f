/*
 * Public holder for a sign count and its time string.
 */
package com.normezo.kwatchmanager.entities;

public class SignInfo {
    public int signNum;
    public String signTime;

    public SignInfo() {
    }
}
