package com.normezo.kwatchmanager.ui.locussetting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.request.SetLocModeParams;
import com.normezo.kwatchmanager.ui.locus.LocusActivity_;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.CommonUtil;
import com.normezo.kwatchmanager.utils.PromptUtil;
import com.normezo.kwatchmanager.view.AppSwitchButton;
import com.normezo.kwatchmanager.view.Title;

import io.reactivex.Observable;
import de.greenrobot.event.EventBus;
import unnamed.TextHelpers;

/**
 * The settings of the watch's track, opened while the watch is not in its automatic location
 * mode: turning that mode on (work mode "1") sends it to the watch and opens the track.
 */
public class LocusSettingActivity extends ThemedActivity {
    public Terminal terminal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_list_act);
        Title title = findViewById(R.id.info_list_title);
        title.setTitle(R.string.locus_setting_auto);
        title.setLeftButton(R.drawable.btn_navigation_back_black, v -> finish());
        findViewById(R.id.info_list_image).setVisibility(View.GONE);
        AppSwitchButton auto = findViewById(R.id.info_list_switch);
        auto.setVisibility(View.VISIBLE);
        auto.setText(R.string.locus_setting_auto);
        auto.setCheckedToggle(CommonUtil.isAudoLocationMode(terminal.workmode));
        auto.setOnCheckedChangeListener((AppSwitchButton button, boolean checked) -> {
            String workmode = checked ? "1" : "2";
            AppDefault appDefault = new AppDefault();
            Observable<BasicResult> request = MyApplication.getInstance().getNetworkClient().socketRequest(BasicResult.class,
                    new SetLocModeParams(appDefault.getUserkey(), appDefault.getUserid(), terminal.terminalid, workmode));
            addDisposable(TextHelpers.applyThreadTransform(request).subscribe(result -> {
                if (((BasicResult) result).code != 0) {
                    button.setCheckedToggle(!checked);
                    PromptUtil.toast(this, R.string.hollywood_get_data_fail);
                    return;
                }
                terminal.workmode = workmode;
                EventBus.getDefault().post(Event.REFRESH_TERMINAL_LIST);
                if (checked) {
                    LocusActivity_.intent(this).terminal(terminal).start();
                    finish();
                }
            }, error -> {
                button.setCheckedToggle(!checked);
                PromptUtil.toast(this, R.string.hollywood_get_data_fail);
            }));
        });
    }
}
