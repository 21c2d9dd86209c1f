/*
 * Holds last and new version strings with state, info, type and time. Every field starts as "", so
 * unset ones are empty, not null.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

public class GetLastOtaStateResult extends BasicResult {
    public Result result;
    public static class Result {
        public String lastver = "";
        public String newver = "";
        public String state = "";
        public String verinfo = "";
        public String type = "";
        public String datatime = "";
    }
}
