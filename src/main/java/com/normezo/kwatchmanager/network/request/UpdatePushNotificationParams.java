/*
 * Holds push-notification registration data: fixed system, sysver, ver, channel_id and channel
 * values plus the caller's key, two user ids and a status. It does not extend BaseParams, unlike
 * its siblings.
 */
package com.normezo.kwatchmanager.network.request;

public class UpdatePushNotificationParams{
    private String cmd = "updatepushnotificationforgetui";
    private int system = 1;
    private String sysver = "1.1.1";
    private int ver = 100051;
    private String channel_id = "";
    private String channel = "示例_GETUI";
    private String userkey;
    private String userid;
    /**
     * Stored separately from userid; both are taken from the constructor unchanged.
     */
    private String user_id;
    private int status;

    public UpdatePushNotificationParams(String userkey, String  userid, String  user_id, int status) {
        this.userkey = userkey;
        this.userid = userid;
        this.user_id = user_id;
        this.status = status;
    }
}
