package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

/**
 * Stand-in for the WeChat SDK's response (sign-in service, not rebuilt), read from the extras of
 * the intent that WeChat sends back.
 */
public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    protected BaseResp() {
    }

    protected BaseResp(Bundle bundle) {
        if (bundle != null) {
            errCode = bundle.getInt("_wxapi_baseresp_errcode", ErrCode.ERR_USER_CANCEL);
            errStr = bundle.getString("_wxapi_baseresp_errstr");
            transaction = bundle.getString("_wxapi_baseresp_transaction");
            openId = bundle.getString("_wxapi_baseresp_openId");
        } else {
            errCode = ErrCode.ERR_USER_CANCEL;
        }
    }

    public abstract int getType();
}
