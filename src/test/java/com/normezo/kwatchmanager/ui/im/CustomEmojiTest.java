package com.normezo.kwatchmanager.ui.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.request.BindTerminalRelationParams;
import com.normezo.kwatchmanager.network.response.BindTerminalRelationResult;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.utils.Base64Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import watchserver.WatchServer;

/** A custom emoji picked from the chat's emoji panel goes to the watch as its text. */
@RunWith(RobolectricTestRunner.class)
public class CustomEmojiTest {
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u10", "k10");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sendsThePickedEmojisText() throws Exception {
        MyApplication app = MyApplication.getInstance();
        String terminalid = app.getNetworkClient().socketBlockingRequest(BindTerminalRelationResult.class,
                new BindTerminalRelationParams("u10", "k10", "860000000000010", "Mum", "Ben", "", "", "",
                        "2016/01", "22", 118, 1, "2", "")).result.terminalid;
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        for (int i = 0; i < 100 && home.viewDelegate.getSelectTerminal() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        IMChatActivity_ chat = Robolectric.buildActivity(IMChatActivity_.class,
                IMChatActivity_.intent(home).terminal(home.viewDelegate.getSelectTerminal()).category("1").get()).setup().get();

        chat.findViewById(R.id.emoji_view).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.face_rl).getVisibility());
        View face = chat.findViewById(R.id.face_viewpager);
        face.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        face.layout(0, 0, 1080, 600);
        shadowOf(Looper.getMainLooper()).idle();
        GridView emojis = chat.findViewById(R.id.gridview);
        assertEquals(44, emojis.getAdapter().getCount());
        emojis.performItemClick(null, 2, 2);
        for (int i = 0; i < 250 && server.chatsTo(terminalid).size() == 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(chat.getString(R.string.custom_emoji_03),
                Base64Utils.setDecrypt(server.chatsTo(terminalid).get(0).getAsJsonObject().get("body").getAsString()));
    }
}
