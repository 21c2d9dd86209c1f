/*
 * Maps an OTA notice response whose state, unlike the other results, is a String.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

public class TerminalNoticeOtaResult extends BasicResult {

    public Result result;

    public static class Result {
        public String state;
    }
}
