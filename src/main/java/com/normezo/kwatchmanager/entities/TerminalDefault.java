/*
 * Stores one terminal's settings in its own buffered preferences file, named from the terminal id
 * plus "_t", and exposes each setting as a typed getter and setter pair. Getters fall back to
 * false, an empty string or 0 when nothing was saved. Setters write straight through, except the
 * network state setter, which writes and posts an EventBus event only when the value changes.
 */
package com.normezo.kwatchmanager.entities;

import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.utils.BufferedSharedPreferences;

import de.greenrobot.event.EventBus;

public class TerminalDefault {
    /**
     * Preferences store shared by every accessor below, bound once in the constructor.
     */
    private final BufferedSharedPreferences sp;
    /**
     * Key strings under which each setting is saved; if one changes, values saved under the old
     * key are no longer read and the getter returns its default.
     */
    private static final String GROUP_IS_DISTRUB = "30101";
    private static final String CHECK_BILL = "30102";
    private static final String LOCUS_ENABLE = "30103";
    private static final String BOOT_UP_ENABLE = "30104";
    private static final String SHUT_DOWN_ENABLE = "30105";
    private static final String OTA = "30106";
    private static final String TERMINAL_NETWORK_STATE = "30107";
    private static final String SILENCE = "30108";
    private static final String BOOT_UP_TIME = "30109";
    private static final String SHUT_DOWN_TIME = "30110";
    private static final String HEART_SET = "30111";
    private static final String SLEEP_SET = "30112";

    private final String terminalid;

    public TerminalDefault(String id) {
        this.terminalid = id;
        // Two instances built with the same id use the same preferences file name, so they read
        // and write the same settings.
        sp = BufferedSharedPreferences.getInstance(MyApplication.getInstance(), id + "_t");
    }

    public boolean getGroupIsDistrub() {
        return sp.getBoolean(GROUP_IS_DISTRUB, false);
    }

    public String getCheckBillLog() {
        return sp.getString(CHECK_BILL, "");
    }

    public boolean getBootUpStatus() {
        return sp.getBoolean(BOOT_UP_ENABLE, false);
    }

    public boolean getShutDownStatus() {
        return sp.getBoolean(SHUT_DOWN_ENABLE, false);
    }

    public boolean getOTAStatus() {
        return sp.getBoolean(OTA, false);
    }

    /**
     * Returns 0 when no state has been saved for this terminal.
     */
    public int getTerminalNetWorkStatus() {
        return sp.getInt(TERMINAL_NETWORK_STATE, 0);
    }

    public boolean getSilenceStatus() {
        return sp.getBoolean(SILENCE, false);
    }

    public String getBootUpTime() {
        return sp.getString(BOOT_UP_TIME, "");
    }

    public String getShutDownTime() {
        return sp.getString(SHUT_DOWN_TIME, "");
    }

    public String getHeartSet() {
        return sp.getString(HEART_SET, "");
    }

    public String getSleepSet() {
        return sp.getString(SLEEP_SET, "");
    }

    public void setGroupIsDistrub(boolean groupIsDistrub) {
        sp.saveBoolean(GROUP_IS_DISTRUB, groupIsDistrub);
    }

    public void setCheckBillLog(String checkBillLog) {
        sp.saveString(CHECK_BILL, checkBillLog);
    }

    public void setBootUpStatus(boolean bootUpStatus) {
        sp.saveBoolean(BOOT_UP_ENABLE, bootUpStatus);
    }

    public void setShutDownStatus(boolean shutDownStatus) {
        sp.saveBoolean(SHUT_DOWN_ENABLE, shutDownStatus);
    }

    public void setOTAStatus(boolean otaStatus) {
        sp.saveBoolean(OTA, otaStatus);
    }

    public void setTerminalNetWorkStatus(int status) {
        // Skips both the write and the event when the value is unchanged: with 2 stored, setting 2
        // does nothing, while setting 3 saves 3 and posts one UPDATE_TERMINAL_NETWORK_STATU event.
        if (getTerminalNetWorkStatus() != status) {
            sp.saveInt(TERMINAL_NETWORK_STATE, status);
            EventBus.getDefault().post(Event.UPDATE_TERMINAL_NETWORK_STATU);
        }
    }

    public void setSilenceStatus(boolean silenceStatus) {
        sp.saveBoolean(SILENCE, silenceStatus);
    }

    public void setBootUpTime(String bootUpTime) {
        sp.saveString(BOOT_UP_TIME, bootUpTime);
    }

    public void setShutDownTime(String shutDownTime) {
        sp.saveString(SHUT_DOWN_TIME, shutDownTime);
    }

    public void setHeartSet(String heartSet) {
        sp.saveString(HEART_SET, heartSet);
    }

    public void setSleepSet(String sleepSet) {
        sp.saveString(SLEEP_SET, sleepSet);
    }
}
