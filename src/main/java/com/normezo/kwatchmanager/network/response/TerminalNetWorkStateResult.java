/*
 * Maps a terminal network-state response to one int matched against the NETWORK_STATE codes.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

public class TerminalNetWorkStateResult extends BasicResult {

    public static final int NETWORK_STATE_UNCONNECTED = 0;
    public static final int NETWORK_STATE_CONNECTED = 1;
    public static final int NETWORK_STATE_POWER_OFF = 10;

    public Data result;

    public static class Data {
        /**
         * Defaults to 0, which equals NETWORK_STATE_UNCONNECTED, so an unassigned value reads as
         * unconnected.
         */
        public int networkstate;
    }
}
