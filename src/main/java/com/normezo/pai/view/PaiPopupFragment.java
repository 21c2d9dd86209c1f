package com.normezo.pai.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.normezo.kwatchmanager.component.R;

/**
 * Dialog that congratulates the user on a PAI value: the total (argument "ARG_PAI_TOTAL", with a
 * "don't show again" box reported to the listener) or the day's value ("ARG_PAI_DAILY").
 */
public final class PaiPopupFragment extends DialogFragment {
    public interface CheckChangeListener {
        void onCheckChanged(boolean checked);
    }

    private CheckChangeListener checkedListener;

    public final void setCheckedListener(CheckChangeListener listener) {
        this.checkedListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pai_popup_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        boolean total = args.containsKey("ARG_PAI_TOTAL");
        int value = total ? args.getInt("ARG_PAI_TOTAL") : args.getInt("ARG_PAI_DAILY");
        ((TextView) view.findViewById(R.id.pai_popup_title)).setText(total ? R.string.pai_popup_total_title : R.string.pai_popup_daily_title);
        ((TextView) view.findViewById(R.id.pai_popup_value)).setText(String.valueOf(value));
        CheckBox neverShow = view.findViewById(R.id.pai_popup_never_show);
        neverShow.setVisibility(total ? View.VISIBLE : View.GONE);
        neverShow.setOnCheckedChangeListener((button, checked) -> {
            if (checkedListener != null) {
                checkedListener.onCheckChanged(checked);
            }
        });
        view.findViewById(R.id.pai_popup_close).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
