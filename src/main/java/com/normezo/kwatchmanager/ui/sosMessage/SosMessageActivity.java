package com.normezo.kwatchmanager.ui.sosMessage;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.logic.DbManager;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.view.Title;
import com.normezo.kwatchmanager.view.adapter.DayMessageContentAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The watch's SOS alerts that this user received, the newest first; opening them marks them read.
 */
public class SosMessageActivity extends ThemedActivity {
    public Terminal terminal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watcher_list_act);
        Title title = findViewById(R.id.watcher_list_title);
        title.setTitle(R.string.sos_title);
        title.setLeftButton(R.drawable.btn_navigation_back_black, v -> finish());
        List<Object> alerts = new ArrayList<>(DbManager.querySosMsg(MyApplication.getInstance().getDefaultSession().sosMsgDao,
                new AppDefault().getUserid(), terminal.terminalid, true, true));
        Collections.reverse(alerts);
        RecyclerView list = findViewById(R.id.watcher_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new DayMessageContentAdapter(this, alerts, false, terminal));
    }
}
