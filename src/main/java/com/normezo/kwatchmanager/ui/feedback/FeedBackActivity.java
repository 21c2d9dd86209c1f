package com.normezo.kwatchmanager.ui.feedback;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.bean.FeedBackInfo;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.http.HttpConfig;
import com.normezo.kwatchmanager.network.request.GetFeedBackLogIdParams;
import com.normezo.kwatchmanager.network.response.GetFeedBackLogIdResult;
import com.normezo.kwatchmanager.tools.log.HMLog;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.PromptUtil;
import com.normezo.kwatchmanager.view.Title;

import io.reactivex.Observable;
import unnamed.TextHelpers;

/**
 * Feedback about the watch or the app: what happened and how to reach the writer, sent with the
 * app's version and the phone's model and system; the server answers with the feedback's log id.
 */
public class FeedBackActivity extends ThemedActivity {
    public Terminal terminal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_act);
        Title title = findViewById(R.id.feedback_title);
        title.setTitle(R.string.hollywood_feedback);
        title.setLeftButton(R.drawable.btn_navigation_back_black, v -> finish());
        findViewById(R.id.feedback_send).setOnClickListener(v -> send());
    }

    private void send() {
        FeedBackInfo info = new FeedBackInfo();
        info.terminalid = terminal.terminalid;
        info.content = ((EditText) findViewById(R.id.feedback_content)).getText().toString().trim();
        info.contact = ((EditText) findViewById(R.id.feedback_contact)).getText().toString().trim();
        if (TextUtils.isEmpty(info.content)) {
            PromptUtil.toast(this, R.string.feedback_content_hint);
            return;
        }
        HttpConfig.init(this);
        info.appversion = HttpConfig.INSTANCE.getVersionName();
        info.phonemodel = Build.MODEL;
        info.phonesystem = Build.VERSION.RELEASE;
        findViewById(R.id.feedback_send).setEnabled(false);
        AppDefault appDefault = new AppDefault();
        Observable<GetFeedBackLogIdResult> request = MyApplication.getInstance().getNetworkClient().socketRequest(GetFeedBackLogIdResult.class,
                new GetFeedBackLogIdParams(appDefault.getUserid(), appDefault.getUserkey(), info.terminalid, info.label, info.content,
                        info.imagelist, info.contact, info.logtype, info.appversion, info.phonemodel, info.phonesystem));
        addDisposable(TextHelpers.applyThreadTransform(request).subscribe(result -> {
            GetFeedBackLogIdResult sent = (GetFeedBackLogIdResult) result;
            if (sent.code == 0) {
                info.logid = sent.result;
                HMLog.info(info::toString);
                PromptUtil.toast(this, R.string.feedback_sent);
                finish();
            } else {
                findViewById(R.id.feedback_send).setEnabled(true);
                PromptUtil.toast(this, R.string.hollywood_get_data_fail);
            }
        }, error -> {
            findViewById(R.id.feedback_send).setEnabled(true);
            PromptUtil.toast(this, R.string.hollywood_get_data_fail);
        }));
    }
}
