/*
 * Holds userkey and userid for "getpushnotification", taking userkey first.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class GetPushNotificationParams extends BaseParams{
    private String cmd = "getpushnotification";
    private String userkey;
    private String userid;

    public GetPushNotificationParams(String userkey, String userid) {
        this.userkey = userkey;
        this.userid = userid;
    }
}
