/*
 * Wires LocusActivity to its collaborators and its launch data. onCreate makes this instance's
 * notifier current, creates the delegate and models, copies intent extras into the parent's fields
 * and registers for view changes before the parent's onCreate runs, then restores the earlier
 * notifier. Every setContentView overload afterwards forwards to the notifier, which leads to
 * onViewChanged and so to afterViews once the layout exists. IntentBuilder_ writes the same extra
 * keys that injectExtras_ reads.
 */
package com.normezo.kwatchmanager.ui.locus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.ui.fencinglist.FencingListModelImp_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class LocusActivity_ extends LocusActivity implements OnViewChangedListener, HasViews {

    /**
     * These keys tie IntentBuilder_ to injectExtras_; renaming one side without the other leaves
     * the field at its default.
     */
    public static final String SHOW_TYPE_EXTRA = "showType";
    public static final String LATITUDE_EXTRA = "latitude";
    public static final String LONGITUDE_EXTRA = "longitude";
    public static final String TARGET_TIME_EXTRA = "targetTime";
    public static final String TERMINAL_EXTRA = "terminal";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the injected beans are created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.currentNotifier;
        OnViewChangedNotifier.currentNotifier = onViewChangedNotifier_;
        // init_ must come before super.onCreate, because LocusActivity.onCreate hands the delegate
        // the model and the extras it finds in the fields.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier limits the swap to this setup.
        OnViewChangedNotifier.currentNotifier = previousNotifier;
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * The delegate and models are created first, then extras are read, then this activity
     * registers with the notifier that onCreate made current.
     */
    private void init_(Bundle savedInstanceState) {
        viewDelegate = LocusViewDelegateImp_.getInstance_(this);
        model = LocusModelImp_.getInstance_(this);
        fencModel = FencingListModelImp_.getInstance_(this);
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void injectExtras_() {
        Bundle bundle_ = this.getIntent().getExtras();
        // Only keys that are present overwrite a field; for example, an intent without targetTime
        // leaves it at -1, which skips the SOS lookup.
        if (bundle_ != null) {
            if (bundle_.containsKey(TERMINAL_EXTRA)) {
                terminal = ((Terminal) bundle_.getParcelable(TERMINAL_EXTRA));
            }
            if (bundle_.containsKey(LATITUDE_EXTRA)) {
                latitude = bundle_.getDouble(LATITUDE_EXTRA);
            }
            if (bundle_.containsKey(LONGITUDE_EXTRA)) {
                longitude = bundle_.getDouble(LONGITUDE_EXTRA);
            }
            if (bundle_.containsKey(TARGET_TIME_EXTRA)) {
                targetTime = bundle_.getLong(TARGET_TIME_EXTRA);
            }
            if (bundle_.containsKey(SHOW_TYPE_EXTRA)) {
                showType = bundle_.getInt(SHOW_TYPE_EXTRA);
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
        // Notifying after super.setContentView means the views exist when afterViews runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacement intent refreshes the fields, but nothing here passes them to the delegate
        // again or reruns afterViews.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is used.
        return (T) findViewById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LocusActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment is kept so
            // startForResult can route the result to it.
            super(fragment.getActivity(), LocusActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_ latitude(double latitude) {
            return super.extra(LATITUDE_EXTRA, latitude);
        }

        public IntentBuilder_ longitude(double longitude) {
            return super.extra(LONGITUDE_EXTRA, longitude);
        }

        public IntentBuilder_ showType(int showType) {
            return super.extra(SHOW_TYPE_EXTRA, showType);
        }

        public IntentBuilder_ targetTime(long targetTime) {
            return super.extra(TARGET_TIME_EXTRA, targetTime);
        }

        public IntentBuilder_ terminal(Terminal terminal) {
            return super.extra(TERMINAL_EXTRA, terminal);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment starts for its own result; an Activity context uses ActivityCompat with
            // any options set earlier; any other context just starts the activity and gets no
            // result.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }
}
