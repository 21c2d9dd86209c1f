package com.normezo.sleep.daysleep.sleepstagechart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ChartSeries;
import unnamed.SleepDisplayProvider;

/**
 * The night's heart-rate line under the stage chart: five-minute groups of the stored minute rates,
 * the requested day's minutes starting at 1440, the group with the night's lowest and highest rate
 * showing that rate, and a group without a valid rate left at 0.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SleepHeartRateChartTest {

    @Test
    public void groupsOfFiveKeepTheNightsExtremes() {
        byte[] day = new byte[1440];
        byte[] evening = new byte[1440];
        int[] minutes = {60, 62, 64, 66, 68, 70, 70, 70, 70, 70};
        for (int i = 0; i < minutes.length; i++) {
            day[i] = (byte) minutes[i];
        }
        // The evening before has other rates at the same minutes; they must not show.
        for (int i = 0; i < 20; i++) {
            evening[i] = (byte) 120;
        }
        SleepDisplayProvider provider = new SleepDisplayProvider(new unnamed.SleepDataSource() {
            @Override
            public androidx.lifecycle.LiveData<com.xiaomi.hm.health.dataprocess.SleepInfo> getSleepInfo(String userId, String date) {
                return null;
            }

            @Override
            public void onDateChanged(String date) {
            }
        }, (userId, date) -> "2024-01-02".equals(date) ? day : "2024-01-01".equals(date) ? evening : null);

        ChartSeries series = (ChartSeries) provider.fetchSleepData("u1", "2024-01-02", 1440, 1454, null);

        assertEquals(3, series.getEntryCount());
        // Group 0 averages 64 but holds the night's lowest rate, group 1 its highest.
        assertEquals(60f, series.get(0).totalValue(), 0f);
        assertEquals(70f, series.get(1).totalValue(), 0f);
        assertEquals(0f, series.get(2).totalValue(), 0f);
        assertEquals(70f, series.getAxisMax(), 0f);
        assertNull(series.stageInfo);
    }
}
