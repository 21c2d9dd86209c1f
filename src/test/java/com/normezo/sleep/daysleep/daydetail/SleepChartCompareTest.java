package com.normezo.sleep.daysleep.daydetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.startup.AppInitializer;

import com.normezo.activitydata.dc.ActivityDataDc;
import com.normezo.activitydata.dc.koin.AcKoinScopeLambda;
import com.normezo.activitydata.dc.koin.ActivityDataModuleKt;
import com.normezo.kwatchmanager.SDKInstance;
import com.normezo.koinstartup.StartKoinInitializer;
import com.normezo.kwatchmanager.di.ActivityDataModulesKt;
import com.normezo.kwatchmanager.di.KoinKt;
import com.normezo.kwatchmanager.di.SleepExternalModulesKt;
import com.normezo.kwatchmanager.account.AccountDelegate;
import com.normezo.kwatchmanager.api.HealthApiImpl;
import com.normezo.kwatchmanager.component.R;
import com.normezo.kwatchmanager.entity.ChildInfo;
import com.normezo.kwatchmanager.entity.SDKConfig;
import com.normezo.sleep.SleepInitializer;
import com.normezo.sleep.daysleep.daydetail.ui.SleepChartCompareFragment;
import com.normezo.sleep.sleephome.ui.SleepHomeActivity;
import unnamed.DistributionType;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import healthserver.HealthDataServer;
import unnamed.HostConfig;
import unnamed.KoinHolder;
import unnamed.StatisticDataModule;

/** Last night's sleep (22:30 to 06:45) on the day page: its bedtime and deep sleep are compared with other children's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SleepChartCompareTest {
    private HealthDataServer server;

    @Before
    public void setUp() throws Exception {
        dropCollectorScope();
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop();
        GlobalContext.INSTANCE.stop();
        KoinHolder.koinApplication = null;
        dropCollectorScope();
        Field instance = AppInitializer.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The collector keeps one Koin scope for the process; a test's own Koin makes it again. */
    private static void dropCollectorScope() throws Exception {
        Object lazy = ActivityDataModuleKt.acKoinScope$delegate;
        Field initializer = lazy.getClass().getDeclaredField("initializer");
        initializer.setAccessible(true);
        initializer.set(lazy, AcKoinScopeLambda.INSTANCE);
        Field value = lazy.getClass().getDeclaredField("_value");
        value.setAccessible(true);
        value.set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null));
    }

    @Test
    public void dayPageComparesBedtimeAndDeepSleepWithOtherChildren() throws Exception {
        server = new HealthDataServer();
        HostConfig.setCurrentHost(server.baseUrl());
        LocalDate day = LocalDate.now();
        long midnight = day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        long bedtime = midnight - 90 * 60;
        long wake = midnight + 405 * 60;
        String stages = "[{\\\"mode\\\":4,\\\"start\\\":1350,\\\"stop\\\":1500},{\\\"mode\\\":5,\\\"start\\\":1501,\\\"stop\\\":1844}]";
        post("friend/common/datas/child-1/sleepData", "{\"date\":\"" + day + "\",\"userId\":\"child-1\",\"deviceType\":8,"
                + "\"summary\":\"{\\\"v\\\":6,\\\"slp\\\":{\\\"st\\\":" + bedtime + ",\\\"ed\\\":" + wake
                + ",\\\"dp\\\":200,\\\"lt\\\":295,\\\"stage\\\":" + stages + "}}\"}");

        Application app = RuntimeEnvironment.getApplication();
        long created = System.currentTimeMillis() / 1000 - 30L * 24 * 3600;
        SDKInstance.INSTANCE.setHollywoodConfig(new SDKConfig.Builder()
                .debug(false).internal(false).appName("test").buildConfig(SleepChartCompareTest.class)
                .childInfo(id -> new ChildInfo(id, "Kid", null, 1, 8, 130, 28f, 8f, "2018-01-01", created))
                .accountDelegate((AccountDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{AccountDelegate.class}, (p, m, a) -> null))
                .dailyParams(() -> null)
                .build());
        // The modules the app's start (HollywoodSDK.init) loads for the sleep pages, then the sleep pages' own.
        KoinApplication koin = AppInitializer.getInstance(app).initializeComponent(StartKoinInitializer.class);
        KoinHolder.koinApplication = koin;
        koin.getKoin().loadModules(Arrays.asList(KoinKt.hollywoodModule.toModule(), ActivityDataModulesKt.activityDataModule.toModule(),
                SleepExternalModulesKt.sleepModules.toModule(), StatisticDataModule.koinModule.toModule()), true);
        AppInitializer.getInstance(app).initializeComponent(SleepInitializer.class);

        ActivityDataDc.INSTANCE.fetchAllData("child-1");
        Executors.newSingleThreadExecutor().submit(() -> {
            for (int i = 0; i < 100 && ActivityDataDc.INSTANCE.getBandDataByRange("child-1", day.toString(), day.toString()).isEmpty(); i++) {
                Thread.sleep(100);
            }
            return null;
        }).get();

        new HealthApiImpl().navigateToSleep(app, "child-1");
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            started = shadowOf(app).getNextStartedActivity();
        }
        SleepHomeActivity home = Robolectric.buildActivity(SleepHomeActivity.class, started).setup().get();
        SleepChartCompareFragment compare = null;
        for (int i = 0; i < 200 && (compare == null || compare.getChildFragmentManager().getFragments().size() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            compare = find(home.getSupportFragmentManager(), SleepChartCompareFragment.class);
        }
        // Bedtime and deep sleep, each placed among the children of the same age and gender.
        assertNotNull(compare.getChildFragmentManager().findFragmentByTag("type" + DistributionType.SLEEP_START));
        assertNotNull(compare.getChildFragmentManager().findFragmentByTag("type" + DistributionType.SLEEP_DEEP_DURATION));
        assertEquals(View.VISIBLE, compare.requireView().findViewById(R.id.slp_compare).getVisibility());
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        List<Fragment> all = new ArrayList<>(manager.getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) return type.cast(all.get(i));
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        return null;
    }

    private void post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        connection.getResponseCode();
        connection.disconnect();
    }
}
