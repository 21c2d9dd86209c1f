/*
 * Final step of the phone reset-password flow: it inflates the success layout under the shared
 * title, and its one button closes the host activity.
 */
package com.normezo.account.ui.forget;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.component.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CommonUtilsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 重置密码成功界面
 */

public final class ResetPwdSuccessFragment extends HMPhoneFragment {
    @Override
    public int getTitleResId() {
        return R.string.account_ui_account_set_new_pwd;
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.account_ui_fragment_reset_password_by_phone_success, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The button finishes the whole host activity rather than going back to an earlier
        // fragment. getActivity is null once the fragment is detached, so in that case a click
        // does nothing.
        CommonUtilsKt.findViewInFragment((Fragment)this, R.id.reset_success_go_to_login_btn).setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                Activity activity = ResetPwdSuccessFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }));
    }
}
