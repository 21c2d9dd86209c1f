/*
 * Holds a change result and builds the log text "changeResult:  " followed by that value only when
 * invoke is called; the activity passes it to LogHelpers.log.
 */
package com.normezo.sleep.selectmainsource.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.TextHelpers;

public final class ChangeResultLogger extends Lambda<String> implements Function0<String> {
    public final Boolean value;

    public ChangeResultLogger(Boolean result) {
       super(0);
       this.value = result;
    }

    @Override
    public final String invoke() {
       return TextHelpers.newBuilder("changeResult:  ").append(this.value).toString();
    }
}
