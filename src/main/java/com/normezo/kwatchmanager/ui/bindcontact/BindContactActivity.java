package com.normezo.kwatchmanager.ui.bindcontact;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.request.QueryWatcherListParams;
import com.normezo.kwatchmanager.network.response.QueryWatcherListResult;
import com.normezo.kwatchmanager.tools.log.HMLog;
import com.normezo.kwatchmanager.ui.adapter.WatcherListAdapter;
import com.normezo.kwatchmanager.ui.addContact.AddContactActivity_;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.PromptUtil;
import com.normezo.kwatchmanager.view.Title;

import java.util.List;

import io.reactivex.Observable;
import unnamed.BindContactTerminalSupplier;
import de.greenrobot.event.EventBus;
import unnamed.TextHelpers;

/**
 * The watch's bound contacts (the guardians who use the app), each opening the contact screen,
 * where the owner removes one and a guardian leaves. Read again when that screen changed them.
 */
public class BindContactActivity extends ThemedActivity {
    public static final String SHOW_TYPE_BIND_CONTACT = "bind_contact";
    public static final String SHOW_TYPE_CONTACT = "contact";
    public static final String SHOW_TYPE_ADD_CONTACT = "add_contact";

    public Terminal terminal;
    private WatcherListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HMLog.info(new BindContactTerminalSupplier(this));
        setContentView(R.layout.watcher_list_act);
        Title title = findViewById(R.id.watcher_list_title);
        title.setTitle(R.string.hollywood_bind_terminal);
        title.setLeftButton(R.drawable.btn_navigation_back_black, v -> finish());
        adapter = new WatcherListAdapter(getLayoutInflater(), SHOW_TYPE_BIND_CONTACT);
        adapter.setListener(data -> AddContactActivity_.intent(this).terminal(terminal).data(data)
                .hasOtherGuardian(hasOtherGuardian(adapter.getData())).start());
        RecyclerView list = findViewById(R.id.watcher_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        EventBus.getDefault().register(this);
        load();
    }

    /** Whether a guardian other than this user has been let in (ispass 1). */
    private static boolean hasOtherGuardian(List<QueryWatcherListResult.Data> guardians) {
        for (QueryWatcherListResult.Data guardian : guardians) {
            if (guardian.isoneself != 1 && guardian.ispass == 1) {
                return true;
            }
        }
        return false;
    }

    private void load() {
        AppDefault appDefault = new AppDefault();
        showList(this, adapter, new QueryWatcherListParams(appDefault.getUserid(), appDefault.getUserkey(), terminal.terminalid));
    }

    /** Asks the watch server for the list that the params name (guardians or phone book) and shows it, or toasts the failure. */
    public static void showList(ThemedActivity activity, WatcherListAdapter adapter, Object params) {
        Observable<QueryWatcherListResult> request = MyApplication.getInstance().getNetworkClient().socketRequest(QueryWatcherListResult.class, params);
        activity.addDisposable(TextHelpers.applyThreadTransform(request).subscribe(result -> {
            QueryWatcherListResult list = (QueryWatcherListResult) result;
            if (list.code == 0 && list.result != null) {
                adapter.setData(list.result);
            } else {
                PromptUtil.toast(activity, R.string.hollywood_get_data_fail);
            }
        }, error -> PromptUtil.toast(activity, R.string.hollywood_get_data_fail)));
    }

    public void onEventMainThread(Event event) {
        if (event == Event.REFRESH_TERMINAL_LIST) {
            load();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
