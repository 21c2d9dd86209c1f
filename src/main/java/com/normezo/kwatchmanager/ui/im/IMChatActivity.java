package com.normezo.kwatchmanager.ui.im;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.MessageEvent;
import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.utils.Logger;

import de.greenrobot.event.EventBus;

/**
 * The chat with a watch: category "1" with the watch alone, "2" with the watch's family group.
 * Shows the history kept on the phone, sends what the user writes, says or picks, and reloads when
 * a message arrives or a sent one changes state.
 */
public class IMChatActivity extends BaseActivity {

    protected Terminal terminal;
    protected String category = "1";
    protected String inputText;
    protected int intentType;

    protected IMChatModel model;
    protected IMChatViewDelegate viewDelegate;

    @Override
    public Model getModel() {
        return model;
    }

    @Override
    public ViewDelegate getViewDelegate() {
        return viewDelegate;
    }

    @Override
    public void AnalyticsRecord() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The delegate builds its list with the category once the layout is set, so it gets its
        // data first.
        viewDelegate.setData(category, inputText, model);
        super.onCreate(savedInstanceState);
    }

    protected void afterViews() {
        viewDelegate.setTerminal(terminal, category);
        if (terminal == null) {
            finish();
            return;
        }
        add(viewDelegate.onSendMessage().subscribe(msg -> model.sendMessage(msg), Logger::e));
        add(viewDelegate.onClear().subscribe(o -> {
            model.clearMessages(terminal.terminalid, category);
            viewDelegate.clear();
        }, Logger::e));
        EventBus.getDefault().register(this);
        load();
    }

    private void load() {
        add(model.queryMessages(terminal.terminalid, category).subscribe(list -> viewDelegate.setData(list), Logger::e));
    }

    public void onEventMainThread(MessageEvent event) {
        if (event.event == Event.REFRESH_CHAT_LIST && terminal.terminalid.equals(event.terminalid)) {
            load();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        viewDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
