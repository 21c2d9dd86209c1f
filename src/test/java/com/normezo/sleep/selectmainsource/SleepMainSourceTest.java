package com.normezo.sleep.selectmainsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.normezo.activitydata.dc.ActivityDataDc;
import com.normezo.activitydata.dc.dto.DataType;
import com.normezo.activitydata.dc.dto.HmSummary;
import com.normezo.activitydata.dc.koin.ActivityDataScopeExtKt;
import com.normezo.activitydata.dc.local.entity.SleepDataEntity;
import com.normezo.activitydata.dc.repo.IActivityDataRepo;
import com.normezo.kwatchmanager.component.R;
import com.normezo.kwatchmanager.di.ActivityDataModulesKt;
import com.normezo.kwatchmanager.di.KoinKt;
import com.normezo.sleep.selectmainsource.ui.SleepSelectMainSourceActivity;

import java.util.Arrays;
import java.util.concurrent.Executors;

import com.normezo.HealthTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.KoinApplication;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.KoinHolder;

import static org.robolectric.Shadows.shadowOf;

/** A night recorded by the band and the earbuds: the user makes the earbuds' sleep the day's main one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SleepMainSourceTest {

    @After
    public void tearDown() throws Exception {
        HealthTestSupport.stopAll(null);
    }

    @Test
    public void choosingTheEarbudsMakesThemTheMainSource() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HealthTestSupport.startSleepPages(app, KoinKt.hollywoodModule.toModule(), ActivityDataModulesKt.activityDataModule.toModule());
        KoinApplication koin = KoinHolder.koinApplication;
        IActivityDataRepo repo = ActivityDataScopeExtKt.getActivityDataKoinScope().get(
                kotlin.jvm.JvmClassMappingKt.getKotlinClass(IActivityDataRepo.class), null, null);
        Executors.newSingleThreadExecutor().submit(() -> repo.addSleepEntities(Arrays.asList(
                night(DataType.BAND, 400), night(DataType.EARBUD, 430)))).get();

        Intent intent = new Intent(app, SleepSelectMainSourceActivity.class)
                .putExtra("user_id", "child-1").putExtra("dateKey", "2026-12-10");
        SleepSelectMainSourceActivity activity = Robolectric.buildActivity(SleepSelectMainSourceActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.miliIcon).getVisibility() == View.VISIBLE);
        assertEquals("6 h 40 min", ((TextView) activity.findViewById(R.id.sourceMili)).getText().toString());
        assertEquals("7 h 10 min", ((TextView) activity.findViewById(R.id.sourceEarbud)).getText().toString());

        activity.findViewById(R.id.sourceEarbud).performClick();
        waitFor(() -> activity.findViewById(R.id.earbudIcon).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.miliIcon).getVisibility());
        assertTrue(Executors.newSingleThreadExecutor().submit(() -> ActivityDataDc.INSTANCE.earbudSleepSelected("child-1", "2026-12-10")).get());
    }

    private static SleepDataEntity night(DataType type, int minutes) {
        HmSummary.Sleep sleep = new HmSummary.Sleep();
        sleep.deepDur = minutes / 4;
        sleep.lightDur = minutes - minutes / 4;
        return new SleepDataEntity("child-1", "2026-12-10", type, sleep, true, false, false, 0, true);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
