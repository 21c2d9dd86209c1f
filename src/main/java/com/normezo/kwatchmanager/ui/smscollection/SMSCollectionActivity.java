package com.normezo.kwatchmanager.ui.smscollection;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.request.QuerySmsMessageParams;
import com.normezo.kwatchmanager.network.response.SmsMessageResult;
import com.normezo.kwatchmanager.ui.adapter.SmsContentAdapter;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.PromptUtil;
import com.normezo.kwatchmanager.view.Title;

import io.reactivex.Observable;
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
        AppDefault appDefault = new AppDefault();
        Observable<SmsMessageResult> request = MyApplication.getInstance().getNetworkClient().socketRequest(SmsMessageResult.class,
                new QuerySmsMessageParams(appDefault.getUserid(), appDefault.getUserkey(), terminal.terminalid));
        addDisposable(TextHelpers.applyThreadTransform(request).subscribe(result -> {
            SmsMessageResult messages = (SmsMessageResult) result;
            if (messages.code == 0 && messages.result != null) {
                adapter.setData(messages.result);
            } else {
                PromptUtil.toast(this, R.string.hollywood_get_data_fail);
            }
        }, error -> PromptUtil.toast(this, R.string.hollywood_get_data_fail)));
    }
}
