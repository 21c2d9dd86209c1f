package com.normezo.kwatchmanager.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import watchserver.WatchServer;

/** The home screen: the followed watches along the top, and the safety, health and More tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u3", "k3");
        for (String[] child : new String[][]{{"860000000000004", "Ben"}, {"860000000000005", "Eva"}}) {
            WatchTestSupport.bindWatch("u3", "k3", child[0], "Mum", child[1]);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(HomeActivity_ home) throws InterruptedException {
        for (int i = 0; i < 100 && (home.mTerminals == null || home.mTerminals.isEmpty()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheWatchesAndTheTabsAndSwitchesTheSelectedWatch() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        waitFor(home);
        assertEquals(2, home.mTerminals.size());

        RecyclerView titles = home.findViewById(R.id.home_title_list);
        assertEquals(2, titles.getAdapter().getItemCount());
        assertEquals("Ben", home.viewDelegate.getSelectTerminal().name);

        LinearLayout tabs = home.findViewById(R.id.home_tabs);
        assertEquals(3, tabs.getChildCount());
        assertEquals(home.getString(R.string.home_tab_more), ((TextView) tabs.getChildAt(2)).getText().toString());
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager2) home.findViewById(R.id.home_pager)).getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());

        titles.measure(0, 0);
        titles.layout(0, 0, 1080, 150);
        titles.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Eva", home.viewDelegate.getSelectTerminal().name);

        // the next start opens on the watch chosen last
        HomeActivity_ again = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        waitFor(again);
        assertEquals("Eva", again.viewDelegate.getSelectTerminal().name);
    }
}
