package com.normezo.sleep.sleepstatefeel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;

import com.normezo.activitydata.dc.ActivityDataDc;
import com.normezo.activitydata.dc.local.entity.ManualDataEntity;
import com.normezo.kwatchmanager.component.R;
import com.normezo.kwatchmanager.di.ActivityDataModulesKt;
import com.normezo.kwatchmanager.di.KoinKt;
import com.normezo.koinstartup.StartKoinInitializer;
import com.normezo.sleep.SleepInitializer;
import com.normezo.sleep.sleepstatefeel.ui.DaySleepStateFeelFragment;
import com.normezo.sleep.sleepstatefeel.ui.MYSleepStateFeelFragment;
import com.normezo.sleep.sleepstatefeel.ui.WeekSleepStateFeelFragment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.KoinHolder;

/** How a child slept: the feeling picked for a night, and the month's shares of each feeling. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SleepStateFeelTest {

    @After
    public void tearDown() throws Exception {
        GlobalContext.INSTANCE.stop();
        KoinHolder.koinApplication = null;
        java.lang.reflect.Field instance = AppInitializer.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private FragmentActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        KoinApplication koin = AppInitializer.getInstance(app).initializeComponent(StartKoinInitializer.class);
        KoinHolder.koinApplication = koin;
        koin.getKoin().loadModules(Arrays.asList(KoinKt.hollywoodModule.toModule(), ActivityDataModulesKt.activityDataModule.toModule()), true);
        AppInitializer.getInstance(app).initializeComponent(SleepInitializer.class);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.slp_beh_feel_layout);
        activity.setContentView(container);
        return activity;
    }

    @Test
    public void pickedFeelingIsKeptForTheDay() throws Exception {
        FragmentActivity activity = start();
        DaySleepStateFeelFragment fragment = DaySleepStateFeelFragment.Companion.newInstance("child-1", "2026-12-10");
        activity.getSupportFragmentManager().beginTransaction().add(R.id.slp_beh_feel_layout, fragment).commitNow();
        RecyclerView feelings = fragment.requireView().findViewById(R.id.feelListView);
        shadowOf(Looper.getMainLooper()).idle();
        feelings.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        feelings.layout(0, 0, 1080, 400);

        feelings.findViewHolderForAdapterPosition(0).itemView.performClick();

        ManualDataEntity day = null;
        for (int i = 0; i < 100 && !"4".equals(fragment.getViewModel().getFeelingLiveData().getValue()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            day = Executors.newSingleThreadExecutor().submit(() -> ActivityDataDc.INSTANCE.getManualDataEntity("child-1", "2026-12-10")).get();
        }
        assertTrue(String.valueOf(day), day.getSummary().contains("\"sf\":4"));
        assertEquals("4", fragment.getViewModel().getFeelingLiveData().getValue());
    }

    /** Two great nights and one sleepy one in a 30-day month: the month page gives each feeling its share of the days. */
    @Test
    public void monthShowsEachFeelingsShareOfTheDays() throws Exception {
        FragmentActivity activity = start();
        for (String[] night : new String[][]{{"2026-11-01", "4"}, {"2026-11-02", "4"}, {"2026-11-03", "2"}}) {
            Executors.newSingleThreadExecutor().submit(() -> ActivityDataDc.INSTANCE.saveManualDataEntity(
                    new ManualDataEntity("child-1", "sleep", night[0], "{\"sf\":" + night[1] + "}", true))).get();
        }
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(2026, Calendar.NOVEMBER, 1);
        Calendar end = (Calendar) start.clone();
        end.set(Calendar.DAY_OF_MONTH, 30);
        MYSleepStateFeelFragment fragment = MYSleepStateFeelFragment.Companion.newInstance("child-1", start.getTimeInMillis(), end.getTimeInMillis());
        activity.getSupportFragmentManager().beginTransaction().add(R.id.slp_beh_feel_layout, fragment).commitNow();

        RecyclerView feelings = fragment.requireView().findViewById(R.id.feelListView);
        for (int i = 0; i < 100 && (feelings.getAdapter() == null || feelings.getAdapter().getItemCount() < 3); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        feelings.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        feelings.layout(0, 0, 1080, 1200);
        assertEquals("Great 6.7%", rowText(feelings, 0));
        assertEquals("Sleepy 3.3%", rowText(feelings, 1));
        assertEquals("No record 90.0%", rowText(feelings, 2));
    }

    /** The phone turned on the week page: the page comes back over the view model kept across the turn. */
    @Test
    public void weekPageComesBackAfterATurn() throws Exception {
        start();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                WeekSleepStateFeelFragment.Companion.newInstance("child-1", System.currentTimeMillis()), "week").commitNow();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("week").getView());
    }

    /** The phone turned on a month page: the page comes back over the view model kept across the turn. */
    @Test
    public void monthPageComesBackAfterATurn() throws Exception {
        start();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                MYSleepStateFeelFragment.Companion.newInstance("child-1", 0L, System.currentTimeMillis()), "month").commitNow();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("month").getView());
    }

    private static String rowText(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ratioTv)).getText().toString();
    }
}
