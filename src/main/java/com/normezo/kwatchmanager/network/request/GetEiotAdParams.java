/*
 * Private-field counterpart of GetAdConfigParams that uses "queryguanggaonewhandler" with the same
 * single gpostion argument.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class GetEiotAdParams extends BaseParams{
    private String cmd = "queryguanggaonewhandler";
    private String gpostion;

    public GetEiotAdParams(String gpostion){
        this.gpostion = gpostion;
    }
}
