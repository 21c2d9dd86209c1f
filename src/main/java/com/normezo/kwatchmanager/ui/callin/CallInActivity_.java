package com.normezo.kwatchmanager.ui.callin;

import android.os.Bundle;

import com.normezo.kwatchmanager.R;

/**
 * Sets the incoming-call layout, binds its views and clicks, then runs afterViews.
 */
public final class CallInActivity_ extends CallInActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_in_act);
        call_in_terminal_image = findViewById(R.id.call_in_terminal_image);
        call_in_terminal_name = findViewById(R.id.call_in_terminal_name);
        findViewById(R.id.call_in_answer).setOnClickListener(v -> onAnswerClick());
        findViewById(R.id.call_in_decline).setOnClickListener(v -> onDeclineClick());
        afterViews();
    }
}
