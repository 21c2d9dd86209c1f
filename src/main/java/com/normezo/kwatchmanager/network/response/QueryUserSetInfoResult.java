/*
 * Holds seven open-state strings for user settings, each starting as an empty string rather than
 * null.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

public class QueryUserSetInfoResult extends BasicResult {
    public Data result;

    public static class Data {

        public String callopenstate = "", timeropenstate = "", smsopenstate = "", onoffopenstate = "", sportopenstate = "", phonebookopenstate = "", batteropenstate = "";
    }
}
