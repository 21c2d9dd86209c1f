/*
 * Alert dialog for an SOS message. init shows its content text and an indented address once. One
 * button only dismisses, and the other dismisses and then calls the terminal.
 */
package com.normezo.kwatchmanager.view.dialog;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.entities.SosMsg;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.logic.call.CallManager;
import com.normezo.kwatchmanager.utils.DayMsgUtil;

/**
 *   Sos报警
 */
public class SosDialog extends BaseDialog{

    @BindView(R.id.sos_dia_content_text)
    public TextView contentText;

    @BindView(R.id.sos_dia_address_text)
    public TextView addressText;

    private SosMsg sosMsg;

    private Terminal mTerminal;

    public SosDialog(@NonNull Activity context, SosMsg currSosMsg, Terminal todayTerminal) {
        super(context);

        // sosMsg is read in init, so it must not be null; mTerminal may be null, which only
        // disables the call.
        sosMsg = currSosMsg;
        mTerminal = todayTerminal;

    }

    @Override
    public int getLayoutId() {
        return R.layout.sos_dia;
    }

    @Override
    public void load() {
    }

    @OnClick(R.id.sos_dia_i_know)
    public void clickIKnow() {
        dismiss();
    }

    @OnClick(R.id.sos_dia_call_phone)
    public void clickCallPhone() {
        // Dismissing first closes the alert before the call starts; without a terminal the tap
        // only dismisses.
        dismiss();

        if (mTerminal != null) {
            CallManager.callPhone(mTerminal);
        }
    }

    @Override
    public void init() {
        String []strs = DayMsgUtil.getMsgArr(getContext(), mTerminal, sosMsg);

        // Shows element 1 of the array that DayMsgUtil.getMsgArr builds from the terminal and
        // message.
        contentText.setText(strs[1]);

        StringBuilder builder = new StringBuilder();
        // Six leading spaces indent the address.
        builder.append("      ");
        builder.append(sosMsg.getAddress());

        addressText.setText(builder.toString());
    }
}
