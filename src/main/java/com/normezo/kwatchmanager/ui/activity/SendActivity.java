/*
 * Accepts a request from outside the app, forwards its send type and terminal id as a MessageEvent
 * on the default EventBus, then closes immediately without showing any UI.
 */
package com.normezo.kwatchmanager.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.MessageEvent;

import de.greenrobot.event.EventBus;

/**
 * 接受外部的数据请求数据
 */
public class SendActivity extends AppCompatActivity {

    /**
     * A null intent posts nothing, but the activity still finishes. A missing "send_type" becomes
     * 0 and a missing "terminal_id" becomes null in the posted event.
     */
    private void intentData(Intent intent){
        if(intent!=null){
            int type=intent.getIntExtra("send_type",0);
            String id=intent.getStringExtra("terminal_id");
            MessageEvent event=new MessageEvent(Event.SEEND_ACTIVITY_TYPE,type,id);
            EventBus.getDefault().post(event);
        }
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate and onNewIntent share this path, so a new request reaching an existing instance
        // is forwarded the same way as the first one.
        intentData(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intentData(intent);
    }
}
