/*
 * Holds one static hook, singleAna, which callers pass a string tag.
 */
package com.normezo.kwatchmanager.utils;

/**
 * 统计
 */
public class HMAnalytics {

    public static void singleAna(String tag) {
    }

}
