package com.normezo.sleep.napsleep.ui;

import unnamed.Lambda;
import unnamed.Producer;
import unnamed.TextHelpers;

/**
 * Builds the verbose log text, "date:" followed by the date, e.g. "date:x" for "x".
 */
public final class DateLabelProvider extends Lambda implements Producer {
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
