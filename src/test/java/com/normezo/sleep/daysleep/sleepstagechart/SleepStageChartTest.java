package com.normezo.sleep.daysleep.sleepstagechart;

import com.normezo.HealthTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.normezo.activitydata.dc.ActivityDataDc;
import com.normezo.kwatchmanager.component.R;
import com.normezo.kwatchmanager.di.ActivityDataModulesKt;
import com.normezo.kwatchmanager.di.KoinKt;
import com.normezo.sleep.daysleep.sleepstagechart.ui.SleepStageChartFragment;

import java.time.LocalDate;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import healthserver.HealthDataServer;
import unnamed.TimeUtils;

/** The watch uploads last night (22:30 to 06:45); the day page's stage chart shows its bedtime and wake time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SleepStageChartTest {
    private HealthDataServer server;

    @Before
    public void setUp() throws Exception {
        HealthTestSupport.dropCollectorScope();
    }

    @After
    public void tearDown() throws Exception {
        HealthTestSupport.stopAll(server);
    }

    @Test
    public void storedNightShowsItsBedtimeAndWakeTime() throws Exception {
        server = HealthTestSupport.startHealthServer();
        LocalDate day = LocalDate.now().minusDays(1);
        // Stages count minutes from the evening's midnight: light, deep, light.
        String stages = "[{\\\"mode\\\":4,\\\"start\\\":1350,\\\"stop\\\":1500},{\\\"mode\\\":5,\\\"start\\\":1501,\\\"stop\\\":1700},"
                + "{\\\"mode\\\":4,\\\"start\\\":1701,\\\"stop\\\":1844}]";
        HealthTestSupport.postNight(server, day, stages);

        Application app = RuntimeEnvironment.getApplication();
        HealthTestSupport.setChild(SleepStageChartTest.class, 8, "2018-01-01", System.currentTimeMillis() / 1000 - 30L * 24 * 3600);
        HealthTestSupport.startSleepPages(app, KoinKt.hollywoodModule.toModule(), ActivityDataModulesKt.activityDataModule.toModule());

        ActivityDataDc.INSTANCE.fetchAllData("child-1");
        Executors.newSingleThreadExecutor().submit(() -> HealthTestSupport.waitForBandDays("child-1", day.toString(), false)).get();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SleepStageChartFragment.Companion.newInstance("child-1", day.toString()))
                .commitNow();
        TextView start = activity.findViewById(R.id.startTime);
        TextView stop = activity.findViewById(R.id.stopTime);
        String expectedStart = TimeUtils.formatTime(app, 22 * 60 + 30);
        for (int i = 0; i < 100 && !expectedStart.contentEquals(start.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(expectedStart, start.getText().toString());
        assertEquals(TimeUtils.formatTime(app, 6 * 60 + 45), stop.getText().toString());
    }

    /** Back from the back stack, the fragment's new view shows the chart again, and a selection slides its info panel. */
    @Test
    public void recreatedViewShowsTheChartAndSlidesItsPanel() throws Exception {
        server = HealthTestSupport.startHealthServer();
        HealthTestSupport.setChild(SleepStageChartTest.class, 8, "2018-01-01", System.currentTimeMillis() / 1000 - 30L * 24 * 3600);
        HealthTestSupport.startSleepPages(RuntimeEnvironment.getApplication(), KoinKt.hollywoodModule.toModule(), ActivityDataModulesKt.activityDataModule.toModule());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SleepStageChartFragment fragment = SleepStageChartFragment.Companion.newInstance("child-1", LocalDate.now().toString());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        for (int i = 0; i < 100 && ((ViewGroup) activity.findViewById(R.id.chartLayout)).getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        fragment.getViewSlideHelper().centerOn(100f);
        shadowOf(Looper.getMainLooper()).idle();
        float slid = activity.findViewById(R.id.selectInfoLL).getTranslationX();
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        fragment.getViewSlideHelper().centerOn(100f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.chartLayout)).getChildCount());
        assertNotEquals(0f, slid, 0f);
        assertEquals(slid, activity.findViewById(R.id.selectInfoLL).getTranslationX(), 0f);
    }

}
