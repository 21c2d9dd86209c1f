package com.normezo.heartrate.ui;

import unnamed.Lambda;
import unnamed.Unit;
import unnamed.Producer;

/**
 * Shared stateless callback for a slot that must be filled but has nothing to do.
 */
public final class NoOpAction extends Lambda implements Producer {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.a;
    }

    public final void doNothing() {
    }
}
