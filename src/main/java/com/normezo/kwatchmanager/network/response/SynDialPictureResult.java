/*
 * Maps a dial-picture sync response to a single int state.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

public class SynDialPictureResult extends BasicResult {

    public static final int STATE_ERROR = 2;
    public static final int STATE_POWER_OFF = 10;
    public static final int STATE_SUCCESS = 0;
    public static final int STATE_WAIT = 11;

    public Result result;

    public static class Result {
        /**
         * -1 matches none of the four STATE constants, so an unassigned state is never mistaken
         * for success or an error.
         */
        public int state = -1;
    }
}
