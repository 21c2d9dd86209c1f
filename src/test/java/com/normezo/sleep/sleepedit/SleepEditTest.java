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
import com.normezo.android.design.dialog.choice.ChoiceView;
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


/** The sleep page's editor of last night's bedtime and wake time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SleepEditTest {

    @After
    public void tearDown() throws Exception {
        HealthTestSupport.stopAll(null);
    }

    /** Last night went 22:00 to 07:00; the user moves the bedtime to 22:30 and saves. */
    @Test
    public void savedBedtimeBecomesTheDaysManualSleep() throws Exception {
        SportDay day = SportDay.getToday().getPreDay();
        SleepInfo night = new SleepInfo(day.getTimestamp());
        night.setInfos(-120, SleepInfo.NO_INDEX, 420, SleepInfo.NO_INDEX, 300, 120, 540, 0, 0, -120, 420, 0, 1,
                new ArrayList(), new ArrayList(), 0);
        SleepEditedActivity activity = openEditor(night);

        TimePickerFragment picker = (TimePickerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        picker.minuteWheel.setCurrentItem(30);
        picker.scrollListener.onScrollingFinished(picker.minuteWheel);
        activity.findViewById(R.id.common_title_right_text).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        String summary = savedSummary(day);
        Calendar bedtime = Calendar.getInstance();
        bedtime.setTimeInMillis(day.getTimestamp() - 90 * 60000L);
        assertTrue(summary, summary.contains("\"st\":" + bedtime.getTimeInMillis() / 1000));
        assertTrue(summary.contains("\"ed\":" + (day.getTimestamp() + 420 * 60000L) / 1000));
    }

    /** A night with no record: the user sets 23:00 the evening before to 07:00 and saves. */
    @Test
    public void nightWithoutRecordIsSavedAsSet() throws Exception {
        SportDay day = SportDay.getToday().getPreDay();
        SleepEditedActivity activity = openEditor(null);

        TimePickerFragment picker = (TimePickerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        picker.dayWheel.setCurrentItem(0);
        picker.scrollListener.onScrollingFinished(picker.dayWheel);
        picker.hourWheel.setCurrentItem(23);
        picker.scrollListener.onScrollingFinished(picker.hourWheel);
        ((ChoiceView) activity.findViewById(R.id.select)).listView.performItemClick(null, 1, 1);
        picker.hourWheel.setCurrentItem(7);
        picker.scrollListener.onScrollingFinished(picker.hourWheel);
        activity.findViewById(R.id.common_title_right_text).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        String summary = savedSummary(day);
        assertTrue(summary, summary.contains("\"st\":" + (day.getTimestamp() - 60 * 60000L) / 1000));
        assertTrue(summary, summary.contains("\"ed\":" + (day.getTimestamp() + 420 * 60000L) / 1000));
    }

    /** A picker whose hours start at 6 and minutes at 10 opens on 08:30; letting go of its wheels keeps 08:30. */
    @Test
    public void pickerWithLaterRangeStartsOnTheGivenTime() throws Exception {
        SleepEditedActivity activity = openEditor(null);

        TimePickerFragment picker = new TimePickerFragment.Builder(activity).setHourRange(6, 23, 8).setMinuteRange(10, 59, 30)
                .into(R.id.container, activity.getSupportFragmentManager().beginTransaction());
        shadowOf(Looper.getMainLooper()).idle();
        picker.scrollListener.onScrollingFinished(picker.hourWheel);
        picker.scrollListener.onScrollingFinished(picker.minuteWheel);
        assertEquals(8, picker.calendar.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, picker.calendar.get(Calendar.MINUTE));
    }

    /** Yesterday's editor, as the sleep page's edit item opens it; night is null for a day without a record. */
    private static SleepEditedActivity openEditor(SleepInfo night) {
        Application app = RuntimeEnvironment.getApplication();
        HealthTestSupport.setChild(SleepEditTest.class, 8, "2018-01-01", System.currentTimeMillis() / 1000 - 30 * 86400L);
        HealthTestSupport.startSleepPages(app, KoinKt.hollywoodModule.toModule(), ActivityDataModulesKt.activityDataModule.toModule());
        Intent intent = new Intent(app, SleepEditedActivity.class)
                .putExtra("index", 29).putExtra("sleep_data", night).putExtra("user_id", "child-1");
        return Robolectric.buildActivity(SleepEditedActivity.class, intent).setup().get();
    }

    private static String savedSummary(SportDay day) throws Exception {
        Callable<ManualDataEntity> saved = () -> ActivityDataDc.INSTANCE.getManualDataEntity("child-1", day.getKey());
        ManualDataEntity entity = null;
        for (int i = 0; i < 100 && entity == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            entity = Executors.newSingleThreadExecutor().submit(saved).get();
        }
        return entity.getSummary();
    }
}
