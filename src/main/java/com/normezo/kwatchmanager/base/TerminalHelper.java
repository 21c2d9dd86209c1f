package com.normezo.kwatchmanager.base;

import android.app.Activity;
import android.view.View;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.entities.AuthPhone;
import com.normezo.kwatchmanager.entities.SosMsg;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.ui.dialog.CustomDialog;

import de.greenrobot.event.EventBus;

/**
 * Shows a watch's urgent messages over the top screen: an SOS, and a request to follow the watch
 * that the owner approves or refuses (answered through HANDLE_AUTH_PHONE, 1 approve, 0 refuse).
 */
public class TerminalHelper {
    private final Activity activity;
    private CustomDialog dialog;

    public TerminalHelper(Activity activity) {
        this.activity = activity;
    }

    public void terminalMsg(Terminal terminal, Object msg) {
        if (activity.isFinishing()) {
            return;
        }
        dismiss();
        if (msg instanceof AuthPhone) {
            AuthPhone authPhone = (AuthPhone) msg;
            dialog = new CustomDialog.Builder(activity)
                    .setTitle(R.string.auth_phone_processing)
                    .setText(String.format(activity.getString(R.string.auth_phone_bind_content),
                            authPhone.getAuthuserrelation(), authPhone.getPhone(), terminal.name))
                    .setPositiveButton(R.string.sure, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            answer(1);
                        }
                    })
                    .setNegativeButton(R.string.hollywood_refuse, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            answer(0);
                        }
                    })
                    .build();
        } else if (msg instanceof SosMsg) {
            SosMsg sosMsg = (SosMsg) msg;
            String text = String.format(activity.getString(R.string.push_sos_desc), terminal.name);
            if (sosMsg.getAddress() != null) {
                text = text + "\n" + sosMsg.getAddress();
            }
            dialog = new CustomDialog.Builder(activity)
                    .setText(text)
                    .setPositiveButton(R.string.sure, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    })
                    .build();
        } else {
            return;
        }
        dialog.show();
    }

    private void answer(int approve) {
        dismiss();
        EventBus.getDefault().post(new MessageEvent(Event.HANDLE_AUTH_PHONE, approve));
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public void destory() {
        dismiss();
    }
}
