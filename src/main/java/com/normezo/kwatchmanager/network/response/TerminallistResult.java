/*
 * Maps a terminal list response: result is a list of ResultBean entries, and each entry pairs a
 * TerminalchildreninfoBean with a TerminalconfiginfoBean. Both beans are plain field holders with
 * no methods, so any logic on these values lives with the callers.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

import java.util.List;

public class TerminallistResult extends BasicResult {

    public List<ResultBean> result;

    /**
     * One list entry; each bean is null until assigned.
     */
    public static class ResultBean {
        public TerminalchildreninfoBean terminalchildreninfo;
        public TerminalconfiginfoBean terminalconfiginfo;

        /**
         * Identity and profile values for one entry; height and gender are ints while weight,
         * birthday and grade are Strings, so they are read differently.
         */
        public static class TerminalchildreninfoBean {
            public String birthday;
            public String childrenid;
            public String createtime;
            public String duanhaomobile;
            public int gender;
            public String grade;
            public int height;
            public int isowner;
            public int ispass;
            public String onlyterminalid;
            public String phoneuserimageurl;
            /**
             * relation is a String here but an int in TerminalconfiginfoBean; the two share a
             * name, not a type.
             */
            public String relation;
            public String terminalid;
            public String terminalmobile;
            public String terminalname;
            public String userterminalid;
            public String videoterminalid;
            public String videouserid;
            public String weight;
            public String terminalimageurl;
            public String cid;
        }

        /**
         * Per-feature configuration values, almost all ints; bt, camera, iconpath, language, lcd,
         * mobile, platform, qrcode, yunosuuid, terver, workmode, terminalname, imei, imsi and
         * market are Strings.
         */
        public static class TerminalconfiginfoBean {
            public int air_pressure;
            public int alarm;
            public int antioff;
            public int appmanage;
            public int appmarket;
            public String bt;
            public int behavior_mode;
            public int blood_oxygen;
            public int blood_pressure;
            public int bloodoxygen_rate;
            public int bloodpressure_rate;

            public int call_vol;
            public String camera;
            public int check_bill;
            public int confirmstate;
            public int dampness;
            public int emergencynum;
            public int gps;
            public int lbs;
            public int gsensor;
            public int gyroscope;
            public int heart_rate;
            public String iconpath;
            public String language;
            public String lcd;
            public String mobile;
            public int monitor;
            public int monitornum;
            public int geomagnetic;
            public int multi_point;
            public int nfc;
            public int nickname;
            public int setshutdown;
            public int oss_file;
            public int pedometer;
            public int phonebook;
            public String platform;
            public int q_a;
            public String qrcode;
            public int reboot;
            public int relation;
            public int relatives;
            public int ring_vol;
            public int schpower;
            public int search_terminal;
            public int sedentary_reminder;
            public int shake;
            public int shutdown_hand;
            public int silent;
            public int simcardtype;
            public int sleep_monitor;
            public int sms_forward;
            public int smsopen;
            public int sndrec;
            public int swreleaseno;
            public int t_card;
            public int temperature;
            public String yunosuuid;
            /**
             * As in TerminalConfigResult.Data, terver alone defaults to "", so it is never null
             * from the no-arg constructor; other Strings start null and ints start at 0.
             */
            public String terver = "";
            public int fight_mode;
            public int habit;
            public int keynum;
            public int weather;
            public int wechat;
            public int whitenum;
            public int wifi;
            public int wifi_setting;
            public int wireless_charge;
            public String workmode;
            public int time_set;
            public int tp;
            public int url_download;
            public int video_jf;
            public int voice_control;
            public int voice_notice;
            public int volume;
            /**
             * terminalname also exists in TerminalchildreninfoBean; they are separate fields and
             * nothing here keeps them equal.
             */
            public String terminalname;
            public int make_call;
            public int end_call;
            public String imei;
            public String imsi;
            public String market;
            public int communication_standard;
            public int interval;
            public int machinetype;
            public int longconnection;
        }
    }
}
