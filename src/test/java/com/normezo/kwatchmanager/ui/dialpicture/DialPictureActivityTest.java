package com.normezo.kwatchmanager.ui.dialpicture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.request.QueryHmWatchDialInfoListParams;
import com.normezo.kwatchmanager.network.response.QueryHmWatchDialInfoListResult;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.utils.AppDefault;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import ossserver.OssServer;
import watchserver.WatchServer;

/** The watch's dial pictures, opened from the More tab's grid: a picked photo is uploaded, listed and sent to the watch. */
@RunWith(RobolectricTestRunner.class)
public class DialPictureActivityTest {
    private WatchServer server;
    private OssServer storage;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u33", "k33");
        storage = new OssServer();
        new AppDefault().setOssConfig("key-id", "dial-bucket", storage.endpoint());
        WatchTestSupport.bindWatch("u33", "k33", "860000000000033", "Mum", "Ben");
    }

    @After
    public void tearDown() {
        storage.stop();
        server.stop();
    }

    private static QueryHmWatchDialInfoListResult dials(String terminalid) {
        return MyApplication.getInstance().getNetworkClient().socketBlockingRequest(QueryHmWatchDialInfoListResult.class,
                new QueryHmWatchDialInfoListParams("u33", "k33", terminalid));
    }

    @Test
    public void uploadsAPictureAndSendsItToTheWatch() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        WatchTestSupport.settingsRow(home, R.id.grid_list, home.getString(R.string.hollywood_terminal_launcher_picture)).performClick();
        DialPictureActivity_ dial = Robolectric.buildActivity(DialPictureActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();
        String terminalid = dial.terminal.terminalid;
        File photo = new File(dial.getCacheDir(), "cat.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4, 5, 6, 7, 8});

        dial.findViewById(R.id.dial_picture_add_btn).performClick();
        Intent pick = shadowOf(dial).getNextStartedActivityForResult().intent;
        shadowOf(dial).receiveResult(pick, 123, new Intent().putExtra("photo_path", photo.getPath()));
        RecyclerView list = dial.findViewById(R.id.dial_picture_list);
        WatchTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("cat.png", dials(terminalid).result.get(0).name);

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.getChildAt(0).findViewById(R.id.dial_picture_lay).performClick();
        WatchTestSupport.waitUntil(() -> "1".equals(dials(terminalid).result.get(0).isuse));
        WatchTestSupport.waitUntil(() -> dial.getString(R.string.dial_picture_sent).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(dial.getString(R.string.dial_picture_sent), ShadowToast.getTextOfLatestToast());

        // opened again, the list shows the watch's dial as synced
        DialPictureActivity_ again = Robolectric.buildActivity(DialPictureActivity_.class, dial.getIntent()).setup().get();
        RecyclerView reloaded = again.findViewById(R.id.dial_picture_list);
        WatchTestSupport.waitUntil(() -> reloaded.getAdapter().getItemCount() == 1);
        reloaded.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        reloaded.layout(0, 0, 1080, reloaded.getMeasuredHeight());
        assertEquals(again.getString(R.string.hollywood_dialpictureinfo_state_synced),
                ((TextView) reloaded.getChildAt(0).findViewById(R.id.dial_picture_state)).getText().toString());
    }
}
