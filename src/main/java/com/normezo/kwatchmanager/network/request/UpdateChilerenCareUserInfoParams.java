/*
 * Collects a care user's relation, phone numbers and image url for a terminal, with a fixed cmd.
 * The image url is the only value transformed before storage.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;
import com.normezo.kwatchmanager.utils.AppUtil;

public class UpdateChilerenCareUserInfoParams extends BaseParams{
    private String cmd="hmupdatechilerencareuserinfohandler";
    private String  userkey;
    private String  userid;
    private String  userterminalid;
    private String  relation;
    private String  phone;
    private String  duanhaomobile;
    private String  userimageurl;


    /**
     * userid precedes userkey, and all seven parameters are Strings, so a wrong order compiles
     * silently.
     */
    public UpdateChilerenCareUserInfoParams(String userid,String userkey,String userterminalid,String relation,String phone,String duanhaomobile,String userimageurl) {
        this.userkey = userkey;
        this.userid = userid;
        this.userterminalid = userterminalid;
        this.relation = relation;
        this.phone = phone;
        this.duanhaomobile = duanhaomobile;
        // AppUtil.getOssPublic is applied unconditionally here, even for a null or empty url,
        // unlike the guarded call in UpdateUserTerminalInfoParams.
        this.userimageurl = AppUtil.getOssPublic(userimageurl);
    }

}
