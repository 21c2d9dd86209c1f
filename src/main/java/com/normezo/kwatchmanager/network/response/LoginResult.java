/*
 * Carries a login response: one Data object of account, contact and VIP fields on top of
 * BasicResult, held as public fields with no behavior. Unset strings stay null and unset numbers
 * stay 0.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

public class LoginResult extends BasicResult {
    public Data result;

    public static class Data {
        public String userid, userkey, onlyuserid, phone, username, nickname, weixinopenid, videouserid, products;

        public String beginvipvalid, endvipvalid;
        public long ifvipstate;
        public int ifnewequipmentno;
        public long ifhavingopenvip;
    }


}
