/*
 * Holds phone and country for "getvalidcodeforreset", with no userkey. It has the same shape as
 * GetValidCodeParams but a different command.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class GetValidCodeForResetParams extends BaseParams{
    private String cmd = "getvalidcodeforreset";
    private String phone;
    private String country;

    public GetValidCodeForResetParams(String phone, String country) {
        this.phone = phone;
        this.country = country;
    }
}
