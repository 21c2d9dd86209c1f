package com.normezo.exercise.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;

import com.normezo.kwatchmanager.SDKInstance;
import com.normezo.kwatchmanager.account.AccountDelegate;
import com.normezo.kwatchmanager.component.R;
import com.normezo.kwatchmanager.di.KoinKt;
import com.normezo.kwatchmanager.entity.ChildInfo;
import com.normezo.kwatchmanager.entity.SDKConfig;
import com.normezo.discovery.bridge.model.WebItem;
import com.normezo.web.container.WebActivity;
import com.normezo.koinstartup.StartKoinInitializer;

import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.Kind;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import healthserver.HealthDataServer;
import unnamed.Definition;
import unnamed.DefinitionOptions;
import unnamed.DefinitionRegistry;
import unnamed.ExerciseModule;
import unnamed.ExerciseTimeFilterType;
import unnamed.HostConfig;
import unnamed.KoinHolder;
import unnamed.Reflection;
import unnamed.ScoreStandard;
import unnamed.SessionProviders;

/**
 * The exercise list shows a child's records of the week from the sport-data server, grouped under
 * their day, with the week's totals; tapping a record opens its detail with the grade.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExerciseListActivityTest {
    private static final String STANDARDS_URL = "https://api.vendor.example/t/cms.hollywood.health.standard";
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
    public void listsTheWeeksRecordsAndOpensTheDetail() throws Exception {
        server = new HealthDataServer();
        HostConfig.setCurrentHost(server.baseUrl());
        long now = System.currentTimeMillis() / 1000;
        // The watch's uploads, just now (so both fall on today, even just after midnight): a 1.2 km run, then 45 sit-ups in a minute.
        post("{\"trackid\":" + (now - 2) + ",\"type\":1,\"run_time\":\"600\",\"dis\":1200,\"calorie\":\"80\",\"total_step\":1500}");
        post("{\"trackid\":" + (now - 1) + ",\"type\":134,\"run_time\":\"60\",\"situps\":45,\"calorie\":\"12\"}");

        Application app = RuntimeEnvironment.getApplication();
        SDKInstance.INSTANCE.setHollywoodConfig(new SDKConfig.Builder()
                .debug(false).internal(false).appName("test").buildConfig(ExerciseListActivityTest.class)
                .childInfo(id -> new ChildInfo(id, "Kid", null, 1, 3, 130, 28f, 8f, "2016-01-01", now - 86400))
                .accountDelegate(proxy(AccountDelegate.class))
                .dailyParams(() -> null)
                .build());
        KoinApplication koin = new StartKoinInitializer().create(app);
        KoinHolder.koinApplication = koin;
        // The account's session, which the sport-data source is built with.
        DefinitionRegistry session = new DefinitionRegistry(false, false);
        Definition<SessionProviders> sessionDefinition = new Definition<>(null, null, Reflection.getOrCreateKotlinClass(SessionProviders.class));
        sessionDefinition.setFactory((scope, params) -> proxy(SessionProviders.class));
        sessionDefinition.setScope(Kind.Single);
        session.addDefinition(sessionDefinition, new DefinitionOptions(false, false));
        koin.getKoin().loadModules(Arrays.asList(KoinKt.hollywoodModule.toModule(),
                ExerciseModule.exerciseModule.toModule(), session.toModule()), true);

        Intent intent = new Intent(app, ExerciseListActivity.class)
                .putExtra("UserId", "child-1").putExtra("timeType", ExerciseTimeFilterType.WEEK);
        ActivityController<ExerciseListActivity> controller = Robolectric.buildActivity(ExerciseListActivity.class, intent).setup();
        ExerciseListActivity activity = controller.get();
        RecyclerView list = waitForRows(activity, 3);
        // One day header, then the newer record first.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_all_times_value)).getText().toString());
        assertEquals("1.20", ((TextView) activity.findViewById(R.id.tv_all_distance_value)).getText().toString());
        assertEquals("45", ((TextView) activity.findViewById(R.id.tv_all_abdominal_value)).getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExerciseDetailActivity.class.getName(), detail.getComponent().getClassName());
        ExerciseDetailActivity detailActivity = Robolectric.buildActivity(ExerciseDetailActivity.class, detail).setup().get();
        for (int i = 0; i < 50 && ((TextView) detailActivity.findViewById(R.id.tv_sport_result)).getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // 45 sit-ups at ten (the fourth grade) is good, short of great.
        assertEquals(app.getString(R.string.exercise_sport_run_good),
                ((TextView) detailActivity.findViewById(R.id.tv_sport_result)).getText().toString());
        assertEquals("45", ((TextView) detailActivity.findViewById(R.id.tv_top_third_value)).getText().toString());
        // The sit-up standards table, and its link to the standards page.
        assertEquals(ScoreStandard.SIT_UP_SCORES[0], ((TextView) detailActivity.findViewById(R.id.sc_first_form)
                .findViewById(R.id.tv_great_grade3)).getText().toString());
        detailActivity.findViewById(R.id.tv_sport_web_line).performClick();
        Intent standards = shadowOf(detailActivity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), standards.getComponent().getClassName());
        assertEquals(STANDARDS_URL, ((WebItem) standards.getParcelableExtra("WEB_ITEM")).url);
    }

    private static RecyclerView waitForRows(ExerciseListActivity activity, int rows) throws InterruptedException {
        RecyclerView list = null;
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list = activity.findViewById(R.id.recycler_view);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= rows) {
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                return list;
            }
            Thread.sleep(50);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private <T> T proxy(Class<T> type) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (p, m, a) -> null);
    }

    private void post(String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "friend/common/datas/child-1/sportData").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, connection.getResponseCode());
    }
}
