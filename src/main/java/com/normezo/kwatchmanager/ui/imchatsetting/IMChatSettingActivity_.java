package com.normezo.kwatchmanager.ui.imchatsetting;

import android.os.Bundle;

import com.normezo.kwatchmanager.R;

/**
 * Sets the chat settings' layout, binds its views and clicks, then runs afterViews.
 */
public final class IMChatSettingActivity_ extends IMChatSettingActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_setting_act);
        im_chat_setting_name = findViewById(R.id.im_chat_setting_name);
        findViewById(R.id.im_chat_setting_back).setOnClickListener(v -> finish());
        findViewById(R.id.im_chat_setting_clear).setOnClickListener(v -> clickClearHistory());
        afterViews();
    }
}
