/*
 * Deferred log message for a bar press: when invoked it builds "index=", the position, a space and
 * the item, using each object's string form.
 */
package com.normezo.hmchartui.ui;

import unnamed.ChartItem;
import unnamed.ChartPosition;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.TextHelpers;

public final class IndexLog extends Lambda<String> implements Function0<String> {
    public final ChartItem $item;
    public final ChartPosition $index;

    /**
     * Only the item and position are kept for the message.
     */
    public IndexLog(ChartItem item, IndexSelectHandler handler, ChartPosition index) {
        super(0);
        this.$item = item;
        this.$index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final String invoke() {
        StringBuilder sb = TextHelpers.newStringBuilder("index=");
        sb.append(this.$index);
        sb.append(' ');
        sb.append(this.$item);
        return sb.toString();
    }
}
