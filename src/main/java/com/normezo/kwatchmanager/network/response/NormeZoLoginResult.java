/*
 * Wraps one ResultBean of account identifiers and tokens, all plain Strings.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

public class NormeZoLoginResult extends BasicResult {

    public ResultBean result;

    /**
     * Lives on the outer result, not in ResultBean, and starts at 0 until set.
     */
    public int terminalSize = 0;

    public static class ResultBean {

        public String userid;
        public String username;
        public String phone;
        public String onlyuserid;
        public String eiottoken;
        public String userkey;
        public String videouserid;
        public String channel;
    }
}
