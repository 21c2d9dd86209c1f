/*
 * Holds the image url and its short url for a user-terminal icon update, with a fixed cmd. The
 * request is keyed by userterminalid and userkey only.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class UpdateTerminalIconUrlParams extends BaseParams{
    private String cmd="updateuserterminalimageurlhandler";
    //用户key
    private String  userkey;
    //用户终端id
    private String userterminalid;
    //图片地址
    private String  imageurl;
    //图片短地址url
    private String narrowimageurl;

    /**
     * Both urls are stored as given, without the AppUtil.getOssPublic conversion used elsewhere.
     */
    public UpdateTerminalIconUrlParams(String userkey, String userterminalid, String imageurl, String narrowimageurl) {
        this.userkey = userkey;
        this.userterminalid = userterminalid;
        this.imageurl = imageurl;
        this.narrowimageurl = narrowimageurl;
    }
}
