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
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.api.HealthApiImpl;
import com.normezo.kwatchmanager.component.R;
import com.normezo.kwatchmanager.di.ActivityDataModulesKt;
import com.normezo.kwatchmanager.di.KoinKt;
import com.normezo.kwatchmanager.di.SleepExternalModulesKt;
import com.normezo.sleep.daysleep.daydetail.ui.SleepDetailFragment;
import com.normezo.sleep.selectmainsource.ui.SleepSelectMainSourceActivity;
import com.normezo.sleep.sleepedit.ui.SleepEditedActivity;
import com.normezo.sleep.sleephome.dialog.SleepMoreActionDialogFragment;
import com.normezo.sleep.sleephome.ui.SleepHomeActivity;
import com.normezo.sleep.sleephome.ui.SleepHomeFragment;
import com.normezo.sleep.statistic.ui.SleepStatisticsFragment;
import com.normezo.sleep.statistic.ui.SleepWeekStatisticsFragment;
import com.normezo.sleep.view.UnitTextView;
import com.xiaomi.hm.health.dataprocess.SportDay;


import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import healthserver.HealthDataServer;
import unnamed.AppContextHolder;
import unnamed.StatisticDataModule;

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
    private HealthDataServer server;

    @After
    public void tearDown() throws Exception {
        HealthTestSupport.stopAll(server);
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
                SleepExternalModulesKt.sleepModules.toModule(), StatisticDataModule.koinModule.toModule());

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

        // A week without a scored night must not end the app on a background thread.
        List<Throwable> uncaught = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        home.requireView().findViewById(R.id.tab_week).performClick();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(child(home, SleepDetailFragment.class).isHidden());
        assertFalse(child(home, SleepWeekStatisticsFragment.class).isHidden());
        assertTrue(uncaught.toString(), uncaught.isEmpty());
    }

    /** Last night's upload: the title reads Sleep with the sync state under it; the menu opens sleep edit and the source choice. */
    @Test
    public void titleBarShowsTheSyncStateAndItsMenuOpensEditAndSource() throws Exception {
        server = HealthTestSupport.startHealthServer();
        LocalDate day = LocalDate.now();
        HealthTestSupport.postNight(server, day, "[{\\\"mode\\\":4,\\\"start\\\":1350,\\\"stop\\\":1844}]");
        SleepHomeActivity activity = HealthTestSupport.openSleepHome(SleepHomeActivityTest.class, day, () -> {
            for (int i = 0; i < 100 && AppContextHolder.getSyncService().getLastSync() == 0; i++) Thread.sleep(50);
            return null;
        });
        for (int i = 0; i < 200 && (activity.rightImageButton.getVisibility() != View.VISIBLE
                || activity.getSubtitleTextView().length() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(activity.getString(R.string.sort_sleep), activity.getTitleTextView().getText().toString());
        assertEquals(View.VISIBLE, activity.getSubtitleTextView().getVisibility());

        assertEquals(SleepSelectMainSourceActivity.class.getName(), menuItem(activity, R.string.sleep_select_source).getComponent().getClassName());
        assertEquals(SleepEditedActivity.class.getName(), menuItem(activity, R.string.sleep_edit_data).getComponent().getClassName());
    }

    /** A double tap on the title bar's menu button, the second tap before the menu shows: one menu opens, no crash. */
    @Test
    public void doubleTapOnTheMenuButtonOpensOneMenu() throws Exception {
        server = HealthTestSupport.startHealthServer();
        HealthTestSupport.postNight(server, LocalDate.now(), "[{\\\"mode\\\":4,\\\"start\\\":1350,\\\"stop\\\":1844}]");
        SleepHomeActivity activity = HealthTestSupport.openSleepHome(SleepHomeActivityTest.class, LocalDate.now(), () -> null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.rightImageButton.getVisibility());
        activity.rightImageButton.performClick();
        activity.rightImageButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int menus = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SleepMoreActionDialogFragment) menus++;
        }
        assertEquals(1, menus);
    }

    /** On a phone set to Arabic, whose digits are not ASCII, the menu's source choice still opens on the shown day. */
    @Test
    @Config(qualifiers = "ar")
    public void sourceChoiceOpensOnTheShownDayOnAnArabicPhone() throws Exception {
        server = HealthTestSupport.startHealthServer();
        LocalDate day = LocalDate.now();
        HealthTestSupport.postNight(server, day, "[{\\\"mode\\\":4,\\\"start\\\":1350,\\\"stop\\\":1844}]");
        SleepHomeActivity activity = HealthTestSupport.openSleepHome(SleepHomeActivityTest.class, day, () -> null);
        for (int i = 0; i < 200 && activity.rightImageButton.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(day.toString(), menuItem(activity, R.string.sleep_select_source).getStringExtra("dateKey"));
    }

    /**
     * The sleep card opens the page at once, while the fetch it starts runs: the second title line turns to
     * "Synced at" with the time once the fetch ends, and the menu then opens sleep edit.
     */
    @Test
    public void sleepCardPageLearnsWhenItsFetchEnds() throws Exception {
        server = HealthTestSupport.startHealthServer();
        LocalDate day = LocalDate.now();
        HealthTestSupport.postNight(server, day, "[{\\\"mode\\\":4,\\\"start\\\":1350,\\\"stop\\\":1844}]");
        Application app = RuntimeEnvironment.getApplication();
        HealthTestSupport.setChild(SleepHomeActivityTest.class, 8, "2018-01-01", System.currentTimeMillis() / 1000 - 30 * 86400L);
        HealthTestSupport.startSleepPages(app, KoinKt.hollywoodModule.toModule(), ActivityDataModulesKt.activityDataModule.toModule(),
                SleepExternalModulesKt.sleepModules.toModule(), StatisticDataModule.koinModule.toModule());
        // no sync yet in this run of the app (an earlier test of this class may have left one)
        AppContextHolder.getSyncService().setLastSync(0);

        new HealthApiImpl().navigateToSleep(app, "child-1");
        SleepHomeActivity activity = Robolectric.buildActivity(SleepHomeActivity.class, HealthTestSupport.awaitStartedActivity(app)).setup().get();
        String synced = activity.getString(R.string.connected_time, "");
        for (int i = 0; i < 200 && !activity.getSubtitleTextView().getText().toString().contains(synced); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(activity.getSubtitleTextView().getText().toString(), activity.getSubtitleTextView().getText().toString()
                .contains(activity.getString(R.string.connected_time, AppContextHolder.getSyncService().connectedTime())));
        assertEquals(SleepEditedActivity.class.getName(), menuItem(activity, R.string.sleep_edit_data).getComponent().getClassName());
    }

    /** Two nights of last week uploaded after the sleep page synced: last week's page counts both (8 h 15 and 9 h 15). */
    @Test
    public void weekTabCountsThePeriodsNightsFromTheServer() throws Exception {
        server = HealthTestSupport.startHealthServer();
        LocalDate today = LocalDate.now();
        HealthTestSupport.postNight(server, today, "[{\\\"mode\\\":4,\\\"start\\\":1350,\\\"stop\\\":1844}]");
        SleepHomeActivity activity = HealthTestSupport.openSleepHome(SleepHomeActivityTest.class, today, () -> null);
        LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(1);
        HealthTestSupport.postNight(server, monday, "[{\\\"mode\\\":4,\\\"start\\\":1350,\\\"stop\\\":1844}]");
        long midnight = monday.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        HealthTestSupport.post(server, "friend/common/datas/child-1/sleepData", "{\"date\":\"" + monday.plusDays(1) + "\",\"userId\":\"child-1\",\"deviceType\":8,"
                + "\"summary\":\"{\\\"v\\\":6,\\\"slp\\\":{\\\"st\\\":" + (midnight - 90 * 60) + ",\\\"ed\\\":" + (midnight + 465 * 60)
                + ",\\\"dp\\\":200,\\\"lt\\\":355,\\\"stage\\\":[{\\\"mode\\\":4,\\\"start\\\":1350,\\\"stop\\\":1904}]}}\"}");

        SleepHomeFragment home = (SleepHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.custom_content);
        home.requireView().findViewById(R.id.tab_week).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SleepWeekStatisticsFragment week = child(home, SleepWeekStatisticsFragment.class);
        ViewPager pager = week.requireView().findViewById(R.id.viewpager);
        pager.setCurrentItem(pager.getCurrentItem() - 1, false);
        String expected = "[8, h, 45, min]";
        String average = null;
        for (int i = 0; i < 300 && !expected.equals(average); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            for (Fragment page : week.getChildFragmentManager().getFragments()) {
                long time = page instanceof SleepStatisticsFragment ? ((SleepStatisticsFragment) page).getTime() : 0;
                if (time >= monday.atStartOfDay(ZoneId.systemDefault()).toEpochSecond() * 1000
                        && time < monday.plusWeeks(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond() * 1000 && page.getView() != null) {
                    average = java.util.Arrays.toString(((UnitTextView) page.requireView().findViewById(R.id.active_daily_average)).texts);
                }
            }
        }
        assertEquals(expected, average);
    }

    /** Opens the title bar's menu, taps the item of that title, and gives the activity it starts. */
    private static Intent menuItem(SleepHomeActivity activity, int title) throws Exception {
        activity.rightImageButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SleepMoreActionDialogFragment menu = (SleepMoreActionDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment");
        RecyclerView items = menu.listView;
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 1080, 1920);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (activity.getString(title).contentEquals(((TextView) items.getChildAt(i).findViewById(R.id.titleTv)).getText())) {
                items.getChildAt(i).performClick();
            }
        }
        return HealthTestSupport.awaitStartedActivity(activity);
    }

    /** The watch measured 60 bpm through last night: the day page's heart-rate card shows it. */
    @Test
    public void nightsHeartRatesShowOnTheDayPage() throws Exception {
        server = HealthTestSupport.startHealthServer();
        LocalDate day = LocalDate.now();
        long midnight = day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        byte[] minutes = new byte[1440];
        for (int i = 0; i < 405; i++) minutes[i] = 60;
        HealthTestSupport.post(server, "friend/common/datas/child-1/sleepData", "{\"date\":\"" + day + "\",\"userId\":\"child-1\",\"deviceType\":8,"
                + "\"heartRateData\":\"" + Base64.getEncoder().encodeToString(minutes) + "\","
                + "\"summary\":\"{\\\"v\\\":6,\\\"slp\\\":{\\\"st\\\":" + (midnight - 90 * 60) + ",\\\"ed\\\":" + (midnight + 405 * 60)
                + ",\\\"dp\\\":200,\\\"lt\\\":295,\\\"stage\\\":[{\\\"mode\\\":4,\\\"start\\\":1350,\\\"stop\\\":1844}]}}\"}");
        SleepHomeActivity activity = HealthTestSupport.openSleepHome(SleepHomeActivityTest.class, day, () -> null);
        String expected = "60 " + activity.getString(R.string.unit_bpm);
        TextView average = null;
        for (int i = 0; i < 300 && (average == null || !expected.contentEquals(average.getText())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            average = activity.findViewById(R.id.sleep_avg_hr);
        }
        assertEquals(expected, average.getText().toString());
    }
}
