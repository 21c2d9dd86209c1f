package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat SDK's request (sign-in service, not rebuilt).
 */
public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
