package com.normezo.sleep.daysleep.sleepstagechart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.startup.AppInitializer;

import com.normezo.HealthTestSupport;
import com.normezo.account.AccountTestSupport;
import com.normezo.activitydata.dc.ActivityDataDc;
import com.normezo.kwatchmanager.api.HealthApiImpl;
import com.normezo.kwatchmanager.components.AccountDelegateImp;
import com.normezo.kwatchmanager.component.R;
import com.normezo.sleep.SleepInitializer;
import com.normezo.sleep.sleephome.ui.SleepHomeActivity;

import java.time.LocalDate;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A logged-in parent opens the child's sleep as the health tab's card does: last night's stage chart offers to tag it. */
@RunWith(RobolectricTestRunner.class)
public class SleepTagTest extends AccountTestSupport {

    @Test
    public void lastNightOffersTheMakeTagButton() throws Exception {
        loggedInWithWatches("13800000064", "u64", "k64");
        Application app = RuntimeEnvironment.getApplication();
        // the manifest's startup provider adds the sleep pages to the app's Koin
        AppInitializer.getInstance(app).initializeComponent(SleepInitializer.class);
        // the watch's child, as the sleep pages' other tests have it
        HealthTestSupport.setChild(SleepTagTest.class, 8, "2018-01-01", System.currentTimeMillis() / 1000 - 30L * 24 * 3600, new AccountDelegateImp());
        LocalDate day = LocalDate.now();
        HealthTestSupport.postNight(health, day, "[{\\\"mode\\\":4,\\\"start\\\":1350,\\\"stop\\\":1844}]");
        ActivityDataDc.INSTANCE.fetchAllData("child-1");
        Executors.newSingleThreadExecutor().submit(() -> HealthTestSupport.waitForBandDays("child-1", day.toString(), false)).get();

        new HealthApiImpl().navigateToSleep(app, "child-1");
        SleepHomeActivity home = Robolectric.buildActivity(SleepHomeActivity.class, HealthTestSupport.awaitStartedActivity(app)).setup().get();
        View makeTag = null;
        for (int i = 0; i < 200 && (makeTag == null || makeTag.getVisibility() != View.VISIBLE); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            makeTag = home.findViewById(R.id.makeTagTv);
        }
        assertEquals(View.VISIBLE, makeTag.getVisibility());
    }
}
