package com.normezo.kwatchmanager.ui.addwatch;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.AuthPhoneBean;
import com.normezo.kwatchmanager.network.request.AuthPhoneParams;
import com.normezo.kwatchmanager.network.response.QueryBindStateByCidResult;
import com.normezo.kwatchmanager.ui.applybinding.ApplyBindingActivity_;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.PromptUtil;
import com.normezo.kwatchmanager.view.Title;

import io.reactivex.Observable;
import de.greenrobot.event.EventBus;
import unnamed.TextHelpers;

/**
 * Adding a watch that already has an owner. Code 0 (the watch's code was scanned or typed in):
 * the request to its owner to let this user in, on the apply-binding page. Code 101 (a message
 * that someone asks to follow the user's watch, "AuthPhoneBean"): the owner lets them in or not.
 */
public class AddWatchActivity extends ThemedActivity {
    public String cid;
    public int addWatchCode;
    public QueryBindStateByCidResult.Result result;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthPhoneBean bean = getIntent().getParcelableExtra("AuthPhoneBean");
        if (addWatchCode != 101 || bean == null) {
            ApplyBindingActivity_.intent(this).cid(cid).ownerphone(result == null || result.ownerphone == null ? "" : result.ownerphone)
                    .ownerrelation(result == null ? "" : result.ownerrelation).start();
            finish();
            return;
        }
        setContentView(R.layout.info_list_act);
        Title title = findViewById(R.id.info_list_title);
        title.setTitle(bean.terminalName);
        title.setLeftButton(R.drawable.btn_navigation_back_black, v -> finish());
        findViewById(R.id.info_list_image).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.info_list_text1)).setText(getString(R.string.add_watch_asks, bean.authName, bean.phone, bean.terminalName));
        TextView pass = findViewById(R.id.info_list_text2);
        pass.setText(R.string.add_watch_pass);
        pass.setOnClickListener(v -> answer(bean, 1));
        TextView refuse = findViewById(R.id.info_list_text3);
        refuse.setText(R.string.add_watch_refuse);
        refuse.setOnClickListener(v -> answer(bean, 0));
    }

    private void answer(AuthPhoneBean bean, int ispass) {
        AppDefault appDefault = new AppDefault();
        Observable<BasicResult> request = MyApplication.getInstance().getNetworkClient().socketRequest(BasicResult.class,
                new AuthPhoneParams(appDefault.getUserkey(), appDefault.getUserid(), bean.imei, bean.phone, ispass, bean.authonlyuserid));
        addDisposable(TextHelpers.applyThreadTransform(request).subscribe(answered -> {
            if (((BasicResult) answered).code == 0) {
                EventBus.getDefault().post(Event.REFRESH_TERMINAL_LIST);
                finish();
            } else {
                PromptUtil.toast(this, R.string.hollywood_get_data_fail);
            }
        }, error -> PromptUtil.toast(this, R.string.hollywood_get_data_fail)));
    }
}
