package com.normezo.sleep.sleephome;

import com.normezo.HealthTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.api.HealthApiImpl;
import com.normezo.kwatchmanager.component.R;
import com.normezo.kwatchmanager.di.ActivityDataModulesKt;
import com.normezo.kwatchmanager.di.KoinKt;
import com.normezo.kwatchmanager.di.SleepExternalModulesKt;
import com.normezo.sleep.daysleep.daydetail.ui.SleepDetailFragment;
import com.normezo.sleep.sleephome.ui.SleepHomeActivity;
import com.normezo.sleep.sleephome.ui.SleepHomeFragment;
import com.normezo.sleep.statistic.ui.SleepWeekStatisticsFragment;
import com.xiaomi.hm.health.dataprocess.SportDay;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/**
 * The parent taps the child's sleep card: the sleep home opens on today's day page; the week tab shows the week.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SleepHomeActivityTest {

    @After
    public void tearDown() throws Exception {
        HealthTestSupport.stopAll(null);
    }

    private static <T extends Fragment> T child(SleepHomeFragment home, Class<T> type) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void sleepCardOpensTodaysDayPageAndWeekTabShowsTheWeek() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HealthTestSupport.setChild(SleepHomeActivityTest.class, 8, "2018-01-01", System.currentTimeMillis() / 1000 - 30 * 86400L);
        HealthTestSupport.startSleepPages(app, KoinKt.hollywoodModule.toModule(), ActivityDataModulesKt.activityDataModule.toModule(),
                SleepExternalModulesKt.sleepModules.toModule());

        new HealthApiImpl().navigateToSleep(app, "child-1");
        Intent started = HealthTestSupport.awaitStartedActivity(app);
        assertNotNull(started);
        assertEquals(SleepHomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("child-1", started.getStringExtra("user_id"));
        assertEquals(SportDay.getToday().getKey(), started.getStringExtra("key"));

        SleepHomeActivity activity = Robolectric.buildActivity(SleepHomeActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SleepHomeFragment home = (SleepHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.custom_content);
        assertTrue(((RadioButton) home.requireView().findViewById(R.id.tab_day)).isChecked());
        assertFalse(child(home, SleepDetailFragment.class).isHidden());
        assertTrue(child(home, SleepWeekStatisticsFragment.class).isHidden());

        home.requireView().findViewById(R.id.tab_week).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(child(home, SleepDetailFragment.class).isHidden());
        assertFalse(child(home, SleepWeekStatisticsFragment.class).isHidden());
    }
}
