package com.normezo.outdooractivitytime.ui;

import com.normezo.HealthTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.normezo.chart.chart.HMChart;
import com.normezo.health.statisticdata.view.StatisticDataFragment;
import com.normezo.hmchartui.ui.CommonTabFragment;
import com.normezo.kwatchmanager.component.R;
import com.normezo.kwatchmanager.di.KoinKt;


import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.time.temporal.TemporalAdjusters;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import healthserver.HealthDataServer;
import unnamed.ChartPoint;
import unnamed.OutdoorModuleKt;
import unnamed.StatisticDataModule;

/**
 * The health entry opens the outdoor-time screen for a child: it syncs the child's records from the
 * health-data server; the day page, the same-age chart and the 120-minute card show today's minutes,
 * the week card compares this week's daily minutes with last week's, and the week tab's page of last
 * week shows its minutes a day, each day's bar under its day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OutdoorActivityTest {
    private HealthDataServer server;

    @After
    public void tearDown() throws Exception {
        HealthTestSupport.stopAll(server);
    }

    @Test
    public void showsTodaysMinutesAndTheReachedCard() throws Exception {
        server = HealthTestSupport.startHealthServer();
        long now = System.currentTimeMillis();
        // 08:00 to 10:10 outdoors today.
        post("child-1", now, 130);

        OutdoorActivity activity = openOutdoor("child-1");
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 100 && activity.findViewById(R.id.layout_root).getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(app.getString(R.string.outdoor_reach_standard),
                ((TextView) activity.findViewById(R.id.text_standard)).getText().toString());
        // The day tab's page shown is today's (ViewPager2 tags its pages "f" and their position).
        CommonTabFragment dayTab = (CommonTabFragment) activity.getFragments().get(16);
        View today = dayTab.getChildFragmentManager().findFragmentByTag("f" + dayTab.getCurrentPosition()).requireView();
        assertEquals("130", ((TextView) today.findViewById(R.id.text_value)).getText().toString());
        // The same-age comparison under the tabs charts the shown day's minutes.
        Fragment sameAge = activity.getSupportFragmentManager().findFragmentById(R.id.frame_container_no_slide)
                .getChildFragmentManager().findFragmentById(R.id.fgv_compare_with_others);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, sameAge.requireView().findViewById(R.id.fragment_container_chart_compare).getVisibility());
        assertTrue(sameAge.getChildFragmentManager().findFragmentByTag(StatisticDataFragment.class.getName()) instanceof StatisticDataFragment);
    }

    @Test
    public void comparesThisWeeksDailyMinutesWithLastWeeks() throws Exception {
        server = HealthTestSupport.startHealthServer();
        // A week ago (always last week): 130 minutes; none this week. (Another child than the
        // other test's: the outdoor database stays open across the tests of a run.)
        post("child-2", System.currentTimeMillis() - 7 * 86400_000L, 130);

        OutdoorActivity activity = openOutdoor("child-2");
        View week = null;
        for (int i = 0; i < 200 && (week == null || !"130".contentEquals(((TextView) week.findViewById(R.id.tv_compare_last)).getText())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            Fragment noSlide = activity.getSupportFragmentManager().findFragmentById(R.id.frame_container_no_slide);
            Fragment compare = noSlide == null ? null : noSlide.getChildFragmentManager().findFragmentById(R.id.week_compare_container);
            week = compare == null ? null : compare.getView();
        }
        assertEquals("this 0, last 130", "this " + ((TextView) week.findViewById(R.id.tv_compare_this)).getText()
                + ", last " + ((TextView) week.findViewById(R.id.tv_compare_last)).getText());
    }

    /** Last week's page gives the minutes a day with time outdoors, and draws each day's bar inside the chart under its day. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void weekTabShowsLastWeeksDailyAverageWithEachDaysBarUnderIt() throws Exception {
        server = HealthTestSupport.startHealthServer();
        // Last week's Tuesday and Thursday (the charts' weeks start on Monday): 60 and 30 minutes.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(1);
        post("child-3", monday.plusDays(1).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), 60);
        post("child-3", monday.plusDays(3).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), 30);

        OutdoorActivity activity = openOutdoor("child-3");
        activity.findViewById(R.id.tab_week).performClick();
        View page = HealthTestSupport.pageBefore((CommonTabFragment) activity.getFragments().get(17), R.id.text_value, "45");
        assertEquals("45", ((TextView) page.findViewById(R.id.text_value)).getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        HMChart chart = (HMChart) ((ViewGroup) page.findViewById(R.id.chart_container)).getChildAt(0);
        Bitmap drawn = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(drawn));
        int y = (int) chart.getDrawAreaManager().getBottom() - 5;
        for (int day = 0; day < 7; day++) {
            // The day's label, where the chart draws it.
            String name = monday.plusDays(day).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.getDefault());
            int index = -1;
            SparseArray<ChartPoint> labels = chart.getRenderConfigManager().state.axis.dataSets;
            for (int i = 0; i < labels.size(); i++) {
                if (labels.valueAt(i).label.equals(name)) index = labels.valueAt(i).dataIndex;
            }
            int x = Math.round(chart.getHmTouchManager().getIndexOffsetX(index));
            boolean outdoors = day == 1 || day == 3;
            assertEquals(name, outdoors, Color.alpha(drawn.getPixel(x, y)) != 0);
            if (outdoors) {
                // The bar under the label, from edge to edge, lies inside the chart's lines.
                int left = x;
                int right = x;
                while (left > 0 && Color.alpha(drawn.getPixel(left - 1, y)) != 0) left--;
                while (right < drawn.getWidth() - 1 && Color.alpha(drawn.getPixel(right + 1, y)) != 0) right++;
                assertTrue(name + " " + left + ".." + right, left > 0 && right < chart.getDrawAreaManager().getRight());
            }
        }
    }

    /** Two records on last week's Tuesday, 60 and 30 minutes: one day outdoors, so 90 minutes a day. */
    @Test
    public void weekTabAveragesOverDaysNotRecords() throws Exception {
        server = HealthTestSupport.startHealthServer();
        LocalDate tuesday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(1).plusDays(1);
        post("child-4", tuesday.atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), 60);
        post("child-4", tuesday.atTime(17, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), 30);

        OutdoorActivity activity = openOutdoor("child-4");
        activity.findViewById(R.id.tab_week).performClick();
        View page = HealthTestSupport.pageBefore((CommonTabFragment) activity.getFragments().get(17), R.id.text_value, "90");
        assertEquals("90", ((TextView) page.findViewById(R.id.text_value)).getText().toString());
    }

    /** The health tab opens the outdoor-time screen of a child registered a month ago. */
    private OutdoorActivity openOutdoor(String child) {
        HealthTestSupport.setChild(OutdoorActivityTest.class, 8, "2016-01-01", System.currentTimeMillis() / 1000 - 30 * 86400L);
        HealthTestSupport.startKoin(RuntimeEnvironment.getApplication(), KoinKt.hollywoodModule.toModule(), OutdoorModuleKt.getOutdoorModule(),
                StatisticDataModule.koinModule.toModule());

        // The health tab's screen is the context the health entry opens it from.
        return HealthTestSupport.openFromHealthTab(OutdoorActivity.class,
                home -> new com.normezo.kwatchmanager.api.HealthApiImpl().navigateToOutDoor(home, child));
    }

    private void post(String child, long timestamp, int count) throws Exception {
        String json = "{\"userId\":\"" + child + "\",\"totalActivitysCount\":" + count + ",\"activitys\":\"[{\\\"type\\\":1,\\\"start\\\":480,\\\"end\\\":610}]\",\"lastUpdateTime\":"
                + timestamp + ",\"timestamp\":" + timestamp + "}";
        assertEquals(200, HealthTestSupport.post(server, "users/" + child + "/outdoorActivityTime", json));
    }
}
