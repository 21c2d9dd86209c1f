/*
 * Holds phone and country for "getvalidcode", with no userkey.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class GetValidCodeParams extends BaseParams{
    private String cmd = "getvalidcode";
    private String phone;
    private String country;

    public GetValidCodeParams(String phone, String country) {
        this.phone = phone;
        this.country = country;
    }
}
