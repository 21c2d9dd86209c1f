/*
 * Mutable holder for a terminal title: display name, red-point flag, title color defaulting to
 * white, and terminal id.
 */
package com.normezo.kwatchmanager.entities;

import android.graphics.Color;

public class TerminalTitleInfo {

    public String name;

    public boolean hasRedPointText;

    public int titleColor = Color.WHITE;

    public String terminalid;

    public TerminalTitleInfo() {

    }

    public TerminalTitleInfo(String name, boolean hasRedPointText) {
        this.name = name;
        this.hasRedPointText = hasRedPointText;
    }
}
