/*
 * Parameter object for the countappopennum command. Here cmd is public, unlike in most sibling
 * classes.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class ReportLaunchParams extends BaseParams{
    public String cmd = "countappopennum";

    public ReportLaunchParams(){
    }
}
