/*
 * Singleton no-argument callback that renderChart passes as the empty-area touch handler; invoking
 * it returns Unit and changes no state.
 */
package com.normezo.hmchartui.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

// 点击空白区域时不做任何处理
public final class EmptyAreaHandler extends Lambda implements Function0 {
    public static final EmptyAreaHandler INSTANCE = new EmptyAreaHandler();

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }

    public EmptyAreaHandler() {
        super(0);
    }
}
