// Stand-in (pull-to-refresh library): whether the footer's height is only the default and whether it was passed on.
package com.scwang.smartrefresh.layout.constant;

public enum DimensionStatus {
    DefaultUnNotify(false),
    Default(true);

    public final boolean notified;

    DimensionStatus(boolean notified) {
        this.notified = notified;
    }
}
