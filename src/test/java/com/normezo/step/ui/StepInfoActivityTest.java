package com.normezo.step.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.startup.AppInitializer;
import androidx.viewpager2.widget.ViewPager2;

import com.normezo.activitydata.dc.koin.AcKoinScopeLambda;
import com.normezo.activitydata.dc.koin.ActivityDataModuleKt;
import com.normezo.hmchartui.ui.CommonTabFragment;
import com.normezo.koinstartup.StartKoinInitializer;
import com.normezo.kwatchmanager.SDKInstance;
import com.normezo.kwatchmanager.account.AccountDelegate;
import com.normezo.kwatchmanager.component.R;
import com.normezo.kwatchmanager.di.ActivityDataModulesKt;
import com.normezo.kwatchmanager.di.KoinKt;
import com.normezo.kwatchmanager.di.StepExternalModuleKt;
import com.normezo.kwatchmanager.entity.ChildInfo;
import com.normezo.kwatchmanager.entity.SDKConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Arrays;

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
import unnamed.ServiceLocator;
import unnamed.StatisticDataModule;

/**
 * The health entry opens the steps screen for a child: it fetches the child's band days from the
 * health-data server, and the day page before today's shows that day's steps and calories.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StepInfoActivityTest {
    private HealthDataServer server;

    @Before
    public void setUp() throws Exception {
        dropCollectorScope();
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop();
        GlobalContext.INSTANCE.stop();
        dropCollectorScope();
        Field instance = AppInitializer.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The collector's Koin scope is made once a process; each test starts its own Koin. */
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
    public void showsYesterdaysStepsFromTheServer() throws Exception {
        server = new HealthDataServer();
        HostConfig.setCurrentHost(server.baseUrl());
        String day = LocalDate.now().minusDays(1).toString();
        // The watch's upload of yesterday: 5123 steps, 3400 m and 180 kcal.
        post("friend/common/datas/child-1/sleepData", "{\"date\":\"" + day + "\",\"userId\":\"child-1\",\"deviceType\":8,"
                + "\"summary\":\"{\\\"v\\\":6,\\\"goal\\\":8000,\\\"stp\\\":{\\\"ttl\\\":5123,\\\"dis\\\":3400,\\\"cal\\\":180}}\"}");
        // Its ten-minute step stages: index 3 (00:30) with count, distance, calories and steps.
        post("friend/common/datas/child-1/stepStage", "{\"date\":\"" + day + "\",\"stage\":\"[{\\\"ix\\\":3,\\\"value\\\":[1,20,5,300]}]\"}");

        Application app = RuntimeEnvironment.getApplication();
        long created = System.currentTimeMillis() / 1000 - 3L * 86400;
        SDKInstance.INSTANCE.setHollywoodConfig(new SDKConfig.Builder()
                .debug(false).internal(false).appName("test").buildConfig(StepInfoActivityTest.class)
                .childInfo(id -> new ChildInfo(id, "Kid", null, 1, 8, 130, 28f, 8f, "2016-01-01", created))
                .accountDelegate((AccountDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{AccountDelegate.class}, (p, m, a) -> null))
                .dailyParams(() -> null)
                .build());
        KoinApplication koin = new StartKoinInitializer().create(app);
        KoinHolder.koinApplication = koin;
        koin.getKoin().loadModules(Arrays.asList(KoinKt.hollywoodModule.toModule(),
                ActivityDataModulesKt.activityDataModule.toModule(), StepExternalModuleKt.getStepExternalModule(),
                ServiceLocator.koinModule.toModule(), StatisticDataModule.koinModule.toModule()), true);

        // The health tab's screen is the context the health entry opens it from.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new com.normezo.kwatchmanager.api.HealthApiImpl().navigateToStep(home, "child-1");
        Intent intent = shadowOf(home).getNextStartedActivity();
        StepInfoActivity activity = Robolectric.buildActivity(StepInfoActivity.class, intent).setup().get();
        // The day tab opens on today's page; a swipe back shows yesterday's (ViewPager2 tags its
        // pages "f" and their position).
        CommonTabFragment dayTab = (CommonTabFragment) activity.getFragments().get(16);
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager2) dayTab.requireView().findViewById(R.id.viewpager)).setCurrentItem(dayTab.getCurrentPosition() - 1, false);
        TextView calories = null;
        for (int i = 0; i < 300 && (calories == null || !"180".contentEquals(calories.getText())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            Fragment today = dayTab.getChildFragmentManager().findFragmentByTag("f" + dayTab.getCurrentPosition());
            calories = today == null ? null : today.requireView().findViewById(R.id.text_cal);
        }
        assertEquals("180", calories.getText().toString());
        View today = dayTab.getChildFragmentManager().findFragmentByTag("f" + dayTab.getCurrentPosition()).requireView();
        assertEquals("5123", ((TextView) today.findViewById(R.id.text_value)).getText().toString());
    }

    private void post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, connection.getResponseCode());
    }
}
