package com.normezo.outdooractivitytime.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.startup.AppInitializer;

import com.normezo.kwatchmanager.SDKInstance;
import com.normezo.kwatchmanager.account.AccountDelegate;
import com.normezo.kwatchmanager.di.KoinKt;
import com.normezo.kwatchmanager.entity.ChildInfo;
import com.normezo.kwatchmanager.entity.SDKConfig;
import com.normezo.koinstartup.StartKoinInitializer;
import com.normezo.outdooractivitytime.model.OutdoorActivityTime;

import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import healthserver.HealthDataServer;
import unnamed.HostConfig;
import unnamed.KoinHolder;
import unnamed.OutdoorModuleKt;
import kotlin.jvm.internal.Reflection;

/**
 * The outdoor-time screen's sync takes a child's records from the health-data server into the
 * local database, and a later sync adds what came after the latest kept record.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OutdoorActivityViewModelTest {
    private HealthDataServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop();
        GlobalContext.INSTANCE.stop();
        java.lang.reflect.Field instance = AppInitializer.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void syncKeepsTheServersRecordsAndAddsLaterOnes() throws Exception {
        server = new HealthDataServer();
        HostConfig.setCurrentHost(server.baseUrl());
        Calendar morning = Calendar.getInstance();
        morning.set(Calendar.HOUR_OF_DAY, 0);
        morning.set(Calendar.MINUTE, 30);
        long first = morning.getTimeInMillis();
        post(first, 40);

        Application app = RuntimeEnvironment.getApplication();
        SDKInstance.INSTANCE.setHollywoodConfig(new SDKConfig.Builder()
                .debug(false).internal(false).appName("test").buildConfig(OutdoorActivityViewModelTest.class)
                .childInfo(id -> new ChildInfo(id, "Kid", null, 1, 3, 130, 28f, 8f, "2016-01-01", first - 86400000L))
                .accountDelegate((AccountDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{AccountDelegate.class}, (p, m, a) -> null))
                .dailyParams(() -> null)
                .build());
        KoinApplication koin = new StartKoinInitializer().create(app);
        KoinHolder.koinApplication = koin;
        koin.getKoin().loadModules(Arrays.asList(KoinKt.hollywoodModule.toModule(), OutdoorModuleKt.getOutdoorModule()), true);
        OutdoorActivityViewModel viewModel = (OutdoorActivityViewModel) koin.getKoin()
                .get(Reflection.getOrCreateKotlinClass(OutdoorActivityViewModel.class), null, null);
        LiveData<List<OutdoorActivityTime>> day = viewModel.getDayData("child-1", first);
        day.observeForever(list -> { });

        viewModel.fetchData("child-1");
        assertEquals(1, waitFor(day, 1).size());

        // A record uploaded after the first sync comes in on the next one.
        post(first + 3600000L, 25);
        viewModel.fetchData("child-1");
        List<OutdoorActivityTime> records = waitFor(day, 2);
        assertEquals(2, records.size());
        assertEquals(25, records.get(1).getTotalActivitysCount());
    }

    private static List<OutdoorActivityTime> waitFor(LiveData<List<OutdoorActivityTime>> day, int size) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<OutdoorActivityTime> list = day.getValue();
            if (list != null && list.size() >= size) return list;
            Thread.sleep(50);
        }
        return day.getValue();
    }

    private void post(long timestamp, int count) throws Exception {
        String json = "{\"userId\":\"child-1\",\"totalActivitysCount\":" + count + ",\"activitys\":\"[]\",\"lastUpdateTime\":"
                + timestamp + ",\"timestamp\":" + timestamp + "}";
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "users/child-1/outdoorActivityTime").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, connection.getResponseCode());
    }
}
