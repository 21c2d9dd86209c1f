/*
 * Supplies the fixed log text that the fragment hands to its info logger when saving instance
 * state, through one shared zero-argument instance.
 */
package com.normezo.health.statisticdata.view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SaveStateMessage extends Lambda<String> implements Function0<String> {
    public static final SaveStateMessage INSTANCE = new SaveStateMessage();

    public SaveStateMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "Save instance state";
    }
}
