package com.normezo.sleep.napsleep;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.HealthTestSupport;
import com.normezo.chart.chart.HMChart;
import com.normezo.kwatchmanager.component.R;
import com.normezo.sleep.napsleep.ui.NapSleepDayFragment;
import com.normezo.sleep.napsleep.ui.NapSleepDetailActivity;
import com.normezo.sleep.sleephome.ui.SleepHomeActivity;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import healthserver.HealthDataServer;
import unnamed.TimeUtils;

/** The watch recorded last night and two naps today, more than an hour apart: the day page's nap row lists both. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NapSleepDetailTest {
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
    public void napRowListsTheDaysNaps() throws Exception {
        String stage = "[{\\\"mode\\\":4,\\\"start\\\":1350,\\\"stop\\\":1500},{\\\"mode\\\":5,\\\"start\\\":1501,\\\"stop\\\":1844}]";
        String naps = "[{\\\"mode\\\":4,\\\"start\\\":2220,\\\"stop\\\":2240},{\\\"mode\\\":5,\\\"start\\\":2400,\\\"stop\\\":2430}]";
        View napRow = napRow(stage, naps);
        assertEquals(View.VISIBLE, napRow.getVisibility());
        // The row tells what it is and the naps' time.
        assertEquals(napRow.getContext().getString(R.string.sporadic_sleep), ((TextView) napRow.findViewById(R.id.nap_title)).getText().toString());
        assertEquals(View.VISIBLE, napRow.findViewById(R.id.nap_duration).getVisibility());
        napRow.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NapSleepDetailActivity.class.getName(), started.getComponent().getClassName());

        NapSleepDetailActivity naps2 = Robolectric.buildActivity(NapSleepDetailActivity.class, started).setup().get();
        RecyclerView records = null;
        for (int i = 0; i < 200 && (records == null || records.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            records = naps2.findViewById(R.id.rcv_record);
        }
        assertEquals(2, records.getAdapter().getItemCount());
    }

    /** The naps lie on the clock across the chart: a touch where the 4:00 PM nap began shows its deep sleep, 4:00-4:15 PM. */
    @Test
    public void napChartTouchShowsTheStageAtThatTime() throws Exception {
        String naps = "[{\\\"mode\\\":4,\\\"start\\\":2220,\\\"stop\\\":2232},{\\\"mode\\\":5,\\\"start\\\":2233,\\\"stop\\\":2240},"
                + "{\\\"mode\\\":5,\\\"start\\\":2400,\\\"stop\\\":2415},{\\\"mode\\\":4,\\\"start\\\":2416,\\\"stop\\\":2430}]";
        napRow("[{\\\"mode\\\":4,\\\"start\\\":1350,\\\"stop\\\":1844}]", naps).performClick();
        NapSleepDetailActivity naps2 = Robolectric.buildActivity(NapSleepDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View decor = naps2.getWindow().getDecorView();
        FrameLayout chartView = null;
        for (int i = 0; i < 200 && (chartView == null || chartView.getChildCount() == 0); i++) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            chartView = naps2.findViewById(R.id.day_chart);
        }
        HMChart chart = (HMChart) chartView.getChildAt(0);
        float left = chart.getDrawAreaManager().getDrawAreaLeft();
        float right = chart.getDrawAreaManager().getDrawAreaRight();
        // the naps span 1:00 PM (minute 2220 of the two days) to 4:30 PM; 4:05 PM lies 185 of their 211 minutes in
        float x = left + (right - left) * 185f / 211f;
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TimeUtils.formatTime(naps2, 2400) + "-" + TimeUtils.formatTime(naps2, 2415),
                ((TextView) naps2.findViewById(R.id.date)).getText().toString());
        assertEquals(naps2.getString(R.string.sleep_subview_deep_sleep), ((TextView) naps2.findViewById(R.id.sleepType)).getText().toString());
    }

    /** Turning the phone on the naps page: the restored day page stays the only one, none is added on top. */
    @Test
    public void turningThePhoneKeepsOneDayPage() throws Exception {
        napRow("[{\\\"mode\\\":4,\\\"start\\\":1350,\\\"stop\\\":1844}]", "[{\\\"mode\\\":4,\\\"start\\\":2220,\\\"stop\\\":2240}]").performClick();
        ActivityController<NapSleepDetailActivity> naps = Robolectric.buildActivity(NapSleepDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        naps.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, naps.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NapSleepDayFragment).count());
    }

    /** Uploads last night and today's naps, opens the sleep card's page, and gives its nap row once it shows. */
    private View napRow(String stage, String naps) throws Exception {
        server = HealthTestSupport.startHealthServer();
        LocalDate day = LocalDate.now();
        long midnight = day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        HealthTestSupport.post(server, "friend/common/datas/child-1/sleepData", "{\"date\":\"" + day + "\",\"userId\":\"child-1\",\"deviceType\":8,"
                + "\"summary\":\"{\\\"v\\\":6,\\\"slp\\\":{\\\"st\\\":" + (midnight - 90 * 60) + ",\\\"ed\\\":" + (midnight + 405 * 60)
                + ",\\\"dp\\\":200,\\\"lt\\\":295,\\\"shortSleepSupported\\\":true,\\\"stage\\\":" + stage + ",\\\"odd_stage\\\":" + naps + "}}\"}");
        SleepHomeActivity home = HealthTestSupport.openSleepHome(NapSleepDetailTest.class, day, () -> null);
        View napRow = null;
        for (int i = 0; i < 200 && (napRow == null || napRow.getVisibility() != View.VISIBLE); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            napRow = home.findViewById(R.id.nap_sleep);
        }
        return napRow;
    }
}
