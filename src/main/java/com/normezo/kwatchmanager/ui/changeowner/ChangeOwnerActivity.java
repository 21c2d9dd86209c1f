package com.normezo.kwatchmanager.ui.changeowner;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.MessageEvent;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.request.ChangeTerminalOwnerParams;
import com.normezo.kwatchmanager.network.request.DeleteTerminalParams;
import com.normezo.kwatchmanager.network.request.QueryWatcherListParams;
import com.normezo.kwatchmanager.network.response.QueryWatcherListResult;
import com.normezo.kwatchmanager.ui.adapter.ChangeWatcherListAdapter;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.PromptUtil;
import com.normezo.kwatchmanager.view.Title;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import de.greenrobot.event.EventBus;
import unnamed.TextHelpers;

/**
 * Handing the watch to another guardian, picked from those let in; with openType
 * CHANGE_OWNER_AND_UNBIND this user unbinds the watch after.
 */
public class ChangeOwnerActivity extends ThemedActivity {
    public static final int CHANGE_OWNER = 0;
    public static final int CHANGE_OWNER_AND_UNBIND = 1;

    public Terminal terminal;
    public int openType;
    private ChangeWatcherListAdapter adapter;
    private View confirm;
    private QueryWatcherListResult.Data chosen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watcher_list_act);
        Title title = findViewById(R.id.watcher_list_title);
        title.setTitle(R.string.change_owner);
        title.setLeftButton(R.drawable.btn_navigation_back_black, v -> finish());
        adapter = new ChangeWatcherListAdapter(getLayoutInflater());
        adapter.setListener(data -> {
            for (QueryWatcherListResult.Data other : adapter.getData()) {
                other.isSelected = other == data;
            }
            chosen = data;
            confirm.setEnabled(true);
            adapter.notifyDataSetChanged();
        });
        RecyclerView list = findViewById(R.id.watcher_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        confirm = findViewById(R.id.watcher_list_confirm);
        confirm.setVisibility(View.VISIBLE);
        confirm.setEnabled(false);
        confirm.setOnClickListener(v -> changeOwner());
        AppDefault appDefault = new AppDefault();
        Observable<QueryWatcherListResult> request = MyApplication.getInstance().getNetworkClient().socketRequest(QueryWatcherListResult.class,
                new QueryWatcherListParams(appDefault.getUserid(), appDefault.getUserkey(), terminal.terminalid));
        addDisposable(TextHelpers.applyThreadTransform(request).subscribe(result -> {
            QueryWatcherListResult guardians = (QueryWatcherListResult) result;
            List<QueryWatcherListResult.Data> others = new ArrayList<>();
            if (guardians.code == 0 && guardians.result != null) {
                for (QueryWatcherListResult.Data guardian : guardians.result) {
                    if (guardian.isoneself != 1 && guardian.ispass == 1) {
                        others.add(guardian);
                    }
                }
            }
            adapter.setData(others);
        }, error -> PromptUtil.toast(this, R.string.hollywood_get_data_fail)));
    }

    private void changeOwner() {
        if (chosen == null) {
            return;
        }
        AppDefault appDefault = new AppDefault();
        NetworkClient client = MyApplication.getInstance().getNetworkClient();
        Observable<BasicResult> request = client.socketRequest(BasicResult.class,
                new ChangeTerminalOwnerParams(appDefault.getUserid(), appDefault.getUserkey(), terminal.terminalid, chosen.userterminalid));
        if (openType == CHANGE_OWNER_AND_UNBIND) {
            request = request.flatMap(changed -> changed.code != 0 ? Observable.just(changed)
                    : client.socketRequest(BasicResult.class, new DeleteTerminalParams(appDefault.getUserkey(), appDefault.getUserid(), terminal.terminalid)));
        }
        confirm.setEnabled(false);
        addDisposable(TextHelpers.applyThreadTransform(request).subscribe(result -> {
            if (((BasicResult) result).code != 0) {
                confirm.setEnabled(true);
                PromptUtil.toast(this, R.string.hollywood_get_data_fail);
                return;
            }
            EventBus.getDefault().post(Event.REFRESH_TERMINAL_LIST);
            if (openType == CHANGE_OWNER_AND_UNBIND) {
                EventBus.getDefault().post(Event.BACK_HOMEACTIVITY);
                EventBus.getDefault().post(new MessageEvent(Event.DELETE_TERMINAL_DATA, terminal.terminalid));
            }
            finish();
        }, error -> {
            confirm.setEnabled(true);
            PromptUtil.toast(this, R.string.hollywood_get_data_fail);
        }));
    }
}
