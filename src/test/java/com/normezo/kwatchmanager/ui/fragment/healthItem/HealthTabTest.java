package com.normezo.kwatchmanager.ui.fragment.healthItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;

import com.normezo.HealthTestSupport;
import com.normezo.exercise.ui.ExerciseListActivity;
import com.normezo.health.bodymeasurements.physicalgrowth.view.PhysicalGrowthActivity;
import com.normezo.heartrate.ui.HeartRateActivity;
import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.bean.WeekSportInfoBean;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.logic.GetTerminalMessage;
import com.normezo.kwatchmanager.network.request.TerminalListParams;
import com.normezo.kwatchmanager.network.response.TerminallistResult;
import com.normezo.kwatchmanager.ui.activity.SendActivity;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.ui.information.InformationActivity_;
import com.normezo.kwatchmanager.utils.AppIntentUtil;
import com.normezo.kwatchmanager.utils.UiUtil;
import com.normezo.kwatchmanager.view.viewHolder.RopeSkippingViewHolder;
import com.normezo.outdooractivitytime.ui.OutdoorActivity;
import com.normezo.pai.ui.uicase.PaiHollyDetailActivity;
import com.normezo.sleep.SleepInitializer;
import com.normezo.sleep.sleephome.ui.SleepHomeActivity;
import com.normezo.step.ui.StepInfoActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import healthserver.HealthDataServer;
import watchserver.WatchServer;

/** Home's health tab: the selected watch's health cards from the health server, each opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class HealthTabTest {
    private WatchServer watchServer;
    private HealthDataServer healthServer;
    private String child;

    @Before
    public void setUp() throws Exception {
        watchServer = WatchTestSupport.startSignedIn("u9", "k9");
        // the manifest's startup provider adds the sleep pages to the app's Koin
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(SleepInitializer.class);
        WatchTestSupport.bindWatch("u9", "k9", "860000000000091", "Mum", "Ben");
        healthServer = HealthTestSupport.startHealthServer();
        AppConstants.NORMEZO_HOST_REL = healthServer.baseUrl();
        child = MyApplication.getInstance().getNetworkClient().socketBlockingRequest(TerminallistResult.class,
                new TerminalListParams("k9", "u9")).result.get(0).terminalchildreninfo.childrenid;
        HealthTestSupport.post(healthServer, "friend/common/healthInfo", "{\"uid\":\"" + child + "\",\"step\":6500,"
                + "\"stepGoal\":10000,\"sleep\":540,\"sleepScore\":86,\"lastHeartRate\":88,\"restingHeartRate\":66,"
                + "\"height\":132,\"weight\":28.5,\"bmi\":\"16.4\",\"weekSportCount\":3,\"weekSportTimeTotal\":180,"
                + "\"dailyActivitysTime\":45,\"outdoorSportTime\":80,\"update_ts\":" + System.currentTimeMillis() / 1000 + "}");
    }

    @After
    public void tearDown() throws Exception {
        watchServer.stop();
        HealthTestSupport.stopAll(healthServer);
    }

    @Test
    public void showsTheSelectedWatchsCardsAndOpensTheirScreens() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        WatchTestSupport.waitUntil(() -> home.mTerminals != null && !home.mTerminals.isEmpty());
        ((LinearLayout) home.findViewById(R.id.home_tabs)).getChildAt(1).performClick();
        RecyclerView cards = home.findViewById(R.id.health_list);
        WatchTestSupport.waitUntil(() -> cards.getAdapter().getItemCount() == 5 && "6500".equals(text(home, R.id.hollywood_health_step_count)));
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        cards.layout(0, 0, 1080, cards.getMeasuredHeight());

        // heart rate, sleep score, height, weight, hours of sport this week; the bars: outdoor minutes and steps
        String[] values = {"88", "86", "132", "28.5", "3"};
        Class<?>[] screens = {HeartRateActivity.class, SleepHomeActivity.class, PhysicalGrowthActivity.class,
                PhysicalGrowthActivity.class, ExerciseListActivity.class};
        for (int i = 0; i < values.length; i++) {
            View card = cards.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(values[i], ((TextView) card.findViewById(R.id.hollywood_health_data)).getText().toString());
            card.findViewById(R.id.hollywood_new_parent_lay).performClick();
            assertOpens(home, screens[i]);
        }
        assertEquals("45", text(home, R.id.hollywood_health_sport_progress));
        assertEquals("80", text(home, R.id.hollywood_health_sun_duration));

        home.findViewById(R.id.health_ring_lay).performClick();
        assertOpens(home, PaiHollyDetailActivity.class);
        home.findViewById(R.id.health_sun_lay).performClick();
        assertOpens(home, OutdoorActivity.class);
        home.findViewById(R.id.health_step_lay).performClick();
        assertOpens(home, StepInfoActivity.class);
    }

    /** The watch's sleep message, tapped among the watch's messages, opens the child's sleep through home. */
    @Test
    public void aSleepMessageOpensTheChildsSleep() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        WatchTestSupport.waitUntil(() -> home.mTerminals != null && !home.mTerminals.isEmpty() && home.mTerminals.get(0).healthData != null);
        Terminal ben = home.mTerminals.get(0);
        Map<String, Object> sleep = new HashMap<>();
        sleep.put("msgtype", 12017);
        sleep.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        sleep.put("msgcontent", Collections.singletonMap("sleeptime", "540"));
        watchServer.report(ben.terminalid, "msgcenter", sleep);
        GetTerminalMessage fetch = new GetTerminalMessage(home, "k9", "u9", null);
        fetch.setTargetTerminalId(ben.terminalid);
        fetch.run();

        InformationActivity_ messages = Robolectric.buildActivity(InformationActivity_.class,
                AppIntentUtil.getInformationInt(home, ben)).setup().get();
        View root = messages.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView days = messages.findViewById(R.id.information_act_list);
        RecyclerView today = days.getLayoutManager().findViewByPosition(0).findViewById(R.id.day_message_lay_msg_list);
        ((ViewGroup) today.getLayoutManager().findViewByPosition(0).findViewById(R.id.day_message_content_lay_view_lay)).getChildAt(0).performClick();

        Robolectric.buildActivity(SendActivity.class, shadowOf(messages).getNextStartedActivity()).setup();
        assertOpens(home, SleepHomeActivity.class);
    }

    /** In 12-hour mode, an update at half past noon today shows as afternoon. */
    @Test
    public void aNoonUpdateShowsAsPm() throws Exception {
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, "12");
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 30);
        HealthTestSupport.post(healthServer, "friend/common/healthInfo", "{\"uid\":\"" + child + "\",\"step\":6500,"
                + "\"update_ts\":" + noon.getTimeInMillis() / 1000 + "}");
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        WatchTestSupport.waitUntil(() -> home.mTerminals != null && !home.mTerminals.isEmpty());
        ((LinearLayout) home.findViewById(R.id.home_tabs)).getChildAt(1).performClick();
        WatchTestSupport.waitUntil(() -> text(home, R.id.last_syn_time).contains("12:30"));
        assertEquals(home.getString(R.string.syn_time_text, "PM 12:30"), text(home, R.id.last_syn_time));
    }

    /** The week's rope card grades the best rope session by its skips, with or without a run that week. */
    @Test
    public void theRopeCardGradesTheBestSessionsSkips() {
        MyApplication app = MyApplication.getInstance();
        RopeSkippingViewHolder card = new RopeSkippingViewHolder(LayoutInflater.from(app), new LinearLayout(app), app);
        WeekSportInfoBean week = new WeekSportInfoBean();
        week.bestrope = new WeekSportInfoBean.Bestrope();
        week.bestrope.num = 500;
        card.setData(week);
        TextView title = card.itemView.findViewById(R.id.rope_skipping_item_title);
        assertTrue(title.getText().toString(), title.getText().toString().endsWith(app.getString(R.string.good)));
        week.longestrun = new WeekSportInfoBean.Longestrun();
        week.longestrun.dis = 2000;
        card.setData(week);
        assertTrue(title.getText().toString(), title.getText().toString().endsWith(app.getString(R.string.good)));
    }

    /** A keyword highlighted with the app's font takes that font as well as the colour. */
    @Test
    public void aHighlightedKeywordTakesTheFont() {
        SpannableStringBuilder text = UiUtil.getColorText2(MyApplication.getInstance(), "3 hours of sport", "3", Color.RED);
        assertEquals(1, text.getSpans(0, 1, TypefaceSpan.class).length);
    }

    private static String text(HomeActivity_ home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** The screen the tap started is the given one, for the selected watch's child. */
    private void assertOpens(HomeActivity_ home, Class<?> screen) throws InterruptedException {
        Intent started = HealthTestSupport.awaitStartedActivity(home);
        assertNotNull(screen.getSimpleName(), started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        started.getExtras().keySet();
        assertTrue(started.getExtras().toString(), started.getExtras().toString().contains(child));
    }
}
