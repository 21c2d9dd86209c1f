/*
 * Shows a full-height dialog where the user enters contact details and either cancels or sends
 * feedback. Feedback needs a network connection. When offline, a toast is shown and the dialog
 * stays open. Otherwise the dialog closes and the trimmed contact text goes to the
 * FeedbackListener set through setListener. onCreate sets the dialog style after probing a system
 * property, and onStart stretches the window and keeps the keyboard hidden.
 */
package com.normezo.account.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.normezo.android.design.dialog.BaseDialogFragment;
import com.normezo.kwatchmanager.component.R;

import java.lang.reflect.Method;

import unnamed.CommonUtilsKt;
import unnamed.ToastUtils;
import unnamed.TimeUtils;

public class LoginErrorFragment extends BaseDialogFragment {

    public FeedbackListener feedbackListener;

    @Override
    public boolean usesPadding() {
        return true;
    }

    @Override
    public boolean hasBackground() {
        return false;
    }

    @Override
    public View createContentView() {
        View root = View.inflate(getContext(), R.layout.account_ui_fragment_login_error, null);
        EditText contactView = root.findViewById(R.id.tv_contact);
        root.findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClick);
        // The EditText is captured here so the click handler reads its text at click time, not at
        // view creation.
        root.findViewById(R.id.btn_feedback).setOnClickListener(view -> {
            onFeedbackClick(contactView, view);
        });
        root.setFitsSystemWindows(true);
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getActivity();
        String romName = "";
        // Any failure other than IllegalArgumentException, such as the class or method not being
        // found, is swallowed and leaves romName empty.
        try {
            // MIUI version name, read through the hidden SystemProperties API
            ClassLoader cl = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");

            Method get = SystemProperties.getMethod("get", new Class[]{String.class});

            // The looked-up method is static, so the first argument to invoke is ignored.
            romName = (String) get.invoke(SystemProperties, "ro.miui.ui.version.name");
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
        }

        // setStyle has to run here, before the dialog is created, for the style to take effect.
        if (!TextUtils.isEmpty(romName)) {
            setStyle(STYLE_NORMAL, R.style.AccountUiDimPanelTint);
        } else {
            setStyle(STYLE_NORMAL, R.style.AccountUiDimPanelTint);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            // Keeps the keyboard hidden when the window opens, even though the layout holds an
            // EditText.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

    }

    public void setListener(FeedbackListener listener) {
        this.feedbackListener = listener;
    }

    private void onFeedbackClick(EditText contactView, View v) {
        if (!CommonUtilsKt.isNetworkConnected(TimeUtils.getAppContext())) {
            ToastUtils.showToast(TimeUtils.getAppContext(), getString(R.string.account_ui_no_network_connection));
            return;
        }

        dismiss();

        if (feedbackListener != null) {
            // Runs after dismiss; an empty field passes an empty string, not null.
            feedbackListener.onFeedback(contactView.getText().toString().trim());
        }
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * 反馈回调
     */
    public interface FeedbackListener {
        /**
         * 反馈
         */
        void onFeedback(String contact);
    }
}
