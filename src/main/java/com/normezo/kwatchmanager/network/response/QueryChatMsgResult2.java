/*
 * Holds a chat message query for one terminal as two lists, one of images and one of voices, whose
 * item classes declare the same fields.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

import java.util.List;

public class QueryChatMsgResult2 extends BasicResult {
    public Result result;

    /**
     * These three classes are non-static inner classes, so their instances need an enclosing
     * QueryChatMsgResult2.
     */
    public class Result {
        public String terminalid;
        public List<Img> img;
        public List<Voice> voice;
    }

    public class Img {
        public int category, imgType;
        public String time, msgid, datetime;
    }

    public class Voice {
        public int category, imgType;
        public String time, msgid, datetime;
    }
}
