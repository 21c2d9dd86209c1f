/*
 * Maps a terminal data response to a single int state.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

public class TerminalDataResult extends BasicResult {

    public Result result;

    public static class Result {
        /**
         * -1 marks a state that was never assigned.
         */
        public int state = -1;
    }
}
