package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch. A tap or setChecked tells the listener; setCheckedToggle only shows a state
 * (for rows that are bound again), without telling it.
 */
public class AppSwitchButton extends SwitchCompat {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(AppSwitchButton button, boolean isChecked);
    }

    private OnCheckedChangeListener listener;
    private boolean silent;

    public AppSwitchButton(Context context) {
        super(context);
    }

    public AppSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed && !silent && listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setCheckedToggle(boolean checked) {
        silent = true;
        setChecked(checked);
        silent = false;
    }
}
