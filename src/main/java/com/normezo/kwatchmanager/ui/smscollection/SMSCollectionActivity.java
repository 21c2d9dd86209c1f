package com.normezo.kwatchmanager.ui.smscollection;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.SMSMessage;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.request.QuerySmsMessageParams;
import com.normezo.kwatchmanager.network.response.SmsMessageResult;
import com.normezo.kwatchmanager.ui.adapter.SmsContentAdapter;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.PromptUtil;
import com.normezo.kwatchmanager.view.Title;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import unnamed.TextHelpers;

/**
 * The text messages that the watch received, as the watch server keeps them: sender, time and text.
 */
public class SMSCollectionActivity extends ThemedActivity {
    public Terminal terminal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watcher_list_act);
        Title title = findViewById(R.id.watcher_list_title);
        title.setTitle(R.string.hollywood_sms_collection);
        title.setLeftButton(R.drawable.btn_navigation_back_black, v -> finish());
        SmsContentAdapter adapter = new SmsContentAdapter(getLayoutInflater());
        adapter.setShowType(1);
        RecyclerView list = findViewById(R.id.watcher_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        loadMessages(this, terminal, adapter::setData);
    }

    /** Asks the watch server for the messages that the watch received and hands them on, or toasts the failure. */
    public static void loadMessages(ThemedActivity activity, Terminal terminal, Consumer<List<SMSMessage>> onMessages) {
        AppDefault appDefault = new AppDefault();
        Observable<SmsMessageResult> request = MyApplication.getInstance().getNetworkClient().socketRequest(SmsMessageResult.class,
                new QuerySmsMessageParams(appDefault.getUserid(), appDefault.getUserkey(), terminal.terminalid));
        activity.addDisposable(TextHelpers.applyThreadTransform(request).subscribe(result -> {
            SmsMessageResult messages = (SmsMessageResult) result;
            if (messages.code == 0 && messages.result != null) {
                onMessages.accept(messages.result);
            } else {
                PromptUtil.toast(activity, R.string.hollywood_get_data_fail);
            }
        }, error -> PromptUtil.toast(activity, R.string.hollywood_get_data_fail)));
    }
}
