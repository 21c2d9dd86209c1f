package com.normezo.hmchartui.ui;

import unnamed.Function0;
import unnamed.Lambda;
import unnamed.Unit;

// 点击空白区域时不做任何处理
public final class EmptyAreaHandler extends Lambda implements Function0 {
    /**
     * One shared instance. A touch on an empty area leaves the labels and the panel unchanged.
     */
    public static final EmptyAreaHandler INSTANCE = new EmptyAreaHandler();

    @Override // unnamed.Function0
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
