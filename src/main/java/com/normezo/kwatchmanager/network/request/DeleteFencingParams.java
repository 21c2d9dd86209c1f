/*
 * Holds only userkey and relationId for "deletefencingrelation", with no userid. relationId is the
 * sole camel-case field name among these classes.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class DeleteFencingParams extends BaseParams{
    private String cmd = "deletefencingrelation";
    private String userkey;
    private String relationId;

    public DeleteFencingParams(String userkey, String relationId) {
        this.userkey = userkey;
        this.relationId = relationId;
    }
}
