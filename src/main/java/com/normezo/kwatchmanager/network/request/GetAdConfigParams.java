/*
 * Public-field parameters for "queryguanggaonewonehandler", carrying just the gpostion string.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class GetAdConfigParams extends BaseParams {

    public String cmd ="queryguanggaonewonehandler";
    public String gpostion;

    public GetAdConfigParams(String gpostion) {
        this.gpostion = gpostion;

    }
}
