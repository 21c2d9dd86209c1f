/*
 * Carries a user's image url and short image url with the user id and key for an image update; cmd
 * is fixed and all arguments are stored unchanged.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class UpdateUserImage extends BaseParams{
    private String cmd="updateuserimagehandler";
    private String  userid;
    private String  userkey;
    private String  imageurl;
    private String  narrowimageurl;
    public UpdateUserImage(String userid, String userkey, String imageurl, String narrowimageurl) {
        this.userid = userid;
        this.userkey = userkey;
        this.imageurl = imageurl;
        this.narrowimageurl = narrowimageurl;
    }
}
