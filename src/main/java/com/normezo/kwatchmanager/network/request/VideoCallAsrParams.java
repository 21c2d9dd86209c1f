/*
 * Bundles user key, id and terminal id for a video login request with a fixed cmd.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class VideoCallAsrParams extends BaseParams{
    private String cmd="hmvideojufengasrloginhandler";
    private String userkey;
    private String userid;
    private String terminalid;

    public VideoCallAsrParams(String userkey, String userid, String terminalid) {
        this.userkey = userkey;
        this.userid = userid;
        this.terminalid = terminalid;
    }
}
