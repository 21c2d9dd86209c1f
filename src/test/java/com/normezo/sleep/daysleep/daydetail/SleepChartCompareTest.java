package com.normezo.sleep.daysleep.daydetail;

import com.normezo.HealthTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.normezo.kwatchmanager.component.R;
import com.normezo.sleep.daysleep.daydetail.ui.SleepChartCompareFragment;
import com.normezo.sleep.sleephome.ui.SleepHomeActivity;
import unnamed.DistributionType;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import healthserver.HealthDataServer;

/** Last night's sleep (22:30 to 06:45) on the day page: its bedtime and deep sleep are compared with other children's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SleepChartCompareTest {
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
    public void dayPageComparesBedtimeAndDeepSleepWithOtherChildren() throws Exception {
        server = HealthTestSupport.startHealthServer();
        LocalDate day = LocalDate.now();
        String stages = "[{\\\"mode\\\":4,\\\"start\\\":1350,\\\"stop\\\":1500},{\\\"mode\\\":5,\\\"start\\\":1501,\\\"stop\\\":1844}]";
        HealthTestSupport.postNight(server, day, stages);

        SleepHomeActivity home = HealthTestSupport.openSleepHome(SleepChartCompareTest.class, day, () -> null);
        SleepChartCompareFragment compare = null;
        for (int i = 0; i < 200 && (compare == null || compare.getChildFragmentManager().getFragments().size() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            compare = find(home.getSupportFragmentManager(), SleepChartCompareFragment.class);
        }
        // Bedtime and deep sleep, each placed among the children of the same age and gender.
        assertNotNull(compare.getChildFragmentManager().findFragmentByTag("type" + DistributionType.SLEEP_START));
        assertNotNull(compare.getChildFragmentManager().findFragmentByTag("type" + DistributionType.SLEEP_DEEP_DURATION));
        assertEquals(View.VISIBLE, compare.requireView().findViewById(R.id.slp_compare).getVisibility());
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        List<Fragment> all = new ArrayList<>(manager.getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) return type.cast(all.get(i));
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        return null;
    }

}
