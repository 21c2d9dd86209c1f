/*
 * Builds the error text for a failed 1-to-2 migration on demand: invoke joins a fixed prefix, the
 * exception's string form and a trailing space.
 */
package com.normezo.health.statisticdata.persistence;

import kotlin.jvm.functions.Function0;
import kotlin.Metadata;
import kotlin.jvm.internal.Lambda;

@Metadata
public final class Migration1To2ErrorMessage extends Lambda<Object> implements Function0<Object> {
    /**
     * The constructor does not check this for null; StringBuilder then appends the text "null".
     */
    public final Exception exception;

    @Override
    public final java.lang.Object invoke() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Statistic database migration error fromv1 > v2. Exception is ");
        stringBuilder.append(this.exception);
        stringBuilder.append(' ');
        return stringBuilder.toString();
    }

    public Migration1To2ErrorMessage(Exception exception) {
        super(0);
        this.exception = exception;
    }
}
