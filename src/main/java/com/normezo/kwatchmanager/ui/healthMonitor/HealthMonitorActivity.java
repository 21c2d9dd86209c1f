package com.normezo.kwatchmanager.ui.healthMonitor;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.entities.TerminalDefault;
import com.normezo.kwatchmanager.network.request.UpdateUserSetTerminalParams;
import com.normezo.kwatchmanager.network.response.QueryUserSetTerminalResult;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.PromptUtil;
import com.normezo.kwatchmanager.view.AppSwitchButton;
import com.normezo.kwatchmanager.view.Title;
import com.normezo.kwatchmanager.view.dialog.HeartRateWarningDialog;

import io.reactivex.Observable;
import unnamed.TextHelpers;

/**
 * The watch's health monitoring: heart-rate watch with the rate it warns above, and sleep watch.
 * Starts from what the watch's settings last held (kept by the settings load); each change is
 * sent as the watch's "heartmonitor" or "sleepmonitor" setting and kept once the server took it.
 */
public class HealthMonitorActivity extends ThemedActivity {
    public Terminal terminal;
    private TerminalDefault terminalDefault;
    private QueryUserSetTerminalResult.HeartMonitor heart;
    private QueryUserSetTerminalResult.SleepMonitor sleep;
    private AppSwitchButton heartSwitch;
    private TextView warning;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_monitor_act);
        Title title = findViewById(R.id.health_monitor_title);
        title.setTitle(R.string.hollywood_health_monitoring);
        title.setLeftButton(R.drawable.btn_navigation_back_black, v -> finish());
        terminalDefault = new TerminalDefault(terminal.terminalid);
        heart = TextUtils.isEmpty(terminalDefault.getHeartSet()) ? new QueryUserSetTerminalResult.HeartMonitor("0", "150")
                : JSON.parseObject(terminalDefault.getHeartSet(), QueryUserSetTerminalResult.HeartMonitor.class);
        sleep = TextUtils.isEmpty(terminalDefault.getSleepSet()) ? new QueryUserSetTerminalResult.SleepMonitor("0")
                : JSON.parseObject(terminalDefault.getSleepSet(), QueryUserSetTerminalResult.SleepMonitor.class);
        heartSwitch = findViewById(R.id.health_monitor_heart_switch);
        heartSwitch.setCheckedToggle("1".equals(heart.heartmonitoropen));
        heartSwitch.setOnCheckedChangeListener((AppSwitchButton button, boolean checked) ->
                saveHeart(new QueryUserSetTerminalResult.HeartMonitor(checked ? "1" : "0", heart.heartmonitornum)));
        warning = findViewById(R.id.health_monitor_heart_warning);
        showWarning();
        warning.setOnClickListener(v -> {
            HeartRateWarningDialog dialog = new HeartRateWarningDialog(this).setValue(Integer.parseInt(heart.heartmonitornum))
                    .setOnSelectHeartRateWarningCallback(rate ->
                            saveHeart(new QueryUserSetTerminalResult.HeartMonitor(heart.heartmonitoropen, String.valueOf(rate))));
            add(dialog);
            dialog.show();
        });
        AppSwitchButton sleepSwitch = findViewById(R.id.health_monitor_sleep_switch);
        sleepSwitch.setCheckedToggle("1".equals(sleep.sleepmonitoropen));
        sleepSwitch.setOnCheckedChangeListener((AppSwitchButton button, boolean checked) -> {
            QueryUserSetTerminalResult.SleepMonitor changed = new QueryUserSetTerminalResult.SleepMonitor(checked ? "1" : "0");
            save("sleepmonitor", JSON.toJSONString(changed), () -> {
                sleep = changed;
                terminalDefault.setSleepSet(JSON.toJSONString(sleep));
            }, () -> button.setCheckedToggle(!checked));
        });
    }

    private void showWarning() {
        warning.setText(getString(R.string.health_monitor_heart_warning, Integer.parseInt(heart.heartmonitornum)));
    }

    private void saveHeart(QueryUserSetTerminalResult.HeartMonitor changed) {
        save("heartmonitor", JSON.toJSONString(changed), () -> {
            heart = changed;
            terminalDefault.setHeartSet(JSON.toJSONString(heart));
            showWarning();
        }, () -> heartSwitch.setCheckedToggle("1".equals(heart.heartmonitoropen)));
    }

    private void save(String key, String value, Runnable saved, Runnable failed) {
        AppDefault appDefault = new AppDefault();
        Observable<BasicResult> request = MyApplication.getInstance().getNetworkClient().socketRequest(BasicResult.class,
                new UpdateUserSetTerminalParams(appDefault.getUserid(), appDefault.getUserkey(), terminal.terminalid, key, value));
        addDisposable(TextHelpers.applyThreadTransform(request).subscribe(result -> {
            if (((BasicResult) result).code == 0) {
                saved.run();
            } else {
                failed.run();
                PromptUtil.toast(this, R.string.hollywood_get_data_fail);
            }
        }, error -> {
            failed.run();
            PromptUtil.toast(this, R.string.hollywood_get_data_fail);
        }));
    }
}
