/*
 * Carries one Data record holding an appkey, a time and a token, all as Strings.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

public class GetJufengTokenResult extends BasicResult {

    public Data result;
    public static class Data {
        public String appkey;
        public String time;
        public String token;
    }
}
