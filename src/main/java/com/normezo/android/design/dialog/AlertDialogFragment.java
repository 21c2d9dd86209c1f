/*
 * Shows an alert dialog whose content comes from a DialogConfig. The Builder fills a config from
 * strings or string resources, and build passes it through create and newInstance into a new
 * fragment. createContentView then hands the config, with this fragment, to a DialogView. onCreate
 * applies the config's cancelable flag, and onDetach clears the three click listeners so the
 * config stops holding them once the fragment leaves its host. usesPadding returns true, so
 * BaseDialogFragment places the content inside its padded background wrapper.
 */
package com.normezo.android.design.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

import unnamed.DialogConfig;

public class AlertDialogFragment extends BaseDialogFragment implements DialogInterface {

    public static class AlertParams {

        public int[] viewIds;

        public int[] textIds;

        public String[] itemLabels;

        public int[] itemIds;

        public int titleRes;

        public String[] buttonLabels;

        public int[] neutralIds;

        public int count;

        public boolean[] checkedStates;

        public boolean[] visibleStates;

        public int flags;

        public boolean[] enabledStates;

        public int checkedItem;

        public SparseArray<String> itemTexts;
    }

    public static AlertDialogFragment create(DialogConfig dialogParams) {
        return newInstance(dialogParams);
    }

    /**
     * Not stored in the arguments Bundle, so a fragment re-created by the framework through the
     * no-argument constructor has this null. The null checks in onCreate and onDetach allow for
     * that case.
     */
    public DialogConfig dialogParams;

    public static AlertDialogFragment newInstance(DialogConfig dialogParams) {
        AlertDialogFragment instance = new AlertDialogFragment();
        instance.setDialogParams(dialogParams);
        return instance;
    }

    @Override
    public void cancel() {

    }

    @Override
    public View createContentView() {
        // Runs from BaseDialogFragment.onViewCreated. The fragment itself goes to DialogView as
        // its DialogInterface.
        DialogView dialogPanel = new DialogView(getContext());
        dialogPanel.setup(dialogParams, this);
        return dialogPanel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dialogParams != null) {
            // Applied in onCreate so the flag is set before the dialog is built. With a null
            // config the default cancelable state stays.
            setCancelable(dialogParams.cancelable);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (dialogParams == null) {
            return;
        }
        // build hands the Builder's own DialogConfig to the fragment without copying. Clearing
        // these also clears them for the Builder and for any other fragment built from it.
        if (dialogParams.positiveListener != null) {
            dialogParams.positiveListener = null;
        }
        if (dialogParams.negativeListener != null) {
            dialogParams.negativeListener = null;
        }
        if (dialogParams.neutralListener != null) {
            dialogParams.neutralListener = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogConfig params = dialogParams;
    }

    public void setDialogParams(DialogConfig dialogParams) {
        this.dialogParams = dialogParams;
    }

    @Override
    public boolean usesPadding() {
        return true;
    }

    public static class Builder {

        /**
         * Every setter writes into this one object, and build passes it on as is. Setter calls
         * made after build therefore still change an already built dialog's config.
         */
        public DialogConfig params = new DialogConfig();

        public Context context;

        public Builder(Context ctx) {
            context = ctx;
        }

        public Builder setMessage(String msg) {
            this.params.message = msg;
            return this;
        }

        public Builder setTitle(String title) {
            this.params.title = title;
            return this;
        }

        public Builder setPositiveButtonRes(@StringRes int buttonRes, OnClickListener clickListener) {
            params.negativeText = context.getString(buttonRes);
            params.negativeListener = clickListener;
            return this;
        }

        public Builder setMessageRes(@StringRes int msgRes) {
            this.params.message = context.getString(msgRes);
            return this;
        }

        public Builder setTitleRes(@StringRes int titleRes) {
            this.params.title = context.getString(titleRes);
            return this;
        }

        public Builder setNegativeButton(String buttonLabel, OnClickListener listener) {
            params.positiveText = buttonLabel;
            params.positiveListener = listener;
            return this;
        }

        public Builder setNeutralButtonRes(@StringRes int buttonRes, OnClickListener clickListener) {
            params.neutralText = context.getString(buttonRes);
            params.neutralListener = clickListener;
            return this;
        }

        public Builder setNegativeButtonRes(@StringRes  int buttonRes, OnClickListener clickListener) {
            params.positiveText = context.getString(buttonRes);
            params.positiveListener = clickListener;
            return this;
        }

        public Builder setPositiveButton(String buttonLabel, OnClickListener listener) {
            params.negativeText = buttonLabel;
            params.negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean beCancelable) {
            params.cancelable = beCancelable;
            return this;
        }

        public AlertDialogFragment build() {
            return create(params);
        }

        public AlertDialogFragment showWithTag(FragmentManager fragmentManager, String tag) {
            AlertDialogFragment instance = build();
            instance.show(fragmentManager, tag);
            return instance;
        }

        public AlertDialogFragment showDialog(FragmentManager fragmentManager) {
            String title = params.title;
            // A null or empty title gives the tag "AlertDialogFragment", and a title "Delete"
            // gives the tag "Delete", so dialogs with equal titles share a tag.
            return showWithTag(fragmentManager, TextUtils.isEmpty(title) ? "AlertDialogFragment" : title);
        }

    }
}
