/*
 * Maps a health-upload response to an int state with online and power-off flags.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

public class UploadHealthResult extends BasicResult {

    public Result result;

    public static class Result {
        /**
         * -1 marks a state that was never assigned.
         */
        public int state = -1;

        public boolean isOnLine;
        public boolean isPowerOff;
    }
}
