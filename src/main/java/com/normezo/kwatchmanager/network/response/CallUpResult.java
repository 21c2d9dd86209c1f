/*
 * Holds the outcome of a call attempt (a room id, a state code, and login and power flags) plus
 * int constants for the state codes.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

public class CallUpResult extends BasicResult{
    public Result result;

    public static class Result{
        public String roomid;
        /**
         * Stays -1 until set, a value that matches none of the constants below.
         */
        public int state = -1;//1：接听，2：拒接，10：关机，11：呼叫超时
        public int iflogin;
        public boolean isPowerOff;//1关机，0开机
    }
    public static int STATE_ANSWER = 1;
    public static int STATE_REJECT = 2;
    public static int STATE_HANG_UP = 0;
    public static int STATE_POWER_OFF = 10;
    public static int STATE_CONNECTION = 11;//未能连接
    public static int STATE_UNKNOWN_EXCEPTION = 3;//未知错误
}
