package com.normezo.sleep.daysleep.sleepstagechart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;

import com.normezo.HealthTestSupport;
import com.normezo.account.AccountTestSupport;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.component.R;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.request.TerminalListParams;
import com.normezo.kwatchmanager.network.response.TerminallistResult;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.sleep.SleepInitializer;
import com.normezo.sleep.daysleep.sleepstagechart.ui.SleepStageChartFragment;
import com.normezo.sleep.sleephome.ui.SleepHomeActivity;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** From home's health tab, the sleep card: last night's chart with its heart rate, and the tags the parent puts on it. */
@RunWith(RobolectricTestRunner.class)
public class SleepCardTagsTest extends AccountTestSupport {

    @Test
    public void tagsPickedOnTheNightStayOnANewVisit() throws Exception {
        loggedInWithWatches("13800000066", "u66", "k66");
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(SleepInitializer.class);
        WatchTestSupport.bindWatch("u66", "k66", "860000000000066", "Mum", "Ben");
        AppConstants.NORMEZO_HOST_REL = health.baseUrl();
        String child = MyApplication.getInstance().getNetworkClient().socketBlockingRequest(TerminallistResult.class,
                new TerminalListParams("k66", "u66")).result.get(0).terminalchildreninfo.childrenid;
        HealthTestSupport.post(health, "friend/common/healthInfo", "{\"uid\":\"" + child + "\",\"sleep\":495,\"sleepScore\":86,"
                + "\"update_ts\":" + System.currentTimeMillis() / 1000 + "}");
        // last night, 22:30 to 06:45, 60 bpm throughout
        LocalDate day = LocalDate.now();
        long midnight = day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        byte[] minutes = new byte[1440];
        for (int i = 0; i < 405; i++) minutes[i] = 60;
        HealthTestSupport.post(health, "friend/common/datas/" + child + "/sleepData", "{\"date\":\"" + day + "\",\"userId\":\"" + child
                + "\",\"deviceType\":8,\"heartRateData\":\"" + Base64.getEncoder().encodeToString(minutes) + "\","
                + "\"summary\":\"{\\\"v\\\":6,\\\"slp\\\":{\\\"st\\\":" + (midnight - 90 * 60) + ",\\\"ed\\\":" + (midnight + 405 * 60)
                + ",\\\"dp\\\":200,\\\"lt\\\":295,\\\"stage\\\":[{\\\"mode\\\":4,\\\"start\\\":1350,\\\"stop\\\":1500},"
                + "{\\\"mode\\\":5,\\\"start\\\":1501,\\\"stop\\\":1700},{\\\"mode\\\":4,\\\"start\\\":1701,\\\"stop\\\":1844}]}}\"}");
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        WatchTestSupport.waitUntil(() -> home.mTerminals != null && !home.mTerminals.isEmpty());
        ((LinearLayout) home.findViewById(R.id.home_tabs)).getChildAt(1).performClick();

        SleepHomeActivity sleep = openNight(home);
        View night = night(sleep, day);
        RecyclerView overlay = night.findViewById(R.id.addListRV);
        WatchTestSupport.waitUntil(() -> overlay.getChildCount() == 1);
        overlay.getChildAt(0).performClick();
        ViewGroup heartRate = night.findViewById(R.id.hrChartLayout);
        WatchTestSupport.waitUntil(() -> heartRate.isShown() && heartRate.getChildCount() == 1);
        assertTrue(heartRate.isShown());
        assertEquals(1, heartRate.getChildCount());

        tag(night, sleep.getString(R.string.slp_default_tag_1));
        tag(night, sleep.getString(R.string.slp_default_tag_3));
        // a tag of the parent's own, typed after the add row
        night.findViewById(R.id.makeTagTv).performClick();
        WatchTestSupport.waitUntil(() -> layout(night) && WatchTestSupport.withText(night.findViewById(R.id.tagRV), "+") != null);
        assertFalse(night.findViewById(R.id.inputEt).isShown());
        WatchTestSupport.withText(night.findViewById(R.id.tagRV), "+").performClick();
        assertTrue(night.findViewById(R.id.inputEt).isShown());
        assertFalse(night.findViewById(R.id.confirmTv).isShown());
        EditText input = night.findViewById(R.id.inputEt);
        input.setText("Cough");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        WatchTestSupport.waitUntil(() -> layout(night) && WatchTestSupport.withText(night.findViewById(R.id.tagRV), "Cough") != null);
        assertTrue(night.findViewById(R.id.confirmTv).isShown());
        sleep.finish();

        SleepHomeActivity again = openNight(home);
        View next = night(again, day);
        WatchTestSupport.waitUntil(() -> tags(next).size() == 2);
        assertEquals(2, tags(next).size());
        next.findViewById(R.id.makeTagTv).performClick();
        WatchTestSupport.waitUntil(() -> layout(next) && WatchTestSupport.withText(next.findViewById(R.id.tagRV), "Cough") != null);
        assertNotNull(WatchTestSupport.withText(next.findViewById(R.id.tagRV), "Cough"));
    }

    /** Taps the health tab's sleep card; the sleep page it opens. */
    private static SleepHomeActivity openNight(HomeActivity_ home) throws Exception {
        RecyclerView cards = home.findViewById(R.id.health_list);
        WatchTestSupport.waitUntil(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 5);
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        cards.layout(0, 0, 1080, cards.getMeasuredHeight());
        cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.hollywood_new_parent_lay).performClick();
        return Robolectric.buildActivity(SleepHomeActivity.class, HealthTestSupport.awaitStartedActivity(home)).setup().get();
    }

    /** The day's stage chart page, once it offers to tag the night. */
    private static View night(SleepHomeActivity sleep, LocalDate day) throws Exception {
        View[] page = new View[1];
        WatchTestSupport.waitUntil(() -> (page[0] = stagePage(sleep.getSupportFragmentManager(), day.toString())) != null
                && page[0].findViewById(R.id.makeTagTv).isShown());
        return page[0];
    }

    private static View stagePage(FragmentManager fragments, String day) {
        for (Fragment f : fragments.getFragments()) {
            if (f instanceof SleepStageChartFragment && day.equals(f.requireArguments().getString("dateKey")) && f.getView() != null) {
                return f.getView();
            }
            View found = f.isAdded() ? stagePage(f.getChildFragmentManager(), day) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** Opens the tag card, picks the tag and confirms it; waits until the night shows one more tag. */
    private static void tag(View night, String title) throws Exception {
        int before = tags(night).size();
        night.findViewById(R.id.makeTagTv).performClick();
        WatchTestSupport.waitUntil(() -> layout(night) && WatchTestSupport.withText(night.findViewById(R.id.tagRV), title) != null);
        // the drag selector reports its default stretch once it is laid out
        shadowOf(Looper.getMainLooper()).idle();
        WatchTestSupport.withText(night.findViewById(R.id.tagRV), title).performClick();
        night.findViewById(R.id.confirmTv).performClick();
        WatchTestSupport.waitUntil(() -> tags(night).size() == before + 1);
        assertEquals(before + 1, tags(night).size());
    }

    private static List<?> tags(View night) {
        return ReflectionHelpers.getField(night.findViewById(R.id.tagResultLayout), "tags");
    }

    /** Lays the screen out, as its next frame does. */
    private static boolean layout(View night) {
        View decor = night.getRootView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        return true;
    }
}
