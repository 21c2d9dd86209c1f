/*
 * Holds a terminal settings response. Data groups one small object per setting, most with a single
 * open string, and the outer class also keeps an OTA result. HeartMonitor and SleepMonitor are
 * static and can be built directly with their values. The other setting classes are inner classes
 * tied to an enclosing QueryUserSetTerminalResult.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

public class QueryUserSetTerminalResult extends BasicResult {
    public Data result;
    public TerminalNoticeOtaResult.Result otaResult;//ota数据

    public static class HeartMonitor {

        public HeartMonitor(String open, String num) {
            heartmonitoropen = open;
            heartmonitornum = num;
        }

        public HeartMonitor() {
        }

        /**
         * These are empty strings, not null, after the no-arg constructor, and hold the passed
         * values after the two-argument one.
         */
        public String heartmonitoropen = "", heartmonitornum = "";
    }

    public static class SleepMonitor {

        public SleepMonitor(String open) {
            sleepmonitoropen = open;
        }

        public SleepMonitor() {

        }

        public String sleepmonitoropen = "";
    }

    public static class Data {
        public Ota ota;
        public Strangercall strangercall;
        public Dial dial;
        public Autoanswer autoanswer;
        public Reservedpower reservedpower;
        public Hoursystem hoursystem;
        public Volte volte;
        public TimerOn timeron;
        public TimerOff timeroff;
        public Silence silence;
        public SleepMonitor sleepmonitor;
        public HeartMonitor heartmonitor;

        /**
         * Covers only ota through volte; the timer, silence, sleep and heart settings are left out
         * of the string.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "ota=" + ota +
                    ", strangercall=" + strangercall +
                    ", dial=" + dial +
                    ", autoanswer=" + autoanswer +
                    ", reservedpower=" + reservedpower +
                    ", hoursystem=" + hoursystem +
                    ", volte=" + volte +
                    '}';
        }
    }

    /**
     * This is a non-static inner class, so creating one needs an outer instance, as in outer.new
     * TimerOn(). The same holds for every setting class below.
     */
    public class TimerOn {
        public String timeronopen = "";
        public String timerontime = "";
    }

    public class TimerOff {
        public String timeroffopen = "";
        public String timerofftime = "";
    }

    public class Silence {
        public String silenceopen = "";
    }

    public class Ota {
        public String otaopen = "";
    }

    /**
     * Unlike the classes above, this open value and the ones below start null rather than empty.
     */
    public class Strangercall {
        public String strangercallopen;
    }

    public class Dial {
        public String dialopen;
    }

    public class Autoanswer {
        public String autoansweropen;
    }

    public class Reservedpower {
        public String reservedpoweropen;
    }

    public class Hoursystem {
        public String hoursystemopen;
    }

    public class Volte {
        public String volteopen;
    }
}
