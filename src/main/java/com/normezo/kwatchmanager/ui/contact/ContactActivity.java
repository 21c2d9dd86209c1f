package com.normezo.kwatchmanager.ui.contact;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.request.QueryChilerenPhoneBookListInforParams;
import com.normezo.kwatchmanager.ui.adapter.WatcherListAdapter;
import com.normezo.kwatchmanager.ui.addContact.AddContactActivity_;
import com.normezo.kwatchmanager.ui.bindcontact.BindContactActivity;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.view.Title;

import de.greenrobot.event.EventBus;

/**
 * The watch's phone book: its numbers, each opening the contact screen to edit or delete it, and
 * "add" for a new one. The list is read again when a contact screen saved a change.
 */
public class ContactActivity extends ThemedActivity {
    public Terminal terminal;
    private WatcherListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watcher_list_act);
        Title title = findViewById(R.id.watcher_list_title);
        title.setTitle(R.string.hollywood_contacts);
        title.setLeftButton(R.drawable.btn_navigation_back_black, v -> finish());
        title.setRightText(R.string.contact_add, v -> AddContactActivity_.intent(this).terminal(terminal).start());
        adapter = new WatcherListAdapter(getLayoutInflater(), BindContactActivity.SHOW_TYPE_CONTACT);
        adapter.setListener(data -> AddContactActivity_.intent(this).terminal(terminal).data(data).start());
        RecyclerView list = findViewById(R.id.watcher_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        EventBus.getDefault().register(this);
        load();
    }

    private void load() {
        AppDefault appDefault = new AppDefault();
        BindContactActivity.showList(this, adapter,
                new QueryChilerenPhoneBookListInforParams(appDefault.getUserid(), appDefault.getUserkey(), terminal.terminalid));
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
