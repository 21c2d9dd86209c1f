package com.normezo.sleep.sleepstatefeel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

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

import java.util.Arrays;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.KoinHolder;

/** On a night's page the user picks how they felt on waking; the day keeps it and shows it picked. */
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

    @Test
    public void pickedFeelingIsKeptForTheDay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KoinApplication koin = AppInitializer.getInstance(app).initializeComponent(StartKoinInitializer.class);
        KoinHolder.koinApplication = koin;
        koin.getKoin().loadModules(Arrays.asList(KoinKt.hollywoodModule.toModule(), ActivityDataModulesKt.activityDataModule.toModule()), true);
        AppInitializer.getInstance(app).initializeComponent(SleepInitializer.class);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.slp_beh_feel_layout);
        activity.setContentView(container);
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
}
