/*
 * Subclass of OssUtilActivity that gives it a layout, binds its views and click handlers, and
 * offers builders for intents that launch it. onCreate makes this instance's OnViewChangedNotifier
 * current while init_ registers the activity and the superclass onCreate runs. It then restores
 * the earlier notifier and sets the oss_util_act layout. Each setContentView override passes this
 * activity to notifyViewChanged. onViewChanged fills the two URL fields, wires three buttons and
 * ends with afterView.
 */
package com.normezo.kwatchmanager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class OssUtilActivity_ extends OssUtilActivity implements HasViews, OnViewChangedListener {
    /**
     * Intent builder for this activity; it keeps the fragment, if one was given, so that a result
     * goes back to that fragment rather than to its host activity.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OssUtilActivity_.class);
        }

        /**
         * The fragment's getActivity() becomes the builder's context, so the fragment must be
         * attached when this runs; it may be null otherwise.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), OssUtilActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch choice: a fragment takes precedence; otherwise an Activity context starts for
            // a result with any options set on the builder; any other context can only start the
            // activity plainly.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive results, so requestCode is ignored on
                    // this path.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }

    /**
     * One notifier per instance; views are reported through it each time the content view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is swapped in before init_ and super.onCreate and restored
        // afterwards, so registration during this window goes to this instance's notifier and not
        // to any outer one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.currentNotifier;
        OnViewChangedNotifier.currentNotifier = onViewChangedNotifier_;
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.currentNotifier = previousNotifier;
        // Setting the layout goes through the override below, which triggers onViewChanged.
        setContentView(R.layout.oss_util_act);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The URL fields are cast to EditText, so the layout ids must point at EditText views or
        // the cast throws.
        befUrl = (EditText) hasViews.internalFindViewById(R.id.oss_util_act_bef_url);
        aftUrl = (EditText) hasViews.internalFindViewById(R.id.oss_util_act_aft_url);
        View view_transform = hasViews.internalFindViewById(R.id.oss_util_act_transform);
        View view_paste = hasViews.internalFindViewById(R.id.oss_util_act_paste);
        View view_clean = hasViews.internalFindViewById(R.id.oss_util_act_clean);
        // Each button is wired only if the layout contains it; a missing view is skipped rather
        // than causing a NullPointerException.
        if (view_transform != null) {
            view_transform.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OssUtilActivity_.this.clickTransform();
                }
            });
        }
        if (view_paste != null) {
            view_paste.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OssUtilActivity_.this.clickPaste();
                }
            });
        }
        if (view_clean != null) {
            view_clean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OssUtilActivity_.this.clickClean();
                }
            });
        }
        // afterView runs last, so it can rely on befUrl and aftUrl already being assigned.
        afterView();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The superclass inflates first, so the lookups done in response find the new views.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
