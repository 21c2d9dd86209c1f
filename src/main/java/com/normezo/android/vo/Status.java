package com.normezo.android.vo;

/**
 * The state of a loading job.
 */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
