/*
 * Maps a terminal configuration response: result holds one Data object of per-feature values,
 * mostly ints, with camera, imei, workmode and terver as Strings.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

public class TerminalConfigResult extends BasicResult {

    public Data result;

    public static class Data {
        public int alarm;
        public int antioff;
        public int appmanage;
        public int appmarket;
        public int behavior_mode;
        public int blood_oxygen;
        public int blood_pressure;
        public int call_vol;
        public String camera;
        public int check_bill;
        public int confirmstate;
        public int gps;
        public int heart_rate;
        public String imei;
        public int make_call;
        public int monitor;
        public int pedometer;
        public int q_a;
        public int reboot;
        public int relatives;
        public int ring_vol;
        public int schpower;
        public int search_terminal;
        public int shake;
        public int silent;
        public int temperature;
        public int time_set;
        public int url_download;
        public int video_jf;
        public int voice_notice;
        public int volume;
        public int wechat;
        public int whitenum;
        public int wifi_setting;
        public String workmode;
        /**
         * terver is the only field with a default, "", so it is empty rather than null when
         * nothing assigns it; every other String stays null and every int stays 0.
         */
        public String terver = "";
    }
}
