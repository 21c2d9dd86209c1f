/*
 * Deferred log message for the panel offset before clamping, which is targetX minus the view's
 * center. It reads the shared FloatHolder when invoked.
 */
package com.normezo.hmchartui.ui;

import unnamed.FloatHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.TextHelpers;

//打印所对应的数据
public final class SlideBeforeLog extends Lambda<String> implements Function0<String> {
    public final FloatHolder offset;

    public SlideBeforeLog(FloatHolder offset) {
        super(0);
        this.offset = offset;
    }

    @Override // kotlin.jvm.functions.Function0
    public final String invoke() {
        StringBuilder sb = TextHelpers.newStringBuilder("before ");
        sb.append(this.offset.value);
        return sb.toString();
    }
}
