package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat SDK's sign-in request and answer (sign-in service, not rebuilt).
 */
public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDAUTH;
        }
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;
        public String url;
        public String lang;
        public String country;

        public Resp(Bundle bundle) {
            super(bundle);
            if (bundle != null) {
                code = bundle.getString("_wxapi_sendauth_resp_token");
                state = bundle.getString("_wxapi_sendauth_resp_state");
                url = bundle.getString("_wxapi_sendauth_resp_url");
                lang = bundle.getString("_wxapi_sendauth_resp_lang");
                country = bundle.getString("_wxapi_sendauth_resp_country");
            }
        }

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDAUTH;
        }
    }
}
