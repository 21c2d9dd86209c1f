/*
 * Shows a centered success dialog for one post and, when its go button is tapped, opens that
 * post's web page in an activity of another package. Companion.newInstance puts the post id into
 * the arguments under ARG_POST_ID, onCreate reads it back into postId, and launchWebPage builds
 * the page address from PAGE_ITEM and postId. The go button launches the page and then dismisses;
 * the close button only dismisses.
 */
package com.normezo.widget.share.dialog;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.normezo.android.design.dialog.BaseDialogFragment;
import com.normezo.kwatchmanager.component.R;

import java.util.HashMap;

public final class SuccessDialogFragment extends BaseDialogFragment {

    /**
     * Assigned last in the static block, after every constant it relies on.
     */
    public static final Companion companion;
    public static final String ACTION_WEB_URL;
    public static final String ARG_POST_ID;
    public static final String PACKAGE_NAME;
    public static final String PAGE_ITEM;
    public static final String WEB_ACTIVITY_NAME;
    public HashMap viewCache;
    /**
     * Stays null when the fragment has no arguments or no post id; String.format then writes the
     * text null into the id part.
     */
    public String postId;

    public static final void onGoClick(SuccessDialogFragment fragment) {
        fragment.launchWebPage();
    }

    public static final String getArgPostId() {
        return ARG_POST_ID;
    }

    @Override
    public View createContentView() {
        this.setGravity(Gravity.CENTER);
        // Inflated with no parent, so the base dialog decides where the view is placed.
        View view = View.inflate(this.getContext(), R.layout.dialog_success, null);
        view.findViewById(R.id.go).setOnClickListener(
                (View.OnClickListener) (new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        SuccessDialogFragment.onGoClick(SuccessDialogFragment.this);
                        // Dismisses even when no activity could be started, because launchWebPage
                        // swallows that failure.
                        dismiss();
                    }
                }));
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Back presses and outside touches are ignored, so only the two buttons close the dialog.
        this.setCancelable(false);
        return view;
    }

    public final void launchWebPage() {
        // An explicit component pins the intent to one activity in another package instead of
        // letting the system choose.
        ComponentName component = new ComponentName(PACKAGE_NAME, WEB_ACTIVITY_NAME);
        Intent intent = new Intent();
        // Needed because the context from getContext need not be an Activity, and starting an
        // activity from any other context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(component);
        // For a postId of 42, the fragment after the hash becomes page=item&id=42.
        intent.putExtra(ACTION_WEB_URL,
                "https://circle.example/index.html#" + String.format("page=%s&id=%s", PAGE_ITEM, this.postId));
        Context context = this.getContext();
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The target package is not installed, so there is no page to open.
        }
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        Bundle arguments = this.getArguments();
        // Arguments are null when the fragment is built without newInstance, leaving postId null.
        if (arguments != null) {
            this.postId = arguments.getString(ARG_POST_ID);
        }

    }

    @Override
    public boolean hasBackground() {
        return false;
    }

    @Override
    public boolean usesPadding() {
        return false;
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass tears down the view, so cached view references do not outlive
        // it.
        this.clearViewCache();
    }

    static {
        PACKAGE_NAME = "com.xiaomi.hm.health";
        WEB_ACTIVITY_NAME = "com.xiaomi.hm.health.discovery.WebActivity";
        ACTION_WEB_URL = "com.xiaomi.hm.health.action.WEB_URL";
        ARG_POST_ID = "postID";
        PAGE_ITEM = "item";
        companion = new Companion();
    }

    public static final class Companion {

        public final SuccessDialogFragment newInstance(String postId) {
            Bundle args = new Bundle();
            args.putString(SuccessDialogFragment.getArgPostId(), postId);
            SuccessDialogFragment dialog = new SuccessDialogFragment();
            dialog.setArguments(args);
            return dialog;
        }

        public Companion() {
        }
    }
}
