/*
 * Carries a login response: one Result object of account fields on top of BasicResult, held as
 * public fields with no logic. All of them are strings except the three if-prefixed numeric
 * fields.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

public class LoginOtherResult extends BasicResult {
    public Result result;

    public static class Result {
        public String userid, userkey, onlyuserid, phone, areacode, phonea, username, nickname, weixinopenid, videouserid, registtype, type, channel, products;
        public String beginvipvalid, endvipvalid;
        public long ifvipstate;
        public int ifnewequipmentno;
        public long ifhavingopenvip;
    }


}
