/*
 * Holds a date string and, when invoked, builds the log text "date:  " followed by it;
 * Companion.start passes it to LogHelpers.log before launching the activity.
 */
package com.normezo.sleep.selectmainsource.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.TextHelpers;

public final class DateLogger extends Lambda<String> implements Function0<String> {
    public final String value;

    public DateLogger(String date) {
       super(0);
       this.value = date;
    }

    @Override
    public final String invoke() {
       return TextHelpers.newBuilder("date:  ").append(this.value).toString();
    }
}
