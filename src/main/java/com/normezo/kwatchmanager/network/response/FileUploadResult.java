/*
 * Carries two URL strings for an uploaded file, narrowpathurl and syspathurl, inside one Result.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

public class FileUploadResult extends BasicResult {
    public Result result;
    public static class Result {
        public String narrowpathurl;
        public String syspathurl;
    }
}
