/*
 * Sorts kotlin Pair elements ascending by the int value of their first item; SleepPosCircleView
 * uses it to restore the order of its arcs.
 */
package com.normezo.sleep.view;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.Pair;

public final class IndexComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(((Number) ((Pair) a).getFirst()).intValue(), ((Number) ((Pair) b).getFirst()).intValue());
    }
}
