/*
 * Builds the fragment's verbose log message only when invoked, returning "date:" followed by the
 * stored date string.
 */
package com.normezo.sleep.napsleep.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import unnamed.TextHelpers;

public final class DateLabelProvider extends Lambda implements Function0 {
    public final String date;

    @Override
    public final String invoke() {
        return TextHelpers.newStringBuilder("date:").append(this.date).toString();
    }

    public DateLabelProvider(String date) {
        super(0);
        this.date = date;
    }
}
