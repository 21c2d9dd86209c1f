package com.normezo.kwatchmanager.ui.ota;

import android.view.View;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.SimpleViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.NoticeOtaResult;
import com.normezo.kwatchmanager.view.Title;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The firmware screen: the watch's version, what the check found, and the upgrade button. State 1
 * offers a new version, 2 is an upgrade under way, 4 a failed one; any other state means the watch
 * is up to date.
 */
public class OTAViewDelegateImp extends SimpleViewDelegate implements OTAViewDelegate {

    public BaseActivity context;

    public Title title;
    public TextView ota_current_version;
    public TextView ota_state_text;
    public TextView ota_new_info;
    public TextView ota_upgrade_btn;

    private final PublishSubject<Boolean> otaSub = PublishSubject.create();
    private Terminal terminal;

    @Override
    public int getLayoutId() {
        return R.layout.ota_act;
    }

    @Override
    public void afterViews() {
        title.setTitle(R.string.hollywood_firmware_version);
        title.setLeftButton(R.drawable.btn_navigation_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });
        ota_current_version.setText(terminal == null ? "" : terminal.terver);
        ota_upgrade_btn.setEnabled(false);
    }

    public void clickUpgrade() {
        ota_upgrade_btn.setEnabled(false);
        ota_state_text.setText(R.string.ota_upgrading);
        otaSub.onNext(true);
    }

    @Override
    public void checkOTAStart() {
        ota_state_text.setText(R.string.ota_checking);
        ota_upgrade_btn.setEnabled(false);
    }

    @Override
    public void checkOtaState(NoticeOtaResult.Result result) {
        switch (result.state) {
            case 1:
                ota_state_text.setText(R.string.ota_new_version);
                ota_new_info.setText(result.newotaver + "\n" + result.otaupinfo);
                ota_upgrade_btn.setEnabled(true);
                break;
            case 2:
                ota_state_text.setText(R.string.ota_upgrading);
                ota_new_info.setText(result.newotaver + "\n" + result.otaupinfo);
                ota_upgrade_btn.setEnabled(false);
                break;
            case 4:
                otaError();
                break;
            default:
                ota_state_text.setText(R.string.ota_latest);
                ota_upgrade_btn.setEnabled(false);
                break;
        }
    }

    @Override
    public void upgradeOtaState(NoticeOtaResult.Result result) {
        if (result == null) {
            ota_state_text.setText(R.string.ota_check_failed);
            ota_upgrade_btn.setEnabled(true);
            return;
        }
        checkOtaState(result);
    }

    @Override
    public void setData(Terminal terminal, OTAModel mOTAModel) {
        this.terminal = terminal;
    }

    @Override
    public Observable<Boolean> getOtaSub() {
        return otaSub;
    }

    @Override
    public void otaSuccess() {
        ota_state_text.setText(R.string.ota_success);
        ota_upgrade_btn.setEnabled(false);
    }

    @Override
    public void otaError() {
        ota_state_text.setText(R.string.ota_failed);
        ota_upgrade_btn.setEnabled(true);
    }
}
