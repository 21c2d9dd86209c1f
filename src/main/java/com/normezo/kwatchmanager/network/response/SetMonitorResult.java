/*
 * Maps a monitor-setting response to an int state and a power-off flag.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

public class SetMonitorResult extends BasicResult {

    public Result result;

    public static class Result {
        public int state;

        public boolean isPowerOff;
    }
}
