/*
 * Holds huamicode and phone for "huamiloginhandler", with no userkey, in that argument order.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class NormezoLoginParams extends BaseParams{
    private String cmd = "huamiloginhandler";
    private String huamicode;
    private String phone;

    public NormezoLoginParams(String huamicode, String phone) {
        this.huamicode = huamicode;
        this.phone = phone;
    }
}
