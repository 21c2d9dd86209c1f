package com.normezo.sleep.ui.breathquality;

import com.normezo.HealthTestSupport;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.bloodoxygen.core.local.config.BloodOxygen;
import com.normezo.bloodoxygen.core.local.database.BloodOxygenDatabase;
import com.normezo.bloodoxygen.core.local.database.entity.Odi;
import com.normezo.bloodoxygen.core.local.database.entity.OsaEvent;
import com.normezo.kwatchmanager.component.R;
import com.normezo.sleep.daysleep.quotient.adapter.SleepQuotientAdapter;
import com.normezo.sleep.sleephome.ui.SleepHomeActivity;
import com.normezo.sleep.view.UnitTextView;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import healthserver.HealthDataServer;
import unnamed.DateFormatter;

/**
 * Last night's breath-quality score (95) and OD events are in the blood-oxygen database: the day page's score card
 * has a breath-quality row, which opens the breath-quality day page with the night's risk level and its OD bars.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BreathQualityTest {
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
    public void scoreCardRowOpensTheNightsBreathQuality() throws Exception {
        LocalDate day = LocalDate.now();
        Application app = RuntimeEnvironment.getApplication();
        BreathQualityActivity activity = openFromScoreCard();
        BreathQualityDayScoreChartFragment score = null;
        BreathQualityDayOdChartFragment od = null;
        for (int i = 0; i < 200 && (score == null || score.getView() == null
                || !app.getString(R.string.risk_level_normal).contentEquals(((TextView) score.requireView().findViewById(R.id.titleTV)).getText())
                || od.getMViewModel().getChartData().getValue() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            score = find(activity.getSupportFragmentManager(), BreathQualityDayScoreChartFragment.class, day);
            od = find(activity.getSupportFragmentManager(), BreathQualityDayOdChartFragment.class, day);
        }
        assertEquals(app.getString(R.string.risk_level_normal), ((TextView) score.requireView().findViewById(R.id.titleTV)).getText().toString());
        // The night's first hour (two events) and its third (one).
        assertEquals(2, od.getMViewModel().getChartData().getValue().values.size());
        // The bar's tip shows only once a bar is touched.
        assertEquals(View.INVISIBLE, od.requireView().findViewById(R.id.tipTv).getVisibility());
    }

    /** The week tab shows the night's score in this week with the week's highest risk; the year tab counts nights per risk level. */
    @Test
    public void weekAndYearTabsShowTheNightsRisk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BreathQualityActivity activity = openFromScoreCard();
        activity.findViewById(R.id.tab_week).performClick();
        View week = awaitPage(activity, BreathQualityTabFragment.WeekMonthPage.class, R.id.riskTV);
        assertEquals(app.getResources().getQuantityString(R.plurals.breath_quality_top_risk_days, 1, app.getString(R.string.risk_level_normal), 1),
                ((TextView) week.findViewById(R.id.riskTV)).getText().toString());

        activity.findViewById(R.id.tab_year).performClick();
        View year = awaitPage(activity, BreathQualityTabFragment.YearPage.class, R.id.titleTV);
        // Highest level first: no high-risk night, one normal night.
        assertEquals("0", ((UnitTextView) year.findViewById(R.id.firstCount)).texts[0]);
        assertEquals("1", ((UnitTextView) year.findViewById(R.id.fourthCount)).texts[0]);
    }

    /** Last night's score and OD events stored, the parent opens the day page and taps its breath-quality row. */
    private BreathQualityActivity openFromScoreCard() throws Exception {
        server = HealthTestSupport.startHealthServer();
        LocalDate day = LocalDate.now();
        long midnight = day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        long bedtime = midnight - 90 * 60;
        String stages = "[{\\\"mode\\\":4,\\\"start\\\":1350,\\\"stop\\\":1500},{\\\"mode\\\":5,\\\"start\\\":1501,\\\"stop\\\":1844}]";
        HealthTestSupport.postNight(server, day, stages);

        Application app = RuntimeEnvironment.getApplication();
        BloodOxygenDatabase db = BloodOxygenDatabase.Companion.create(app, "child-1");
        String zone = TimeZone.getDefault().getID();
        long night = (midnight + 3600) * 1000;
        SleepHomeActivity home = HealthTestSupport.openSleepHome(BreathQualityTest.class, day, () -> {
            db.odiDao().insert(new Odi("child-1", night, 3, 29_700L, 0.4f, 3, zone, BloodOxygen.OdiValid.SHOW_ODI,
                    "dev", "sn", "1.0", 95, 0, DateFormatter.formatDate(night, TimeZone.getDefault()), false));
            // Two OD events in the night's first hour, one at 01:00.
            for (long at : new long[]{bedtime + 600, bedtime + 1800, midnight + 3600}) {
                db.osaEventDao().insert(new OsaEvent("child-1", at * 1000, Arrays.asList(97, 90), Arrays.asList(60, 62), 4,
                        zone, 3, "dev", "sn", "1.0", DateFormatter.formatDate(at * 1000, TimeZone.getDefault()), false));
            }
            return null;
        });
        RecyclerView rows = null;
        int row = -1;
        for (int i = 0; i < 200 && row < 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            rows = home.findViewById(R.id.sleep_quotient_info).findViewById(R.id.recycle_view);
            List<?> items = ((SleepQuotientAdapter) rows.getAdapter()).items;
            for (int j = 0; j < items.size(); j++) {
                if (app.getString(R.string.sleep_breath_quality).equals(((unnamed.SleepQuotientParam) items.get(j)).name)) row = j;
            }
        }
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 3000);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent breath = shadowOf(home).getNextStartedActivity();
        assertEquals(BreathQualityActivity.class.getName(), breath.getComponent().getClassName());

        return Robolectric.buildActivity(BreathQualityActivity.class, breath).setup().get();
    }

    /** The view of the shown page of that type whose text view has text. */
    private static View awaitPage(BreathQualityActivity activity, Class<? extends Fragment> type, int textId) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
            for (int j = 0; j < all.size(); j++) {
                View view = all.get(j).getView();
                if (type.isInstance(all.get(j)) && view != null && ((TextView) view.findViewById(textId)).length() > 0) return view;
                all.addAll(all.get(j).getChildFragmentManager().getFragments());
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " page with text");
    }

    /** The page of that day. */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type, LocalDate day) {
        List<Fragment> all = new ArrayList<>(manager.getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (type.isInstance(f) && f.getArguments() != null && day.equals(Instant.ofEpochMilli(f.getArguments().getLong("time"))
                    .atZone(ZoneId.systemDefault()).toLocalDate())) return type.cast(f);
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        return null;
    }

}
