package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

import java.io.Serializable;

/**
 * The server's answer to whether a watch code is bound: bindstate 0 when no one has bound the
 * watch.
 */
public class QueryBindStateByCidResult extends BasicResult {
    public Result result;

    /** Handed on to the add-watch screens as an extra. */
    public static class Result implements Serializable {
        public int bindstate;
        /** The owner of a bound watch, whom the add-watch screen asks to let the user in. */
        public String ownerphone, ownerrelation;
    }
}
