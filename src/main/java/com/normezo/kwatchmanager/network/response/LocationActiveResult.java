/*
 * Wraps one LocationResult.Data position with a state code that defaults to -1, plus power and
 * online flags.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

public class LocationActiveResult extends BasicResult{
    public Result result;

    public static class Result{
        public LocationResult.Data content;
        public int state = -1;// 2 为唤醒，3为正常工作
        public boolean isPowerOff;
        public boolean isOnLine;
    }



}
