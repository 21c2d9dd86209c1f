package com.normezo.kwatchmanager.ui.showpicture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.logic.GetIMChatMessage;
import com.normezo.kwatchmanager.network.request.BindTerminalRelationParams;
import com.normezo.kwatchmanager.network.response.BindTerminalRelationResult;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.ui.im.IMChatActivity_;
import com.normezo.kwatchmanager.utils.AppDefault;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ossserver.OssServer;
import watchserver.WatchServer;

/** A photo the watch sent shows in the chat; a tap opens it on the whole screen, and a tap there closes it. */
@RunWith(RobolectricTestRunner.class)
public class ShowPictureActivityTest {
    private WatchServer server;
    private OssServer storage;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u11", "k11");
        storage = new OssServer();
        new AppDefault().setOssConfig("key-id", "chat-bucket", storage.endpoint());
    }

    @After
    public void tearDown() {
        server.stop();
        storage.stop();
    }

    @Test
    public void opensTheWatchsPhotoFromTheChat() throws Exception {
        MyApplication app = MyApplication.getInstance();
        String terminalid = app.getNetworkClient().socketBlockingRequest(BindTerminalRelationResult.class,
                new BindTerminalRelationParams("u11", "k11", "860000000000011", "Mum", "Ben", "", "", "",
                        "2016/01", "22", 118, 1, "2", "")).result.terminalid;
        String photo = storage.put("chat-bucket", "watch/photo.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        server.chat(terminalid, "1", "2", photo);
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        for (int i = 0; i < 100 && home.viewDelegate.getSelectTerminal() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        new GetIMChatMessage(app, "k11", "u11").run();
        IMChatActivity_ chat = Robolectric.buildActivity(IMChatActivity_.class,
                IMChatActivity_.intent(home).terminal(home.viewDelegate.getSelectTerminal()).category("1").get()).setup().get();
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(app).clearNextStartedActivities();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chat_item_content_rl).performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowPictureActivity_.class.getName(), started.getComponent().getClassName());
        assertEquals(photo, started.getStringExtra(ShowPictureActivity.PICTURE_URI));
        ShowPictureActivity_ picture = Robolectric.buildActivity(ShowPictureActivity_.class, started).setup().get();
        picture.findViewById(R.id.show_picture_image).performClick();
        assertTrue(picture.isFinishing());
    }
}
