package com.normezo.sleep.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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
import com.normezo.sleep.statistic.ui.SleepStatisticsFragment;
import com.normezo.sleep.view.UnitTextView;

import java.time.Duration;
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

/** A week's sleep statistics page, as the week tab's pager opens it, read from the nights the watch recorded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SleepStatisticsPageTest {

    @After
    public void tearDown() throws Exception {
        HealthTestSupport.stopAll(null);
    }

    /** Four 7-hour nights: the week's average, span and score; touching a bar shows that night's day. */
    @Test
    public void weekPageShowsTheWeekAndTheTouchedNight() throws Exception {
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
        for (int[] night : new int[][]{{8, 78}, {9, 80}, {10, 82}, {11, 84}}) {
            nights.add(night(night[0], night[1]));
        }
        Executors.newSingleThreadExecutor().submit(() -> repo.addSleepEntities(nights)).get();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.viewpager);
        activity.setContentView(container);
        SleepStatisticsFragment page = SleepStatisticsFragment.factory.newInstance("child-1", CalendarMode.WEEK, day(10, 12));
        activity.getSupportFragmentManager().beginTransaction().add(R.id.viewpager, page).commitNow();
        View root = page.requireView();
        ViewGroup chart = root.findViewById(R.id.chart_container);
        for (int i = 0; i < 100 && chart.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }

        assertEquals("[7, h, 0, min]", Arrays.toString(((UnitTextView) root.findViewById(R.id.active_daily_average)).texts));
        assertEquals("2026/12/7 - 2026/12/13", text(root, R.id.sleep_time));
        assertEquals("81", ((UnitTextView) root.findViewById(R.id.sleep_score)).texts[0]);

        // Thursday's bar: the fourth of seven index slots across the chart.
        View bars = chart.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        bars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bars.getWidth() / 2f, bars.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2026/12/10", text(root, R.id.sleep_time));
    }

    /** A night that ends on the given day of December 2026: 23:30 the evening before to 6:30. */
    private static SleepDataEntity night(int dayOfMonth, int score) {
        HmSummary.Sleep sleep = new HmSummary.Sleep();
        sleep.sleepQualityIndex = score;
        sleep.deepDur = 105;
        sleep.lightDur = 280;
        sleep.remDur = 35;
        sleep.awakeNum = 1;
        sleep.startTime = (day(dayOfMonth, 0) - 30 * 60_000L) / 1000;
        sleep.endTime = sleep.startTime + 420 * 60L;
        return new SleepDataEntity("child-1", String.format("2026-12-%02d", dayOfMonth), DataType.BAND, sleep, true, false, false, 0, true);
    }

    private static long day(int dayOfMonth, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2026, Calendar.DECEMBER, dayOfMonth, hour, 0);
        return calendar.getTimeInMillis();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
