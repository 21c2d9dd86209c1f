/*
 * Builds the debug text "chart onDown " followed by the position's string form. The text is built
 * only when invoke is called.
 */
package com.normezo.heartrate.ui;

import unnamed.ChartPosition;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.TextHelpers;

public final class ChartDownLogMessage extends Lambda<String> implements Function0<String> {

    public final ChartPosition state;

    public ChartDownLogMessage(ChartPosition chartPosition) {
        super(0);
        this.state = chartPosition;
    }

    @Override
    public final String invoke() {
        return TextHelpers.newStringBuilder("chart onDown ").append(this.state).toString();
    }
}
