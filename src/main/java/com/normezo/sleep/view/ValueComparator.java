/*
 * Sorts kotlin Pair elements ascending by the int value of their second item; SleepPosCircleView
 * uses it to size its smallest arcs first.
 */
package com.normezo.sleep.view;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.Pair;

public final class ValueComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(((Number) ((Pair) a).getSecond()).intValue(), ((Number) ((Pair) b).getSecond()).intValue());
    }
}
