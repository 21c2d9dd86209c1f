/*
 * Shows a notice dialog on the main screen each time initMain runs, until the user presses its
 * button, which stores the acknowledgement through AppDefault so later calls skip it. One dialog
 * instance is built on first need, made non-cancelable and registered with BaseHelper, so
 * onDestory dismisses it.
 */
package com.normezo.kwatchmanager.ui.helper;

import android.view.Gravity;
import android.view.View;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.ui.dialog.CustomDialog;
import com.normezo.kwatchmanager.utils.AppDefault;

public class AppMainHelper extends BaseHelper {
    private BaseActivity mBaseActivity = null;
    private AppDefault mAppDefault = new AppDefault();
    private CustomDialog mCustomDialog = null;

    public AppMainHelper(BaseActivity activity) {
        super();
        this.mBaseActivity = activity;
    }

    /**
     * Does nothing when the flag is already set or no activity was given. A dialog that is already
     * showing is dismissed and shown again, so repeated calls never stack a second one.
     */
    public void initMain() {
        if (!mAppDefault.isIntentPermission()) {
            if (mBaseActivity != null) {
                if (mCustomDialog == null) {
                    mCustomDialog = new CustomDialog.Builder(mBaseActivity)
                            .setTitle(R.string.intent_permission_title)
                            .setContentGravity(Gravity.LEFT)
                            .setText(R.string.intent_permission_text)
                            .setPositiveButton(R.string.i_konw, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The flag is stored only here. Back and outside taps are
                                    // disabled, so leaving the screen without pressing this button
                                    // shows the notice again next time.
                                    mCustomDialog.dismiss();
                                    mAppDefault.setIntentPermission(true);
                                }
                            })
                            .build();
                    mCustomDialog.setCancelable(false);
                    mCustomDialog.setCanceledOnTouchOutside(false);
                    add(mCustomDialog);
                }
                if (mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
                mCustomDialog.show();
            }
        }
    }

    public void onDestory() {
        super.destory();
    }
}
