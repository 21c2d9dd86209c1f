/*
 * Wires ShowQRCodeActivity into the Android lifecycle. onCreate reads the terminal from the launch
 * intent, and every setContentView call then tells the registered listener. That listener,
 * onViewChanged, looks up the four views and calls afterViews. The nested IntentBuilder_ builds
 * the launching intent from a Context or a Fragment and stores the terminal under TERMINAL_EXTRA.
 * The extra has to be injected before the layout is set, because afterViews reads terminal
 * straight away.
 */
package com.normezo.kwatchmanager.ui.showqrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.view.Title;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class ShowQRCodeActivity_ extends ShowQRCodeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by the intent builder and injectExtras_; both must use this same string for the
     * terminal to arrive.
     */
    public final static String TERMINAL_EXTRA = "terminal";
    /**
     * Per-activity notifier that setContentView fires; listeners reach it through the static
     * currentNotifier during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static ShowQRCodeActivity_.IntentBuilder_ intent(Context context) {
        return new ShowQRCodeActivity_.IntentBuilder_(context);
    }

    public static ShowQRCodeActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ShowQRCodeActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Points the static currentNotifier at this activity's notifier while init_ and
        // super.onCreate run, so the registration in init_ lands here. The previous value is put
        // back afterwards, leaving any outer notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.currentNotifier;
        OnViewChangedNotifier.currentNotifier = onViewChangedNotifier_;
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.currentNotifier = previousNotifier;
        // Called after extras injection and after super.onCreate. The overridden setContentView
        // then fires onViewChanged, which binds the views and runs afterViews with terminal
        // already filled in.
        setContentView(R.layout.activity_show_qrcode);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with currentNotifier, which onCreate has just set to this activity's own
        // notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only once the layout is in place, so the lookups in onViewChanged can find the
        // views.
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
        // Re-reads the terminal from the new intent; views that are already drawn are not
        // refreshed by this.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout must contain all four ids, since afterViews uses each bound view.
        title = ((Title) hasViews.internalFindViewById(R.id.title));
        qrcode_iv = ((ImageView) hasViews.internalFindViewById(R.id.qrcode_iv));
        terminal_icon = ((ImageView) hasViews.internalFindViewById(R.id.terminal_icon));
        terminal_name = ((TextView) hasViews.internalFindViewById(R.id.terminal_name));
        afterViews();
    }

    private void injectExtras_() {
        // If there are no extras or no terminal key, the terminal field keeps whatever value it
        // already had.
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
        extends ActivityIntentBuilder<ShowQRCodeActivity_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; when it is present, the result goes back to that
         * fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ShowQRCodeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context for building the intent.
            super(fragment.getActivity(), ShowQRCodeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment takes priority; next comes an Activity context, which can receive a
            // result with the stored options.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive a result, so this falls back to a
                    // plain start and requestCode goes unused.
                    context.startActivity(intent);
                }
            }

            return new PostActivityStarter(context);
        }

        public ShowQRCodeActivity_.IntentBuilder_ terminal(Terminal terminal) {
            // Stores the Parcelable under "terminal", the same key that injectExtras_ reads.
            return ((ShowQRCodeActivity_.IntentBuilder_)super.extra("terminal", terminal));
        }

    }

}
