package com.normezo.kwatchmanager.ui.imchatsetting;

import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.MessageEvent;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.logic.IMUtil;
import com.normezo.kwatchmanager.ui.dialog.CustomDialog;

import de.greenrobot.event.EventBus;

/**
 * Settings of a chat with a watch ("terminal", "category"): whom it is with, and clearing its history.
 */
public class IMChatSettingActivity extends ThemedActivity {

    protected TextView im_chat_setting_name;
    private Terminal terminal;
    private CustomDialog clearDialog;

    protected void afterViews() {
        terminal = getIntent().getParcelableExtra("terminal");
        if (terminal == null) {
            finish();
            return;
        }
        String category = getIntent().getStringExtra("category");
        im_chat_setting_name.setText("1".equals(category) ? terminal.name
                : String.format(getString(R.string.group_chat_title), terminal.name));
    }

    /** After a confirmation, the chat shows no message older than now. */
    public void clickClearHistory() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.hollywood_clear_im_histroy);
        builder.setNegativeButton(R.string.hollywood_cancel, null);
        builder.setPositiveButton(R.string.clean, v -> {
            IMUtil.saveCleanTime(terminal.terminalid, getIntent().getStringExtra("category"));
            EventBus.getDefault().post(new MessageEvent(Event.REFRESH_CHAT_LIST, terminal.terminalid));
            clearDialog.dismiss();
        });
        clearDialog = builder.build();
        clearDialog.show();
    }
}
