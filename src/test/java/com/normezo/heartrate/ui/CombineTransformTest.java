package com.normezo.heartrate.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.SparseArray;

import com.normezo.health.afppg.model.AtrialFibrillation;
import com.normezo.health.afppg.model.AtrialFibrillationEventDay;

import java.util.Arrays;
import java.util.Calendar;

import android.app.Application;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.FloatSumEntry;
import unnamed.LineChartData;

/** The day chart's atrial-fibrillation ranges: 5-minute point indices of the day, overlaps merged. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CombineTransformTest {
    private static long at(int dayOffset, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(2026, Calendar.JANUARY, 10 + dayOffset, hour, minute, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static AtrialFibrillation episode(long start, long end) {
        return new AtrialFibrillation((int) ((end - start) / 60000), start, end, "", 0);
    }

    @Test
    public void episodesBecomeMergedIndexRangesClampedToTheDay() {
        AtrialFibrillationEventDay day = new AtrialFibrillationEventDay();
        day.setAtrialFibrillationList(Arrays.asList(
                episode(at(0, 1, 18), at(0, 1, 40)),
                episode(at(-1, 23, 0), at(0, 0, 12)),
                episode(at(0, 5, 0), at(0, 5, 4)),
                episode(at(0, 1, 7), at(0, 1, 20))));
        SparseArray<FloatSumEntry> points = new SparseArray<>();
        points.put(14, new FloatSumEntry(14, 72f));

        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(at(0, 12, 0));
        LineChartData data = new CombineTransform(date).invoke(points, day);

        assertEquals(points, data.chartDatas);
        assertEquals(3, data.abnormalHr.size());
        int[][] expected = {{0, 3}, {13, 21}, {60, 61}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], data.abnormalHr.get(i).width);
            assertEquals(expected[i][1], data.abnormalHr.get(i).height);
        }
    }

    @Test
    public void aDayWithoutEpisodesHasNoRanges() {
        assertNull(new CombineTransform(Calendar.getInstance()).invoke(null, new AtrialFibrillationEventDay()).abnormalHr);
    }
}
