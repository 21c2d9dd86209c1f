/*
 * Parameters for the querycopywritinglisthandler command, keyed by atype, with optional user
 * credentials.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class QueryCopyWritingListParams extends BaseParams {

    private String cmd = "querycopywritinglisthandler";
    private String userkey = "";
    private String userid = "";
    private String atype;

    /**
     * Leaves userkey and userid at their empty-string defaults rather than null.
     */
    public QueryCopyWritingListParams( String atype){
        this.atype = atype;
    }

    public QueryCopyWritingListParams(String userkey,String userid,String atype){
        this.userkey = userkey;
        this.userid = userid;
        this.atype = atype;
    }
}
