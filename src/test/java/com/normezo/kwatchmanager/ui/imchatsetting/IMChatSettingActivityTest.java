package com.normezo.kwatchmanager.ui.imchatsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.IMChatMessage;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.logic.IMUtil;
import com.normezo.kwatchmanager.ui.dialog.CustomDialog;
import com.normezo.kwatchmanager.ui.im.IMChatActivity_;
import com.normezo.kwatchmanager.utils.AppDefault;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The chat's settings: whom the chat is with, and clearing its history after a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class IMChatSettingActivityTest {

    @Test
    public void clearingTheHistoryHidesWhatCameBefore() {
        new AppDefault().setUserid("u1");
        IMChatSettingActivity_ settings = openSettings(watch("t3"), "2");
        assertEquals(settings.getString(R.string.group_chat_title, "Ben"),
                ((TextView) settings.findViewById(R.id.im_chat_setting_name)).getText().toString());
        assertEquals(-1, IMUtil.getCleanTime("t3", "2"));

        long before = System.currentTimeMillis();
        settings.findViewById(R.id.im_chat_setting_clear).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).getRightButView().performClick();
        assertTrue(IMUtil.getCleanTime("t3", "2") >= before);
    }

    /** Clearing the chat with the watch alone leaves the family group's chat with the same watch as it was. */
    @Test
    public void clearingTheWatchChatKeepsTheGroupChat() throws Exception {
        new AppDefault().setUserid("u1");
        IMChatMessage groupMessage = new IMChatMessage();
        groupMessage.setUserid("u1");
        groupMessage.setTerminalid("t4");
        groupMessage.setCategory("2");
        groupMessage.setFiletype("3");
        groupMessage.setContent("home by six");
        groupMessage.setTime(System.currentTimeMillis() - 60000);
        MyApplication.getInstance().getDefaultSession().imChatMessageDao.insert(groupMessage);
        Terminal terminal = watch("t4");
        IMChatSettingActivity_ settings = openSettings(terminal, "1");
        settings.findViewById(R.id.im_chat_setting_clear).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).getRightButView().performClick();

        IMChatActivity_ group = Robolectric.buildActivity(IMChatActivity_.class,
                IMChatActivity_.intent(MyApplication.getInstance()).terminal(terminal).category("2").get()).setup().get();
        RecyclerView list = group.findViewById(R.id.recycler_view);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
    }

    private static Terminal watch(String terminalid) {
        Terminal terminal = new Terminal();
        terminal.terminalid = terminalid;
        terminal.name = "Ben";
        return terminal;
    }

    /** The settings of the chat with the watch, as the chat's title button opens them. */
    private static IMChatSettingActivity_ openSettings(Terminal terminal, String category) {
        Intent intent = new Intent(MyApplication.getInstance(), IMChatSettingActivity_.class);
        intent.putExtra("terminal", terminal);
        intent.putExtra("category", category);
        return Robolectric.buildActivity(IMChatSettingActivity_.class, intent).setup().get();
    }
}
