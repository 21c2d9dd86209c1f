/*
 * Wraps a single ResultBean record with terminal identifiers, profile fields and relation fields,
 * all as plain public fields.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

public class BindTerminalRelationResult extends BasicResult {

    public ResultBean result;

    public static class ResultBean {

        public String cid;
        public String terminalid;
        public String terminalname;
        public String terminalmobile;
        /**
         * gender, height, isowner and ispass are ints, while weight and birthday are strings.
         */
        public int gender;
        public String birthday;
        public int height;
        public String weight;
        public String terminalimageurl;
        public String onlyterminalid;
        public String grade;
        public int isowner;
        public String userterminalid;
        public String relation;
        public String videouserid;
        public String videoterminalid;
        public int ispass;
        public String duanhaomobile;
        public String childrenid;
    }
}
