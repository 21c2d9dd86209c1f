/*
 * Completion dialog for a snore-monitoring session, built on BaseDialogFragment.
 * Companion.newInstance stores the title and monitor time in the arguments bundle.
 * createContentView inflates the finish layout, fills two text views from those arguments and
 * wires two buttons: the report button calls SnoreListActivity.Companion.start with the context
 * and a new Date and then dismisses, and the cancel button only dismisses. onStart first applies
 * the base window settings, then replaces them with a centered window of fixed width and content
 * height.
 */
package com.normezo.snore.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.normezo.kwatchmanager.component.R;
import com.normezo.snore.ui.activity.SnoreListActivity;
import com.normezo.snore.ui.base.BaseDialogFragment;

import java.util.Date;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DialogManager;

/**
 * 鼾声监测完成Dialog
 */
public final class SnoreFinishDialogDialog extends BaseDialogFragment {

    public HashMap cachedViews;
    public TextView titleView;
    public TextView monitorTimeView;
    public TextView reportButton;
    public TextView cancelButton;
    public static final SnoreFinishDialogDialog.Companion Companion;

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_snore_monitor_finish_layout, null);

        titleView = view.findViewById(R.id.title);
        TextView textView = this.titleView;
        Bundle arguments = this.getArguments();
        // If the arguments or the key are missing this passes null, which TextView displays as
        // empty text.
        textView.setText( arguments != null ? arguments.getString("title"):null);

        monitorTimeView = view.findViewById(R.id.monitorTime);
        textView = this.monitorTimeView;
        arguments = this.getArguments();
        textView.setText(arguments != null ? arguments.getString("monitor_time"):null);

        reportButton = view.findViewById(R.id.bottomReport);
        reportButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // The time of the click is used as the date passed to the list screen; the dialog
                // then closes through the base class's guarded dismiss.
                SnoreListActivity.Companion.start(SnoreFinishDialogDialog.this.getContext(),new Date());
                SnoreFinishDialogDialog.this.dismiss();
            }
        });

        cancelButton = view.findViewById(R.id.bottomCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SnoreFinishDialogDialog.this.dismiss();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        // The base window setup runs first, so the gravity and width set below replace the base
        // values of bottom gravity and full width.
        super.onStart();
        Dialog dialog = this.getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(17170445);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            // The width comes from DialogManager.Sizes.dpToPx with 300 instead of the base class's
            // full width.
            layoutParams.width = DialogManager.Sizes.dpToPx(this.getContext(),300.0F);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }

    }

    /**
     * Returning true wraps the content in the base class's FrameLayout, which also gets the dialog
     * background because shouldShowBackground is not overridden.
     */
    public boolean needsContainer() {
        return true;
    }

    public void clearViewCache() {
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }

    }

    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    static {
        // Companion is the static entry point for creating configured instances.
        Companion = new SnoreFinishDialogDialog.Companion(null);
    }

    public static final class Companion {
        /**
         * Arguments survive fragment re-creation, so createContentView reads the texts from them
         * instead of keeping them in fields.
         */
        public static SnoreFinishDialogDialog newInstance(String title,String monitorTime) {
            SnoreFinishDialogDialog dialog = new SnoreFinishDialogDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("monitor_time", monitorTime);
            dialog.setArguments(bundle);
            return dialog;
        }

        public Companion() {
        }
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
