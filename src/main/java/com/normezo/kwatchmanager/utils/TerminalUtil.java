package com.normezo.kwatchmanager.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.bean.HealthText;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.entities.TerminalDefault;
import com.normezo.kwatchmanager.logic.DbManager;

/**
 * Per-watch state kept on the phone: its network state and its unread counts.
 */
public class TerminalUtil {
    /** 1 online, 10 switched off, anything else offline (0 when never checked). */
    public static int getTerminalNetWorkStatus(String terminalid) {
        return new TerminalDefault(terminalid).getTerminalNetWorkStatus();
    }

    /** With no watch given, as one never checked. */
    public static int getTerminalNetWorkStatus() {
        return 0;
    }

    /** The watch answered just now, so it is online. */
    public static void updateNetConnected(String terminalid) {
        new TerminalDefault(terminalid).setTerminalNetWorkStatus(1);
    }

    /**
     * Counts the unread single and group chat messages of a watch into the loaded watch and keeps
     * their sum for the title's red dot.
     */
    public static void getUnreadChatMsg(Context context, String userid, String terminalid) {
        int single = DbManager.queryIMUnReadMessageCount(terminalid, "1");
        int group = DbManager.queryIMUnReadMessageCount(terminalid, "2");
        Terminal terminal = AppUtil.getTerminal(terminalid);
        if (terminal != null) {
            terminal.singleChatCount = single;
            terminal.groupChatCount = group;
        }
        SaveTerminal.getInstance().saveUnreadMsg(terminalid, single + group);
    }

    public static void getChatUnreadChatMsg(Context context, String userid, String terminalid) {
        getUnreadChatMsg(context, userid, terminalid);
    }

    /** Counts the unread watch messages (the message centre) into the loaded watch. */
    public static void getMsgUnreadChatMsg(String userid, String terminalid) {
        Terminal terminal = AppUtil.getTerminal(terminalid);
        if (terminal != null) {
            terminal.pipiNoticeUnReadMessageCount = DbManager.queryPipiNoticeUnReadMessageCount(terminalid);
        }
    }

    /** No verdict on height is kept on the phone; none is shown. */
    public static HealthText getHealthHeightDesc(Context context, Terminal terminal, float height) {
        return null;
    }

    /**
     * A verdict on weight from the body mass index (from the watch's, or from weight and height):
     * under 14 low, over 24 high, normal between; none without a value.
     */
    public static HealthText getHealthWeightDesc(Context context, Terminal terminal, float bmi, double weight, float height) {
        if (bmi <= 0 && weight > 0 && height > 0) {
            float metres = height / 100f;
            bmi = (float) (weight / (metres * metres));
        }
        if (bmi <= 0) {
            return null;
        }
        if (bmi < 14) {
            return new HealthText(context.getString(R.string.health_weight_low), ContextCompat.getColor(context, R.color.orange_color));
        }
        if (bmi > 24) {
            return new HealthText(context.getString(R.string.health_weight_high), ContextCompat.getColor(context, R.color.hollywood_warning_color));
        }
        return new HealthText(context.getString(R.string.health_weight_normal), ContextCompat.getColor(context, R.color.hollywood_main_color));
    }
}
