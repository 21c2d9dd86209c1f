package com.normezo.sleep.view;

import java.util.Comparator;

import unnamed.AppUtils;
import unnamed.Pair2;

public final class ValueComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        // Orders pairs by their second element, the value, smallest first.
        return AppUtils.compareNullable(((Number) ((Pair2) a).second).intValue(), ((Number) ((Pair2) b).second).intValue());
    }
}
