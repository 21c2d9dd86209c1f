/*
 * Same zero-safe integer division as TotalCountDivider, but built with the count of effective
 * items, so score and wake-up averages are divided by that count.
 */
package com.normezo.sleep.statistic.repo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ValidCountDivider extends Lambda implements Function1 {

    public final int divisor;

    public final int divide(int sum) {
        return divisor != 0 ? sum / divisor : 0;
    }

    @Override
    public Object invoke(Object value) {
        int sum = ((Number)value).intValue();
        return this.divide(sum);
    }

    public ValidCountDivider(int divisor) {
        super(1);
        this.divisor = divisor;
    }
}
