/*
 * Extends TimerBootActivity and wires it at runtime. init_ creates the view delegate and model,
 * reads the terminal from the launching intent and registers this activity for view-change events.
 * Each setContentView overload then fires onViewChanged, which calls afterViews, so the request
 * pipeline starts only once a layout is set. IntentBuilder_ puts the terminal extra on an intent
 * and starts this activity from a Context or a Fragment, with or without a request code.
 */
package com.normezo.kwatchmanager.ui.timerboot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.entities.Terminal;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class TimerBootActivity_ extends TimerBootActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra key shared by injectExtras_ and IntentBuilder_.terminal, so both sides must use this
     * same constant.
     */
    public final static String TERMINAL_EXTRA = "terminal";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global current notifier is swapped to this instance's notifier around init_. That
        // way registerOnViewChangedListener attaches to this activity, and the previous notifier
        // is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.currentNotifier;
        OnViewChangedNotifier.currentNotifier = onViewChangedNotifier_;
        // init_ must run before super.onCreate. TimerBootActivity.onCreate reads viewDelegate and
        // terminal, which are only assigned here.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.currentNotifier = previousNotifier;
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    private void init_(Bundle savedInstanceState) {
        viewDelegate = TimerBootViewDelegateImp_.getInstance_(this);
        model = TimerBootModelImp_.getInstance_(this);
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * With no extras, or no "terminal" key, terminal keeps its previous value, which is null on
     * first creation.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TERMINAL_EXTRA)) {
                terminal = ((Terminal) extras_.getParcelable(TERMINAL_EXTRA));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews host) {
        afterViews();
    }

    /**
     * A replacement intent is applied and its extras are re-read, so terminal follows the newest
     * intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying here calls onViewChanged and then afterViews, so the Rx pipeline is built
        // right after the layout is attached.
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

    public static class IntentBuilder_
        extends ActivityIntentBuilder<TimerBootActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TimerBootActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Built from the fragment's host activity. The fragment is kept so that a result goes
            // back to the fragment.
            super(fragment.getActivity(), TimerBootActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment starts the activity itself. An Activity context uses ActivityCompat with
            // any saved options. Any other Context falls back to startActivity, where the request
            // code is dropped.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores the Parcelable terminal under TERMINAL_EXTRA, to be read back by injectExtras_.
         */
        public TimerBootActivity_.IntentBuilder_ terminal(Terminal terminal) {
            return super.extra(TERMINAL_EXTRA, terminal);
        }

    }

}
