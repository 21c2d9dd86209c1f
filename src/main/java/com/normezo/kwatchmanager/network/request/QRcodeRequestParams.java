/*
 * Parameter object whose only value of its own is the fixed querychannelconfig command.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class QRcodeRequestParams extends BaseParams {
    private String cmd = "querychannelconfig";
    public QRcodeRequestParams(){
    }
}
