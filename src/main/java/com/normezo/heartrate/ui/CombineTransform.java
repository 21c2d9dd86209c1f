/*
 * Merges a day's heart-rate chart entries with that day's atrial fibrillation events into
 * LineChartData. Each event's time span becomes a range of five-minute point indices on the day of
 * the held Calendar. Overlapping or touching ranges are merged, and the result is carried as the
 * abnormal heart-rate ranges beside the entries. It is invoked with the latest values of two
 * sources, and either value may be null.
 */
package com.normezo.heartrate.ui;

import android.util.SparseArray;

import com.normezo.health.afppg.model.AtrialFibrillation;
import com.normezo.health.afppg.model.AtrialFibrillationEventDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.collections.CollectionsKt;
import unnamed.AscendingComparator;
import unnamed.FloatSumEntry;
import kotlin.jvm.functions.Function2;
import unnamed.IntSize;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LineChartData;
import unnamed.TextHelpers;

public final class CombineTransform extends Lambda<LineChartData> implements
        Function2<SparseArray<FloatSumEntry>, AtrialFibrillationEventDay, LineChartData> {
    /**
     * On every invoke its hour and minute are overwritten with midnight and then 23:59. It should
     * therefore not be shared with code that relies on its time fields.
     */
    public final Calendar calendar;

    public CombineTransform(Calendar calendar) {
        super(2);
        this.calendar = calendar;
    }

    @Override
    public final LineChartData invoke(SparseArray<FloatSumEntry> sparseArray, AtrialFibrillationEventDay atrialFibrillationEventDay) {
        SparseArray<FloatSumEntry> sparseArray2 = sparseArray;
        // A null entries value becomes an empty SparseArray, so LineChartData always receives
        // entries.
        if (sparseArray2 == null) {
            sparseArray2 = new SparseArray<>(0);
        }
        final Calendar calendar = this.calendar;
        ArrayList<IntSize> abnormalHr = null;
        final List<AtrialFibrillation> atrialFibrillationList;
        if (atrialFibrillationEventDay != null) {
            atrialFibrillationList = atrialFibrillationEventDay.getAtrialFibrillationList();
        } else {
            atrialFibrillationList = null;
        }
        // With no events, abnormalHr stays null. With events but a null calendar, it is an empty
        // list.
        if (!(atrialFibrillationList == null || atrialFibrillationList.isEmpty())) {
            final ArrayList<IntSize> arrayList = new ArrayList<>();
            abnormalHr = arrayList;
            if (calendar != null) {
                // Map each event to 5-minute point indices of the day, then merge overlapping ranges
                final int POINT_COUNT_IN_ONE_HOUR = 12;
                final long POINT_INTERVAL_MS = 5 * 60 * 1000;
                final int POINT_COUNT_IN_ONE_DAY = 24 * POINT_COUNT_IN_ONE_HOUR;
                Intrinsics.checkNotNullParameter(calendar, "date");
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                // 13 and 14 equal Calendar.SECOND and Calendar.MILLISECOND. They are paired with
                // 0,0 here and 59,999 below to form the bounds of the day.
                final long timeZero = TextHelpers.calendarTimeMillis(calendar, 13, 0, 14, 0);
                Intrinsics.checkNotNullParameter(calendar, "date");
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                final long timeFiveNine = TextHelpers.calendarTimeMillis(calendar, 13, 59, 14, 999);
                for (AtrialFibrillation atrialFibrillation : atrialFibrillationList) {
                    final long startTime = atrialFibrillation.component2();
                    final long endTime = atrialFibrillation.component3();
                    // An event is converted only when it starts before the end-of-day bound and
                    // that bound lies after the day start.
                    if (startTime < timeFiveNine
                            && timeFiveNine > timeZero) {
                        final int startIndex;
                        // Indices count whole five-minute steps since midnight and are clamped to
                        // 0..288. An event from 01:07 to 01:22 gives start 67 / 5 = 13 and end 82
                        // / 5 + 1 = 17, so slots 13..16 are covered.
                        if (startTime <= timeZero) {
                            startIndex = 0;
                        } else {
                            startIndex = (int) ((startTime - timeZero) / POINT_INTERVAL_MS);
                        }
                        final int endIndex;
                        if (endTime >= timeFiveNine) {
                            endIndex = POINT_COUNT_IN_ONE_DAY;
                        } else {
                            endIndex = (int) ((endTime - timeZero) / POINT_INTERVAL_MS) + 1;
                        }
                        arrayList.add(new IntSize(startIndex, endIndex));
                    }
                }
                // A single range has nothing to merge and is used as it is.
                if (arrayList.size() >= 2) {
                    final ArrayList<IntSize> arrayList2 = new ArrayList<>();
                    // The merge loop assumes ranges ordered by start (width). A range whose start
                    // is not after the last merged end (height) extends that range. For example,
                    // (3,10), (10,14), (20,25) become (3,14), (20,25).
                    CollectionsKt.sortWith(arrayList, AscendingComparator.INSTANCE);
                    arrayList2.add(arrayList.get(0));
                    for (int i = 1, length = arrayList.size(); i < length; i++) {
                        if (arrayList.get(i).width <= arrayList2.get(arrayList2.size() - 1).height) {
                            final int width = arrayList2.get(arrayList2.size() - 1).width;
                            int height = arrayList2.get(arrayList2.size() - 1).height;
                            final int height2 = arrayList.get(i).height;
                            if (height < height2) {
                                height = height2;
                            }
                            arrayList2.remove(arrayList2.size() - 1);
                            arrayList2.add(new IntSize(width, height));
                        } else {
                            arrayList2.add(arrayList.get(i));
                        }
                    }
                    abnormalHr = arrayList2;
                }
            }
        }
        return new LineChartData(sparseArray2, abnormalHr, null, 0.0F, null, null, null, 124);
    }
}
