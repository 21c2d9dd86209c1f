/*
 * Supplies SilentActivity's dependencies and lifecycle hooks. init_ obtains the view delegate and
 * model instances, reads the terminal extra and registers for view-change notices. All of this
 * happens before SilentActivity.onCreate hands the terminal to the delegate. Whenever any
 * setContentView overload is called, the notifier calls onViewChanged, which runs afterViews.
 * IntentBuilder_ creates the launching intent from a Context or a Fragment and puts the terminal
 * under TERMINAL_EXTRA.
 */
package com.normezo.kwatchmanager.ui.silent;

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

public final class SilentActivity_ extends SilentActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by IntentBuilder_.terminal and injectExtras_; both must use this same string.
     */
    public final static String TERMINAL_EXTRA = "terminal";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static SilentActivity_.IntentBuilder_ intent(Context context) {
        return new SilentActivity_.IntentBuilder_(context);
    }

    public static SilentActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new SilentActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that the registration in init_ targets it, then
        // restores the previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.currentNotifier;
        OnViewChangedNotifier.currentNotifier = onViewChangedNotifier_;
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // No layout is set here; afterViews runs only once some setContentView call fires the
        // notifier.
        OnViewChangedNotifier.currentNotifier = previousNotifier;
    }

    private void init_(Bundle savedInstanceState) {
        // Must happen before super.onCreate, because SilentActivity.onCreate checks viewDelegate
        // and passes it the terminal, which injectExtras_ provides.
        viewDelegate = SilentViewDelegateImp_.getInstance_(this);
        model = SilentModelImp_.getInstance_(this);
        injectExtras_();
        // Registers with currentNotifier, which onCreate has just pointed at this activity's own
        // notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is in place, so afterViews runs against a set content
        // view.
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

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the terminal from the new intent; the list that is already loaded is not
        // reloaded.
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No view fields are bound here, so only afterViews runs. Every setContentView call
        // repeats it, starting a new load and a new set of subscriptions.
        afterViews();
    }

    private void injectExtras_() {
        // If there are no extras or no terminal key, the terminal field keeps its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TERMINAL_EXTRA)) {
                terminal = ((Terminal) extras_.getParcelable(TERMINAL_EXTRA));
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type must match the view class in the layout.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SilentActivity_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; when present, that fragment receives the result.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SilentActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SilentActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                // An Activity context receives the result along with the stored options; any other
                // context falls back to a plain start, and requestCode goes unused.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public SilentActivity_.IntentBuilder_ terminal(Terminal terminal) {
            // Stores the Parcelable under "terminal", the key that injectExtras_ reads back.
            return ((SilentActivity_.IntentBuilder_)super.extra("terminal", terminal));
        }

    }

}
