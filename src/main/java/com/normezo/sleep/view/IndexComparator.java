package com.normezo.sleep.view;

import java.util.Comparator;

import unnamed.AppUtils;
import unnamed.Pair2;

public final class IndexComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        // Orders pairs by their first element, the original position, smallest first.
        return AppUtils.compareNullable(((Number) ((Pair2) a).first).intValue(), ((Number) ((Pair2) b).first).intValue());
    }
}
