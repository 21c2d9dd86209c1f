/*
 * Fallback user profile values and an age-based estimate of maximum heart rate.
 */
package com.normezo.pai.dto;

public final class HttpUserInfoKt {
    public static final int DEFAULT_USER_GENDER = 0;
    public static final int DEFAULT_USER_AGE = 30;
    public static final int DEFAULT_REST_HR = 80;
    public static final long DEFAULT_CREATED_TIME = 946656000000L;

    public static final int getDefaultMaxHr(int age) {
        // The cast truncates toward zero: age 30 gives 211 - 19.2 = 191.8, returned as 191.
        return (int) (211 - age * 0.64);
    }
}
