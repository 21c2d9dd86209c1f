package com.normezo.kwatchmanager.ui.imchatsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.logic.IMUtil;
import com.normezo.kwatchmanager.ui.dialog.CustomDialog;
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
        Terminal terminal = new Terminal();
        terminal.terminalid = "t3";
        terminal.name = "Ben";
        Intent intent = new Intent(MyApplication.getInstance(), IMChatSettingActivity_.class);
        intent.putExtra("terminal", terminal);
        intent.putExtra("category", "2");
        IMChatSettingActivity_ settings = Robolectric.buildActivity(IMChatSettingActivity_.class, intent).setup().get();
        assertEquals(settings.getString(R.string.group_chat_title, "Ben"),
                ((TextView) settings.findViewById(R.id.im_chat_setting_name)).getText().toString());
        assertEquals(-1, IMUtil.getCleanTime("t3"));

        long before = System.currentTimeMillis();
        settings.findViewById(R.id.im_chat_setting_clear).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).getRightButView().performClick();
        assertTrue(IMUtil.getCleanTime("t3") >= before);
    }
}
