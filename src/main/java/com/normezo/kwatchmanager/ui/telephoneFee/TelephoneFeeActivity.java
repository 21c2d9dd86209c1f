package com.normezo.kwatchmanager.ui.telephoneFee;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.entities.SMSMessage;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.ui.smscollection.SMSCollectionActivity;
import com.normezo.kwatchmanager.view.Title;
import com.normezo.kwatchmanager.view.adapter.TelephoneFeeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch's phone credit: the messages about it that the watch received (the first commit holds
 * the same query as the message collection, shown by sender and day).
 */
public class TelephoneFeeActivity extends ThemedActivity {
    public Terminal terminal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watcher_list_act);
        Title title = findViewById(R.id.watcher_list_title);
        title.setTitle(R.string.hollywood_telephone_fee);
        title.setLeftButton(R.drawable.btn_navigation_back_black, v -> finish());
        List<SMSMessage> messages = new ArrayList<>();
        TelephoneFeeAdapter adapter = new TelephoneFeeAdapter(this, messages);
        RecyclerView list = findViewById(R.id.watcher_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        SMSCollectionActivity.loadMessages(this, terminal, received -> {
            messages.addAll(received);
            adapter.notifyDataSetChanged();
        });
    }
}
