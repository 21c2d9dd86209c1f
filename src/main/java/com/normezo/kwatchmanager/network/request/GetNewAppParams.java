/*
 * Request fields for "getnewapp" are fixed entirely by initializers. There are no constructor
 * arguments, and the class does not extend BaseParams.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.components.MyApplication;

import unnamed.TimeUtils;

public class GetNewAppParams {
    private String cmd ="getnewapp";
    private String channel = "西瓜皮-西瓜皮2";
    private String system ="2";
    private String sysver ="1.1.1";
    private int ver = 100051;
    /**
     * getAppChannel is called twice, and when it returns null the fixed fallback text is used
     * instead.
     */
    private String appchannel = TimeUtils.getAppChannel(MyApplication.getInstance()) == null ? "应用宝" : TimeUtils.getAppChannel(MyApplication.getInstance());
}
