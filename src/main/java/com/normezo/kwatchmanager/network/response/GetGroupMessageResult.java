/*
 * Holds one terminal id with its list of Voice entries, each giving a message id, type codes and
 * several time strings.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

import java.util.List;

public class GetGroupMessageResult extends BasicResult {


    public Data result;

    public static class Data{
        public String terminalid;
        public List<Voice> voiceGroupList;
    }

    public static class Voice{

        public String adddatetime;
        public String msgid;
        public int upType;
        /**
         * updaeTime and adddatetime each have a twin prefixed with "long", and all four are
         * Strings.
         */
        public String updaeTime;
        public String longupdaeTime;
        public int fileType;
        public String openuserid;
        public String longadddatetime;

    }
}
