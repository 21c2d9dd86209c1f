package com.normezo.sleep.sleephome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.startup.AppInitializer;

import com.normezo.koinstartup.StartKoinInitializer;
import com.normezo.kwatchmanager.SDKInstance;
import com.normezo.kwatchmanager.account.AccountDelegate;
import com.normezo.kwatchmanager.api.HealthApiImpl;
import com.normezo.kwatchmanager.component.R;
import com.normezo.kwatchmanager.di.ActivityDataModulesKt;
import com.normezo.kwatchmanager.di.KoinKt;
import com.normezo.kwatchmanager.di.SleepExternalModulesKt;
import com.normezo.kwatchmanager.entity.ChildInfo;
import com.normezo.kwatchmanager.entity.SDKConfig;
import com.normezo.sleep.SleepInitializer;
import com.normezo.sleep.daysleep.daydetail.ui.SleepDetailFragment;
import com.normezo.sleep.sleephome.ui.SleepHomeActivity;
import com.normezo.sleep.sleephome.ui.SleepHomeFragment;
import com.normezo.sleep.statistic.ui.SleepWeekStatisticsFragment;
import com.xiaomi.hm.health.dataprocess.SportDay;

import java.lang.reflect.Proxy;
import java.util.Arrays;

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

/**
 * The parent taps the child's sleep card: the sleep home opens on today's day page; the week tab shows the week.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SleepHomeActivityTest {

    @After
    public void tearDown() throws Exception {
        GlobalContext.INSTANCE.stop();
        KoinHolder.koinApplication = null;
        java.lang.reflect.Field instance = AppInitializer.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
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
        long registered = System.currentTimeMillis() / 1000 - 30 * 86400L;
        SDKInstance.INSTANCE.setHollywoodConfig(new SDKConfig.Builder()
                .debug(false).internal(false).appName("test").buildConfig(SleepHomeActivityTest.class)
                .childInfo(id -> new ChildInfo(id, "Kid", null, 1, 8, 130, 28f, 8f, "2018-01-01", registered))
                .accountDelegate((AccountDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{AccountDelegate.class}, (p, m, a) -> null))
                .dailyParams(() -> null)
                .build());
        KoinApplication koin = AppInitializer.getInstance(app).initializeComponent(StartKoinInitializer.class);
        KoinHolder.koinApplication = koin;
        koin.getKoin().loadModules(Arrays.asList(KoinKt.hollywoodModule.toModule(), ActivityDataModulesKt.activityDataModule.toModule(),
                SleepExternalModulesKt.sleepModules.toModule()), true);
        AppInitializer.getInstance(app).initializeComponent(SleepInitializer.class);

        new HealthApiImpl().navigateToSleep(app, "child-1");
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            started = shadowOf(app).getNextStartedActivity();
        }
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

        home.requireView().findViewById(R.id.tab_week).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(child(home, SleepDetailFragment.class).isHidden());
        assertFalse(child(home, SleepWeekStatisticsFragment.class).isHidden());
    }
}
