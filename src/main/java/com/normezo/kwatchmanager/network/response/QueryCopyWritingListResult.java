/*
 * Holds a list of copy entries, each with a type, text content, two URL strings and an int btype,
 * as plain public fields.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

import java.util.List;

public class QueryCopyWritingListResult extends BasicResult {

    public List<Result> result;

    public static class Result {

        public String advertype;
        public String content;
        public String url;
        public int btype;

        public String httpurl;
    }


}
