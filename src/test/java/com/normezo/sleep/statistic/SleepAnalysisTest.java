package com.normezo.sleep.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.normezo.activitydata.dc.dto.DataType;
import com.normezo.activitydata.dc.dto.HmSummary;
import com.normezo.activitydata.dc.koin.ActivityDataScopeExtKt;
import com.normezo.activitydata.dc.local.entity.SleepDataEntity;
import com.normezo.activitydata.dc.repo.IActivityDataRepo;
import com.normezo.kwatchmanager.component.R;
import com.normezo.kwatchmanager.di.ActivityDataModulesKt;
import com.normezo.kwatchmanager.di.KoinKt;
import com.normezo.kwatchmanager.di.SleepExternalModulesKt;
import com.normezo.sleep.statistic.sleepanalysis.ui.SleepAnalysisFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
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

import unnamed.CalendarMode;
import unnamed.Definition;
import unnamed.DefinitionRegistry;
import unnamed.KoinHolder;
import unnamed.LiveQuery;

/** The analysis under a week's sleep statistics, read from the nights the watch recorded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SleepAnalysisTest {

    @After
    public void tearDown() throws Exception {
        HealthTestSupport.stopAll(null);
    }

    /** Four short, light, late nights scoring 11 more than the week before: the tips, and the best and worst night. */
    @Test
    public void weekAnalysisNamesItsTipsAndBestAndWorstNight() throws Exception {
        View root = showWeekWith("child-1", new int[][]{{1, 70}, {2, 70}}, new int[][]{{8, 78}, {9, 80}, {10, 82}, {11, 84}});

        String main = text(root, R.id.mainTitleTv);
        assertTrue(main, main.contains("Less than 8 hours of sleep a night") && main.contains("A lot of light sleep") && main.contains("Late bedtimes"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.bestScoreTv).getVisibility());
        assertTrue(text(root, R.id.bestScoreTv), text(root, R.id.bestScoreTv).contains("Dec 11 —— 84"));
        assertTrue(text(root, R.id.worstScoreTv), text(root, R.id.worstScoreTv).contains("Dec 8 —— 78"));
    }

    /** Two nights are too few for an analysis: the page only asks for more, without best and worst night. */
    @Test
    public void tooFewNightsGiveNoAnalysis() throws Exception {
        View root = showWeekWith("child-2", new int[0][], new int[][]{{9, 80}, {10, 82}});

        assertEquals("Not enough data yet", text(root, R.id.mainTitleTv));
        assertEquals(View.GONE, root.findViewById(R.id.bestScoreTv).getVisibility());
    }

    /** Stores a child's nights (of December 2026, day and score given) and opens the analysis of the week of 10 December. */
    private View showWeekWith(String child, int[][] lastWeek, int[][] thisWeek) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HealthTestSupport.startSleepPages(app, KoinKt.hollywoodModule.toModule(), ActivityDataModulesKt.activityDataModule.toModule());
        KoinApplication koin = KoinHolder.koinApplication;
        // The nights' data source as the sleep module binds it.
        DefinitionRegistry statistics = new DefinitionRegistry(false, false);
        for (Definition<?> definition : SleepExternalModulesKt.getSleepModules().definitions) {
            if (definition.primaryType.equals(kotlin.jvm.JvmClassMappingKt.getKotlinClass(LiveQuery.class))) {
                statistics.definitions.add(definition);
            }
        }
        koin.getKoin().loadModules(Arrays.asList(statistics.toModule()), true);
        IActivityDataRepo repo = ActivityDataScopeExtKt.getActivityDataKoinScope().get(
                kotlin.jvm.JvmClassMappingKt.getKotlinClass(IActivityDataRepo.class), null, null);
        List<SleepDataEntity> nights = new ArrayList<>();
        for (int[] night : lastWeek) {
            nights.add(night(child, night[0], night[1], 480));
        }
        for (int[] night : thisWeek) {
            nights.add(night(child, night[0], night[1], 420));
        }
        Executors.newSingleThreadExecutor().submit(() -> repo.addSleepEntities(nights)).get();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.slpAnalysisContent);
        activity.setContentView(container);
        Fragment fragment = SleepAnalysisFragment.Companion.newInstance(day(10, 12, 0), CalendarMode.WEEK, child);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.slpAnalysisContent, fragment).commitNow();
        View root = fragment.requireView();
        for (int i = 0; i < 100 && text(root, R.id.mainTitleTv).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return root;
    }

    /** A night that ends on the given day: from 23:30 the evening before, light for 4 of its minutes in 6, deep and REM for the rest. */
    private static SleepDataEntity night(String child, int dayOfMonth, int score, int minutes) {
        HmSummary.Sleep sleep = new HmSummary.Sleep();
        sleep.sleepQualityIndex = score;
        sleep.deepDur = minutes / 6 + minutes / 12;
        sleep.lightDur = minutes * 2 / 3;
        sleep.remDur = minutes - sleep.deepDur - sleep.lightDur;
        sleep.awakeNum = 1;
        sleep.startTime = (day(dayOfMonth, 0, 0) - 30 * 60_000L) / 1000;
        sleep.endTime = sleep.startTime + minutes * 60L;
        String date = String.format("2026-12-%02d", dayOfMonth);
        return new SleepDataEntity(child, date, DataType.BAND, sleep, true, false, false, 0, true);
    }

    private static long day(int dayOfMonth, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2026, Calendar.DECEMBER, dayOfMonth, hour, minute);
        return calendar.getTimeInMillis();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
