package com.normezo.health.statisticdata.persistence;

import unnamed.Producer;
import unnamed.ah2;
import unnamed.ek2;

@ah2
public final class Migration1To2ErrorMessage extends ek2<Object> implements Producer<Object> {
    public final Exception exception;

    @Override
    public final java.lang.Object invoke() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Statistic database migration error fromv1 > v2. Exception is ");
        // Appends the exception's toString, meaning class and message but no stack trace.
        stringBuilder.append(this.exception);
        stringBuilder.append(' ');
        return stringBuilder.toString();
    }

    public Migration1To2ErrorMessage(Exception exception) {
        super(0);
        this.exception = exception;
    }
}
