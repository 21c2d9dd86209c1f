/*
 * Reverse string order for day keys, kept in one shared stateless instance that the whole-day
 * heart-rate query gives to a TreeMap so the greatest day string comes first.
 */
package com.normezo.heartrate.repository.db;

import java.util.Comparator;

public final class ZeppDBDataSource$queryWholeDayHeartRateByRange$1<T> implements Comparator<String> {
    public static final ZeppDBDataSource$queryWholeDayHeartRateByRange$1 INSTANCE = new ZeppDBDataSource$queryWholeDayHeartRateByRange$1();

    ZeppDBDataSource$queryWholeDayHeartRateByRange$1() {
    }

    // Descending order of the day strings
    @Override
    public final int compare(String o1, String o2) {
        return o2.compareTo(o1);
    }
}
