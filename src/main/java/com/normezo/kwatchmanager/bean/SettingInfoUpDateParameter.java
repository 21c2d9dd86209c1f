/*
 * Groups a set of static configuration key strings with a mutable holder of three public String
 * fields for a terminal id, a key and a key value. The instance fields start as null, and nothing
 * in this class fills them, so callers assign them directly.
 */
package com.normezo.kwatchmanager.bean;

public class SettingInfoUpDateParameter {
    public static String key_HOUR_TYPE = "hoursystem";
    public static String key_REFUSE = "strangercall";
    public static String key_AUTO_ANSWER = "autoanswer";
    public static String key_DIALS = "dial";
    public static String key_VOLTE = "volte";
    public static String key_FIRMWARE_VERSION = "ota";
    public static String key_RESERVED_POWER = "reservedpower";
    public String terminalid;
    public String configkey;
    public String configkeyvalue;
}
