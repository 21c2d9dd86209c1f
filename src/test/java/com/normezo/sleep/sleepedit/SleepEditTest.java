package com.normezo.sleep.sleepedit;

import com.normezo.HealthTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;


import com.normezo.activitydata.dc.ActivityDataDc;
import com.normezo.activitydata.dc.local.entity.ManualDataEntity;
import com.normezo.kwatchmanager.component.R;
import com.normezo.kwatchmanager.di.ActivityDataModulesKt;
import com.normezo.kwatchmanager.di.KoinKt;
import com.normezo.sleep.baseui.TimePickerFragment;
import com.normezo.sleep.sleepedit.ui.SleepEditedActivity;
import com.xiaomi.hm.health.dataprocess.SleepInfo;
import com.xiaomi.hm.health.dataprocess.SportDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/** Last night went 22:00 to 07:00; the user moves the bedtime to 22:30 and saves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SleepEditTest {

    @After
    public void tearDown() throws Exception {
        HealthTestSupport.stopAll(null);
    }

    @Test
    public void savedBedtimeBecomesTheDaysManualSleep() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HealthTestSupport.setChild(SleepEditTest.class, 8, "2018-01-01", System.currentTimeMillis() / 1000 - 30 * 86400L);
        HealthTestSupport.startSleepPages(app, KoinKt.hollywoodModule.toModule(), ActivityDataModulesKt.activityDataModule.toModule());

        SportDay day = SportDay.getToday().getPreDay();
        SleepInfo night = new SleepInfo(day.getTimestamp());
        night.setInfos(-120, SleepInfo.NO_INDEX, 420, SleepInfo.NO_INDEX, 300, 120, 540, 0, 0, -120, 420, 0, 1,
                new ArrayList(), new ArrayList(), 0);
        Intent intent = new Intent(app, SleepEditedActivity.class)
                .putExtra("index", 29).putExtra("sleep_data", night).putExtra("user_id", "child-1");
        SleepEditedActivity activity = Robolectric.buildActivity(SleepEditedActivity.class, intent).setup().get();

        TimePickerFragment picker = (TimePickerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        picker.minuteWheel.setCurrentItem(30);
        picker.scrollListener.onScrollingFinished(picker.minuteWheel);
        activity.findViewById(R.id.common_title_right_text).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        Callable<ManualDataEntity> saved = () -> ActivityDataDc.INSTANCE.getManualDataEntity("child-1", day.getKey());
        ManualDataEntity entity = null;
        for (int i = 0; i < 100 && entity == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            entity = Executors.newSingleThreadExecutor().submit(saved).get();
        }
        Calendar bedtime = Calendar.getInstance();
        bedtime.setTimeInMillis(day.getTimestamp() - 90 * 60000L);
        assertTrue(entity.getSummary(), entity.getSummary().contains("\"st\":" + bedtime.getTimeInMillis() / 1000));
        assertTrue(entity.getSummary().contains("\"ed\":" + (day.getTimestamp() + 420 * 60000L) / 1000));
    }
}
