/*
 * Builds the debug text for a preload query start time on demand, using the value captured at
 * construction rather than reading it again later.
 */
package com.normezo.heartrate.ui;

import unnamed.TextHelpers;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class QueryStartTimeMessage extends Lambda<String> implements Function0<String> {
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
