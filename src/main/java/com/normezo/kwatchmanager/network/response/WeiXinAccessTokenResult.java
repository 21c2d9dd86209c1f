/*
 * Maps an access-token response; expires_in is a String, not a number, so callers must parse it.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

public class WeiXinAccessTokenResult extends BasicResult {

    public Result result;

    public static class Result {
        public String access_token;
        public String expires_in;
    }
}
