package com.normezo.step.ui;

import com.normezo.HealthTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.health.statisticdata.view.StatisticDataFragment;
import com.normezo.hmchartui.ui.CommonTabFragment;
import com.normezo.kwatchmanager.component.R;
import com.normezo.kwatchmanager.di.ActivityDataModulesKt;
import com.normezo.kwatchmanager.di.KoinKt;
import com.normezo.kwatchmanager.di.StepExternalModuleKt;
import com.normezo.widget.share.ShareV2Dialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import healthserver.HealthDataServer;
import unnamed.CustomToast;
import unnamed.ServiceLocator;
import unnamed.StatisticDataModule;
import unnamed.UnitManager;

/**
 * The health entry opens the steps screen for a child: it fetches the child's band days from the
 * health-data server; the day page before today's shows that day's steps and calories (a tap tells
 * the fat burnt), with the
 * same-age chart and the share sheet; the week card compares this week's daily steps with last week's,
 * and the week tab's page of last week shows its daily average and its calories.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StepInfoActivityTest {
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
    public void showsYesterdaysStepsFromTheServer() throws Exception {
        server = HealthTestSupport.startHealthServer();
        uploadYesterday();
        StepInfoActivity activity = openSteps("child-1", 3);
        View yesterday = yesterdaysPage(activity);
        assertEquals("180", ((TextView) yesterday.findViewById(R.id.text_cal)).getText().toString());
        assertEquals("5123", ((TextView) yesterday.findViewById(R.id.text_value)).getText().toString());
        // A tap on the calories tells the fat they burnt: 180 kcal are 180 * 10 / 77 g, in whole grams,
        // centred in the project's own toast.
        UnitManager.context = activity.getApplication(); // as the SDK's start sets it
        yesterday.findViewById(R.id.layout_total_cal).performClick();
        Toast toast = ShadowToast.getLatestToast();
        assertTrue(toast instanceof CustomToast);
        TextView toastText = (TextView) ((ViewGroup) toast.getView()).getChildAt(0);
        assertEquals(activity.getString(R.string.step_3_fr_cal_sub, "23" + activity.getString(R.string.unit_gram)),
                toastText.getText().toString());
        assertEquals(Gravity.CENTER, toastText.getGravity());
        // The same-age comparison under the tabs charts the shown day's steps.
        Fragment sameAge = noSlide(activity).getChildFragmentManager().findFragmentById(R.id.fgv_compare_with_others);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, sameAge.requireView().findViewById(R.id.fragment_container_chart_compare).getVisibility());
        assertTrue(sameAge.getChildFragmentManager().findFragmentByTag(StatisticDataFragment.class.getName()) instanceof StatisticDataFragment);
    }

    @Test
    public void sharesTheShownDaysStepsThroughTheShareSheet() throws Exception {
        server = HealthTestSupport.startHealthServer();
        uploadYesterday();
        StepInfoActivity activity = openSteps("child-1", 3);
        yesterdaysPage(activity);
        assertTrue(sharedText(activity).contains("5123 steps"));
    }

    /** Today's page shows the steps that the watch uploaded for today (the collector reprocesses today), and shares them. */
    @Test
    public void todaysPageShowsAndSharesTheWatchsStepsOfToday() throws Exception {
        server = HealthTestSupport.startHealthServer();
        String day = LocalDate.now().toString();
        post("friend/common/datas/child-4/sleepData", "{\"date\":\"" + day + "\",\"userId\":\"child-4\",\"deviceType\":8,"
                + "\"summary\":\"{\\\"v\\\":6,\\\"goal\\\":8000,\\\"stp\\\":{\\\"ttl\\\":6321,\\\"dis\\\":4100,\\\"cal\\\":210}}\"}");
        StepInfoActivity activity = openSteps("child-4", 3);
        CommonTabFragment tab = (CommonTabFragment) activity.getFragments().get(16);
        View today = null;
        for (int i = 0; i < 300 && (today == null || !"6321".contentEquals(((TextView) today.findViewById(R.id.text_value)).getText())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            Fragment shown = tab.getChildFragmentManager().findFragmentByTag("f" + tab.getCurrentPosition());
            today = shown == null ? null : shown.getView();
        }
        assertEquals("6321", ((TextView) today.findViewById(R.id.text_value)).getText().toString());
        assertTrue(sharedText(activity).contains("6321 steps"));
    }

    /** The text that the title bar's share button sends through the share sheet's system target. */
    private static String sharedText(StepInfoActivity activity) throws InterruptedException {
        // The title bar's share button shows for a day with steps and opens the share sheet.
        assertEquals(View.VISIBLE, activity.rightImageButton.getVisibility());
        activity.rightImageButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShareV2Dialog sheet = (ShareV2Dialog) activity.getSupportFragmentManager().findFragmentByTag("step_share");
        RecyclerView targets = sheet.getView().findViewById(R.id.recycler);
        targets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        targets.layout(0, 0, 1080, 1920);
        for (int i = 0; i < targets.getChildCount(); i++) {
            TextView label = targets.getChildAt(i).findViewById(R.id.share_label);
            if (activity.getString(R.string.share_system).contentEquals(label.getText())) {
                targets.getChildAt(i).performClick();
            }
        }
        Intent chooser = HealthTestSupport.awaitStartedActivity(activity);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void comparesThisWeeksDailyStepsWithLastWeeks() throws Exception {
        server = HealthTestSupport.startHealthServer();
        // A week ago (always last week): 7000 steps; none this week. (Another child than the other
        // tests': the collector keeps what it synced for a child across the tests of a run.)
        String day = LocalDate.now().minusDays(7).toString();
        post("friend/common/datas/child-2/sleepData", "{\"date\":\"" + day + "\",\"userId\":\"child-2\",\"deviceType\":8,"
                + "\"summary\":\"{\\\"v\\\":6,\\\"stp\\\":{\\\"ttl\\\":7000,\\\"dis\\\":4000,\\\"cal\\\":200}}\"}");
        post("friend/common/datas/child-2/stepStage", "{\"date\":\"" + day + "\",\"stage\":\"[{\\\"ix\\\":60,\\\"value\\\":[1,20,5,300]}]\"}");

        StepInfoActivity activity = openSteps("child-2", 30);
        View week = null;
        for (int i = 0; i < 300 && (week == null || !"7000".contentEquals(((TextView) week.findViewById(R.id.tv_compare_last)).getText())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            Fragment compare = noSlide(activity).getChildFragmentManager().findFragmentById(R.id.fgv_step_compare_week);
            week = compare == null ? null : compare.getView();
        }
        assertEquals("7000", ((TextView) week.findViewById(R.id.tv_compare_last)).getText().toString());
        assertEquals("0", ((TextView) week.findViewById(R.id.tv_compare_this)).getText().toString());
        assertEquals(activity.getString(R.string.step_comp_week_desc_less),
                ((TextView) week.findViewById(R.id.tv_compare_desc)).getText().toString());
    }

    @Test
    public void weekTabShowsLastWeeksDailyAverageAndCalories() throws Exception {
        server = HealthTestSupport.startHealthServer();
        // The first two days of last week (the charts' weeks start on Monday): 6000 and 3000 steps,
        // 200 and 100 kcal. (A child of its own, as the collector keeps what it synced for a child.)
        LocalDate first = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(1);
        postDay("child-3", first, 6000, 200);
        postDay("child-3", first.plusDays(1), 3000, 100);

        StepInfoActivity activity = openSteps("child-3", 30);
        activity.findViewById(R.id.tab_week).performClick();
        View page = HealthTestSupport.pageBefore((CommonTabFragment) activity.getFragments().get(17), R.id.text_cal, "300");
        // The week's steps a day with steps, and its calories in all.
        assertEquals("4500", ((TextView) page.findViewById(R.id.text_value)).getText().toString());
        assertEquals("300", ((TextView) page.findViewById(R.id.text_cal)).getText().toString());
    }

    private void postDay(String child, LocalDate day, int steps, int calories) throws Exception {
        post("friend/common/datas/" + child + "/sleepData", "{\"date\":\"" + day + "\",\"userId\":\"" + child + "\",\"deviceType\":8,"
                + "\"summary\":\"{\\\"v\\\":6,\\\"stp\\\":{\\\"ttl\\\":" + steps + ",\\\"dis\\\":1000,\\\"cal\\\":" + calories + "}}\"}");
        post("friend/common/datas/" + child + "/stepStage", "{\"date\":\"" + day + "\",\"stage\":\"[{\\\"ix\\\":60,\\\"value\\\":[1,20,5,300]}]\"}");
    }

    /** The watch's upload of yesterday: 5123 steps, 3400 m and 180 kcal, with its ten-minute stages. */
    private void uploadYesterday() throws Exception {
        String day = LocalDate.now().minusDays(1).toString();
        post("friend/common/datas/child-1/sleepData", "{\"date\":\"" + day + "\",\"userId\":\"child-1\",\"deviceType\":8,"
                + "\"summary\":\"{\\\"v\\\":6,\\\"goal\\\":8000,\\\"stp\\\":{\\\"ttl\\\":5123,\\\"dis\\\":3400,\\\"cal\\\":180}}\"}");
        // Index 3 (00:30) with count, distance, calories and steps.
        post("friend/common/datas/child-1/stepStage", "{\"date\":\"" + day + "\",\"stage\":\"[{\\\"ix\\\":3,\\\"value\\\":[1,20,5,300]}]\"}");
    }

    /** The day tab opens on today's page; a swipe back shows yesterday's, once its steps have come in. */
    private static View yesterdaysPage(StepInfoActivity activity) throws InterruptedException {
        return HealthTestSupport.pageBefore((CommonTabFragment) activity.getFragments().get(16), R.id.text_value, "5123");
    }

    private static Fragment noSlide(StepInfoActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container_no_slide);
    }

    /** The health tab opens the steps screen of a child registered the given days ago. */
    private StepInfoActivity openSteps(String child, int registeredDaysAgo) {
        HealthTestSupport.setChild(StepInfoActivityTest.class, 8, "2016-01-01", System.currentTimeMillis() / 1000 - registeredDaysAgo * 86400L);
        HealthTestSupport.startKoin(RuntimeEnvironment.getApplication(), KoinKt.hollywoodModule.toModule(),
                ActivityDataModulesKt.activityDataModule.toModule(), StepExternalModuleKt.getStepExternalModule(),
                ServiceLocator.koinModule.toModule(), StatisticDataModule.koinModule.toModule());

        // The health tab's screen is the context the health entry opens it from.
        return HealthTestSupport.openFromHealthTab(StepInfoActivity.class,
                home -> new com.normezo.kwatchmanager.api.HealthApiImpl().navigateToStep(home, child));
    }

    private void post(String path, String json) throws Exception {
        assertEquals(200, HealthTestSupport.post(server, path, json));
    }
}
