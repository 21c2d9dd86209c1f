package com.normezo.heartrate.ui;

import unnamed.TextHelpers;
import unnamed.ek2;
import unnamed.wi2;

/**
 * Supplies the debug text. The string is built only when invoke runs.
 */
public final class QueryStartTimeMessage extends ek2<String> implements wi2<String> {
    public final long queryStartTime;

    @Override
    public final String invoke() {
        return TextHelpers.newBuilder("queryStartTime : ").append(this.queryStartTime).toString();
    }

    public QueryStartTimeMessage(long queryStartTime) {
        super(0);
        this.queryStartTime = queryStartTime;
    }
}
