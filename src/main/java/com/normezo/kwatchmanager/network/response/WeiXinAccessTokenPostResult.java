/*
 * Standalone response carrying only an int error code and message.
 */
package com.normezo.kwatchmanager.network.response;

public class WeiXinAccessTokenPostResult {

    public int errcode;
    public String errmsg;
}
