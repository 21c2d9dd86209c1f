package com.normezo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.startup.AppInitializer;
import androidx.viewpager2.widget.ViewPager2;

import com.normezo.activitydata.dc.ActivityDataDc;
import com.normezo.activitydata.dc.local.entity.BandDataEntity;
import com.normezo.activitydata.dc.koin.AcKoinScopeLambda;
import com.normezo.activitydata.dc.koin.ActivityDataModuleKt;
import com.normezo.hmchartui.ui.CommonTabFragment;
import com.normezo.koinstartup.StartKoinInitializer;
import com.normezo.kwatchmanager.component.R;
import com.normezo.kwatchmanager.SDKInstance;
import com.normezo.kwatchmanager.account.AccountDelegate;
import com.normezo.kwatchmanager.entity.ChildInfo;
import com.normezo.kwatchmanager.entity.DailyParams;
import com.normezo.kwatchmanager.entity.SDKConfig;
import com.normezo.kwatchmanager.api.HealthApiImpl;
import com.normezo.kwatchmanager.di.ActivityDataModulesKt;
import com.normezo.kwatchmanager.di.KoinKt;
import com.normezo.kwatchmanager.di.SleepExternalModulesKt;
import com.normezo.sleep.SleepInitializer;
import com.normezo.sleep.sleephome.ui.SleepHomeActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Function;

import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.module.Module;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import healthserver.HealthDataServer;
import unnamed.HostConfig;
import unnamed.KoinHolder;
import unnamed.StatisticDataModule;

/** The set-up the health screens' tests share: the health server, the child's SDK config, Koin, and opening screens. */
public final class HealthTestSupport {
    private HealthTestSupport() {
    }

    /** A health data server that the app's requests go to. */
    public static HealthDataServer startHealthServer() throws Exception {
        HealthDataServer server = new HealthDataServer();
        HostConfig.setCurrentHost(server.baseUrl());
        return server;
    }

    /** Posts json to the server's path, as the watch uploads; returns the response code. */
    public static int post(HealthDataServer server, String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        int code = connection.getResponseCode();
        connection.disconnect();
        return code;
    }

    /** The watch's upload of child-1's night before the day: 22:30 to 06:45, with the given stages. */
    public static void postNight(HealthDataServer server, LocalDate day, String stages) throws Exception {
        long midnight = day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        post(server, "friend/common/datas/child-1/sleepData", "{\"date\":\"" + day + "\",\"userId\":\"child-1\",\"deviceType\":8,"
                + "\"summary\":\"{\\\"v\\\":6,\\\"slp\\\":{\\\"st\\\":" + (midnight - 90 * 60) + ",\\\"ed\\\":" + (midnight + 405 * 60)
                + ",\\\"dp\\\":200,\\\"lt\\\":295,\\\"stage\\\":" + stages + "}}\"}");
    }

    /** The collector keeps one Koin scope for the process; a test's own Koin makes it again. */
    public static void dropCollectorScope() throws Exception {
        Object lazy = ActivityDataModuleKt.acKoinScope$delegate;
        Field initializer = lazy.getClass().getDeclaredField("initializer");
        initializer.setAccessible(true);
        initializer.set(lazy, AcKoinScopeLambda.INSTANCE);
        Field value = lazy.getClass().getDeclaredField("_value");
        value.setAccessible(true);
        value.set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null));
    }

    /** Stops the server (if any) and the test's Koin, and forgets the started initializers and the collector's scope. */
    public static void stopAll(HealthDataServer server) throws Exception {
        if (server != null) server.stop();
        GlobalContext.INSTANCE.stop();
        KoinHolder.koinApplication = null;
        dropCollectorScope();
        Field instance = AppInitializer.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The host's SDK config for a child (the given fifth ChildInfo field and birthday) registered at created (seconds). */
    public static void setChild(Class<?> test, int fifth, String birthday, long created) {
        setChild(test, fifth, birthday, created, (AccountDelegate) Proxy.newProxyInstance(HealthTestSupport.class.getClassLoader(),
                new Class<?>[]{AccountDelegate.class}, (p, m, a) -> null));
    }

    public static void setChild(Class<?> test, int fifth, String birthday, long created, AccountDelegate delegate) {
        SDKInstance.INSTANCE.setHollywoodConfig(new SDKConfig.Builder()
                .debug(false).internal(false).appName("test").buildConfig(test)
                .childInfo(id -> new ChildInfo(id, "Kid", null, 1, fifth, 130, 28f, 8f, birthday, created))
                .accountDelegate(delegate)
                .dailyParams(() -> null)
                .build());
    }

    /** The host's SDK config with the given child info, and the watch's daily parameters. */
    public static void setChild(Class<?> test, Function<String, ChildInfo> childInfo) {
        SDKInstance.INSTANCE.setHollywoodConfig(new SDKConfig.Builder()
                .debug(false).internal(false).appName("test").buildConfig(test)
                .childInfo(childInfo::apply)
                .accountDelegate((AccountDelegate) Proxy.newProxyInstance(HealthTestSupport.class.getClassLoader(),
                        new Class<?>[]{AccountDelegate.class}, (p, m, a) -> null))
                .dailyParams(() -> new DailyParams("sn", "watch", "w1", "test", 1920, 1080))
                .build());
    }

    /** A Koin started as the app's start does, with the given modules loaded into it. */
    public static KoinApplication startKoin(Application app, Module... modules) {
        return startKoin(app, Arrays.asList(modules));
    }

    public static KoinApplication startKoin(Application app, List<Module> modules) {
        KoinApplication koin = new StartKoinInitializer().create(app);
        KoinHolder.koinApplication = koin;
        koin.getKoin().loadModules(modules, true);
        return koin;
    }

    /** Koin through the app's initializer with the given modules, then the sleep pages' initializer. */
    public static void startSleepPages(Application app, Module... modules) {
        KoinApplication koin = AppInitializer.getInstance(app).initializeComponent(StartKoinInitializer.class);
        KoinHolder.koinApplication = koin;
        koin.getKoin().loadModules(Arrays.asList(modules), true);
        AppInitializer.getInstance(app).initializeComponent(SleepInitializer.class);
    }

    /** The collector's days of the child, once they are there (or gone, when empty); run off the main thread. */
    public static List<BandDataEntity> waitForBandDays(String child, String day, boolean empty) throws InterruptedException {
        List<BandDataEntity> days = ActivityDataDc.INSTANCE.getBandDataByRange(child, day, day);
        for (int i = 0; i < 100 && days.isEmpty() != empty; i++) {
            Thread.sleep(100);
            days = ActivityDataDc.INSTANCE.getBandDataByRange(child, day, day);
        }
        return days;
    }

    /** The next activity that the context starts, idling the main looper until it does (up to five seconds). */
    public static Intent awaitStartedActivity(ContextWrapper context) throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 250 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            started = shadowOf(context).getNextStartedActivity();
        }
        return started;
    }

    /**
     * The page before the tab's current one (a swipe back; ViewPager2 tags its pages "f" and their
     * position), once its view of the given id shows the text.
     */
    public static View pageBefore(CommonTabFragment tab, int id, String text) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager2) tab.requireView().findViewById(R.id.viewpager)).setCurrentItem(tab.getCurrentPosition() - 1, false);
        View page = null;
        for (int i = 0; i < 300 && (page == null || !text.contentEquals(((TextView) page.findViewById(id)).getText())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            Fragment shown = tab.getChildFragmentManager().findFragmentByTag("f" + tab.getCurrentPosition());
            page = shown == null ? null : shown.getView();
        }
        return page;
    }

    /** The screen that navigate opens from the health tab's screen, set up. */
    public static <T extends Activity> T openFromHealthTab(Class<T> type, Consumer<Activity> navigate) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        navigate.accept(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Child-1's sleep home as the parent opens it from the health tab, once the collector holds the day's upload;
     * stored runs off the main thread before, to store what else the day has.
     */
    public static SleepHomeActivity openSleepHome(Class<?> test, LocalDate day, Callable<?> stored) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        setChild(test, 8, "2018-01-01", System.currentTimeMillis() / 1000 - 30L * 24 * 3600);
        // The modules the app's start (HollywoodSDK.init) loads for the sleep pages, then the sleep pages' own.
        startSleepPages(app, KoinKt.hollywoodModule.toModule(), ActivityDataModulesKt.activityDataModule.toModule(),
                SleepExternalModulesKt.sleepModules.toModule(), StatisticDataModule.koinModule.toModule());
        ActivityDataDc.INSTANCE.fetchAllData("child-1");
        Executors.newSingleThreadExecutor().submit(() -> {
            waitForBandDays("child-1", day.toString(), false);
            return stored.call();
        }).get();
        new HealthApiImpl().navigateToSleep(app, "child-1");
        return Robolectric.buildActivity(SleepHomeActivity.class, awaitStartedActivity(app)).setup().get();
    }
}
