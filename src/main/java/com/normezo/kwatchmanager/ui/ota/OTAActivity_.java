/*
 * Concrete subclass that fills OTAActivity's fields and starts it. IntentBuilder_ puts the
 * Terminal under the "terminal" extra. onCreate creates the view delegate and model, reads the
 * extra into terminal and registers for view changes, all before OTAActivity.onCreate runs. Every
 * setContentView overload then notifies the listener, which calls afterViews, so the OTA wiring
 * happens only once a layout is set. setIntent re-reads the extra so terminal follows a new
 * Intent.
 */
package com.normezo.kwatchmanager.ui.ota;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.entities.Terminal;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;

public final class OTAActivity_ extends OTAActivity
        implements HasViews, OnViewChangedListener {

    /**
     * The Intent based builder for the {@link OTAActivity}.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * Set only by the Fragment constructor; when present, the fragment starts the activity and
         * receives its result.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OTAActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), OTAActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_ terminal(Terminal terminal) {
            return super.extra("terminal", terminal);
        }

        /**
         * A Fragment builder starts through the fragment. Otherwise an Activity context starts for
         * a result with lastOptions, and a non-Activity context falls back to plain startActivity,
         * so requestCode is dropped there.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(
                            (Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

    public static final String TERMINAL_EXTRA = "terminal";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared static notifier points at this activity's own notifier during init_ and
        // super.onCreate, so registerOnViewChangedListener attaches here; it is then restored to
        // the previous value.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.currentNotifier;
        OnViewChangedNotifier.currentNotifier = onViewChangedNotifier_;
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.currentNotifier = previousNotifier;
    }

    private void init_(Bundle savedInstanceState) {
        // Each activity gets new delegate and model instances, and both exist before
        // super.onCreate hands them to setData.
        viewDelegate = OTAViewDelegateImp_.getInstance_(this);
        model = OTAModelImp_.getInstance_(this);
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Without extras or without the key, terminal keeps its current value, which is null on a
     * first create.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(TERMINAL_EXTRA)) {
                terminal = ((Terminal) extras_.getParcelable(TERMINAL_EXTRA));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        afterViews();
    }

    @Override
    public void setContentView(int layoutResID) {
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
