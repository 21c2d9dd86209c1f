package com.normezo.sleep.napsleep;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.HealthTestSupport;
import com.normezo.kwatchmanager.component.R;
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
import org.robolectric.annotation.Config;

import healthserver.HealthDataServer;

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
        server = HealthTestSupport.startHealthServer();
        LocalDate day = LocalDate.now();
        long midnight = day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        String stage = "[{\\\"mode\\\":4,\\\"start\\\":1350,\\\"stop\\\":1500},{\\\"mode\\\":5,\\\"start\\\":1501,\\\"stop\\\":1844}]";
        String naps = "[{\\\"mode\\\":4,\\\"start\\\":2220,\\\"stop\\\":2240},{\\\"mode\\\":5,\\\"start\\\":2400,\\\"stop\\\":2430}]";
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
        assertEquals(View.VISIBLE, napRow.getVisibility());
        // The row tells what it is and the naps' time.
        assertEquals(home.getString(R.string.sporadic_sleep), ((TextView) napRow.findViewById(R.id.nap_title)).getText().toString());
        assertEquals(View.VISIBLE, napRow.findViewById(R.id.nap_duration).getVisibility());
        napRow.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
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
}
