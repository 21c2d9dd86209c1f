package com.normezo.kwatchmanager.ui.personalinfo;

import android.content.Intent;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.utils.PromptUtil;

import de.greenrobot.event.EventBus;

/**
 * The child's profile: picture, name, phone number, gender, birthday, height, weight and grade.
 * Every edit in the view is saved at once, and a saved edit refreshes the watch list.
 */
public class PersonalInfoActivity extends BaseActivity {

    public PersonalInfoViewDelegate viewDelegate;

    public PersonalInfoModel model;

    public Terminal terminal;

    public void afterViews() {
        viewDelegate.setTerminal(terminal);
        // retry() keeps the edit stream alive after a failed request, so later edits still save.
        addDisposable(viewDelegate.updateTerminalInfo()
                .flatMap(params -> model.updateTerminalInfo(params))
                .doOnError(throwable -> PromptUtil.toast(this, R.string.hollywood_get_data_fail))
                .retry()
                .subscribe(isSuccess -> {
                    if (isSuccess) {
                        EventBus.getDefault().post(Event.REFRESH_TERMINAL_LIST);
                    } else {
                        PromptUtil.toast(this, R.string.hollywood_get_data_fail);
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Model getModel() {
        return model;
    }

    @Override
    public ViewDelegate getViewDelegate() {
        return viewDelegate;
    }

    @Override
    public void AnalyticsRecord() {
    }
}
