package com.normezo.exercise.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.HealthTestSupport;
import com.normezo.discovery.bridge.model.WebItem;
import com.normezo.kwatchmanager.api.HealthApiImpl;
import com.normezo.kwatchmanager.component.R;
import com.normezo.kwatchmanager.di.KoinKt;
import com.normezo.web.container.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import healthserver.HealthDataServer;
import unnamed.AccountModules;
import unnamed.ExerciseModule;
import unnamed.ScoreStandard;

/**
 * The health tab's exercise entry opens the child's list of the week from the sport-data server,
 * grouped under their day, with the week's totals; tapping a record opens its detail with the
 * grade. The "all" filter pages the records: the list's end loads the next page, a pull at its top
 * loads them again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExerciseListActivityTest {
    private static final String STANDARDS_URL = "https://api.vendor.example/t/cms.hollywood.health.standard";
    private HealthDataServer server;

    @After
    public void tearDown() throws Exception {
        HealthTestSupport.stopAll(server);
    }

    @Test
    public void listsTheWeeksRecordsAndOpensTheDetail() throws Exception {
        server = HealthTestSupport.startHealthServer();
        long now = System.currentTimeMillis() / 1000;
        // The watch's uploads, just now (so both fall on today, even just after midnight): a 1.2 km run, then 45 sit-ups in a minute.
        post("{\"trackid\":" + (now - 2) + ",\"type\":1,\"run_time\":\"600\",\"dis\":1200,\"calorie\":\"80\",\"total_step\":1500}");
        post("{\"trackid\":" + (now - 1) + ",\"type\":134,\"run_time\":\"60\",\"situps\":45,\"calorie\":\"12\"}");

        ExerciseListActivity activity = openExercise();
        RecyclerView list = waitForRows(activity, 3);
        // One day header, then the newer record first.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_all_times_value)).getText().toString());
        assertEquals("1.20", ((TextView) activity.findViewById(R.id.tv_all_distance_value)).getText().toString());
        assertEquals("45", ((TextView) activity.findViewById(R.id.tv_all_abdominal_value)).getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExerciseDetailActivity.class.getName(), detail.getComponent().getClassName());
        ActivityController<ExerciseDetailActivity> detailController = Robolectric.buildActivity(ExerciseDetailActivity.class, detail).setup();
        ExerciseDetailActivity detailActivity = detailController.get();
        for (int i = 0; i < 50 && ((TextView) detailActivity.findViewById(R.id.tv_sport_result)).getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // 45 sit-ups at ten (the fourth grade) is good, short of great.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.exercise_sport_run_good),
                ((TextView) detailActivity.findViewById(R.id.tv_sport_result)).getText().toString());
        assertEquals("45", ((TextView) detailActivity.findViewById(R.id.tv_top_third_value)).getText().toString());
        // The sit-up standards table, and its link to the standards page.
        assertEquals(ScoreStandard.SIT_UP_SCORES[0], ((TextView) detailActivity.findViewById(R.id.sc_first_form)
                .findViewById(R.id.tv_great_grade3)).getText().toString());
        detailActivity.findViewById(R.id.tv_sport_web_line).performClick();
        Intent standards = shadowOf(detailActivity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), standards.getComponent().getClassName());
        assertEquals(STANDARDS_URL, ((WebItem) standards.getParcelableExtra("WEB_ITEM")).url);

        // Turned, the detail shows the kept grade and then the reloaded one, the stub inflated once.
        detailController.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("45", ((TextView) detailController.get().findViewById(R.id.tv_top_third_value)).getText().toString());
    }

    @Test
    public void allRecordsLoadTheNextPageAtTheEndAndAgainOnAPull() throws Exception {
        server = HealthTestSupport.startHealthServer();
        long now = System.currentTimeMillis() / 1000;
        // 101 runs in the last minutes: one more than a page of the list holds.
        for (int i = 101; i >= 1; i--) {
            post("{\"trackid\":" + (now - 3 * 60 + i) + ",\"type\":1,\"run_time\":\"60\",\"dis\":100,\"calorie\":\"5\"}");
        }
        ExerciseListActivity activity = openExercise();
        waitForRows(activity, 3);
        activity.findViewById(R.id.query_by_all).performClick();
        // The first page: the day's header and 100 runs.
        RecyclerView list = waitForRows(activity, 101);
        assertEquals(101, list.getAdapter().getItemCount());

        // Scrolled to its end, the list loads the oldest run.
        list.scrollToPosition(100);
        list.scrollBy(0, 100000);
        list = waitForRows(activity, 102);
        assertEquals(102, list.getAdapter().getItemCount());

        // A new run; a pull at the list's top loads the first page again, the new run first.
        post("{\"trackid\":" + now + ",\"type\":1,\"run_time\":\"60\",\"dis\":2500,\"calorie\":\"5\"}");
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View refresh = activity.findViewById(R.id.refresh_layout);
        long down = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 100, 700, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 100, 700, 0));
        for (int i = 0; i < 100 && !"102".contentEquals(((TextView) activity.findViewById(R.id.tv_all_times_value)).getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        list = waitForRows(activity, 101);
        assertEquals(101, list.getAdapter().getItemCount());
        assertEquals("102", ((TextView) activity.findViewById(R.id.tv_all_times_value)).getText().toString());
    }

    /** The health tab opens the exercise list of child-1, registered a day ago. */
    private ExerciseListActivity openExercise() {
        Application app = RuntimeEnvironment.getApplication();
        HealthTestSupport.setChild(ExerciseListActivityTest.class, 3, "2016-01-01", System.currentTimeMillis() / 1000 - 86400);
        // The account's session, which the sport-data source is built with, as the app binds it.
        HealthTestSupport.startKoin(app, KoinKt.hollywoodModule.toModule(), ExerciseModule.exerciseModule.toModule(), AccountModules.module);
        return HealthTestSupport.openFromHealthTab(ExerciseListActivity.class, home -> new HealthApiImpl().navigateToWorkout(home, "child-1"));
    }

    /** The shown page's list once it holds the given rows (laid out on a phone's screen). */
    private static RecyclerView waitForRows(ExerciseListActivity activity, int rows) throws InterruptedException {
        RecyclerView list = null;
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list = activity.findViewById(R.id.recycler_view);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= rows) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                return list;
            }
            Thread.sleep(50);
        }
        return list;
    }

    private void post(String json) throws Exception {
        assertEquals(200, HealthTestSupport.post(server, "friend/common/datas/child-1/sportData", json));
    }
}
